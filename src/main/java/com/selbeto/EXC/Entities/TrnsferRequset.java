/*
 * Carries a transfer request's notes, rejection reason, state, transfer number and acceptance time
 * as a Gson-mapped bean without logic.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TrnsferRequset {
    @SerializedName("ملاحظات")
    private String Notes;
    @SerializedName("سبب الرفض")
    private String Reason;

    private int State;
    private int TransferNumber;
    private Date AcceptDateTime;

    public Date getAcceptDateTime() {
        return AcceptDateTime;
    }

    public void setAcceptDateTime(Date acceptDateTime) {
        AcceptDateTime = acceptDateTime;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public int getTransferNumber() {
        return TransferNumber;
    }

    public void setTransferNumber(int transferNumber) {
        TransferNumber = transferNumber;
    }

}

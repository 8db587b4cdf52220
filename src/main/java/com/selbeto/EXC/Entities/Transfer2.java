/*
 * Holds one transfer record that Gson maps to and from JSON, with plain getters and setters and no
 * logic. Most fields are bound by @SerializedName to Arabic labels instead of their Java names, so
 * incoming JSON must use exactly those labels as keys, while EntryID and RowVersion keep Latin
 * keys. The class implements Serializable, so instances can also be passed through Java
 * serialization.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Transfer2 implements Serializable {
    /**
     * EntryID is typed as a Date, so Gson parses its JSON value with its date handling, and a
     * value it can't read as a date makes deserialization fail.
     */
    @SerializedName("EntryID")
    private Date EntryID;
    @SerializedName("الرقم")
    private String TheNumber;
    @SerializedName("التاريخ")
    private Date TheDate;
    @SerializedName("وقت الإدخال")
    private Date EntrTime;
    /**
     * Prints is a primitive int, so a record whose JSON lacks this key keeps 0.
     */
    @SerializedName("الطبعات")
    private int Prints;
    @SerializedName("مركز تكلفة الدائن")
    private String FromCostCenterName;
    @SerializedName("مركز تكلفة المدين")
    private String ToCostCenterName;
    /**
     * Depended is a primitive boolean, so an absent key leaves it false, and its getter follows
     * the boolean bean form isDepended.
     */
    @SerializedName("معتمد")
    private boolean Depended;
    @SerializedName("ملاحظات")
    private String Notes;

    @SerializedName("من حساب")
    private String AccountName;
    @SerializedName("الى حساب")
    private String ExchangerAccountName;
    @SerializedName("الفرع")
    private String BranchName;
    @SerializedName("المستخدم")
    private String UserName;
    /**
     * Amount is a double, so fractional amounts are kept with binary floating-point precision.
     */
    @SerializedName("المبلغ")
    private double Amount;
    @SerializedName("العملة")
    private String CurrncyName;

    /**
     * RowVersion is a long read from a JSON number, and it stays 0 when the key is absent.
     */
    @SerializedName("RowVersion")
    private long RowVersion;

    public Date getEntryID() {
        return EntryID;
    }

    public void setEntryID(Date entryID) {
        EntryID = entryID;
    }

    public String getTheNumber() {
        return TheNumber;
    }

    public void setTheNumber(String theNumber) {
        TheNumber = theNumber;
    }

    public Date getTheDate() {
        return TheDate;
    }

    public void setTheDate(Date theDate) {
        TheDate = theDate;
    }

    public Date getEntrTime() {
        return EntrTime;
    }

    public void setEntrTime(Date entrTime) {
        EntrTime = entrTime;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        this.BranchName = branchName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public int getPrints() {
        return Prints;
    }

    public void setPrints(int prints) {
        this.Prints = prints;
    }

    public String getFromCostCenterName() {
        return FromCostCenterName;
    }

    public void setFromCostCenterName(String fromCostCenterName) {
        this.FromCostCenterName = fromCostCenterName;
    }

    public String getToCostCenterName() {
        return ToCostCenterName;
    }

    public void setToCostCenterName(String toCostCenterName) {
        this.ToCostCenterName = toCostCenterName;
    }

    public boolean isDepended() {
        return Depended;
    }

    public void setDepended(boolean depended) {
        Depended = depended;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    public String getExchangerAccountName() {
        return ExchangerAccountName;
    }

    public void setExchangerAccountName(String exchangerAccountName) {
        this.ExchangerAccountName = exchangerAccountName;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        this.AccountName = accountName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        this.Amount = amount;
    }

    public String getCurrncyName() {
        return CurrncyName;
    }

    public void setCurrncyName(String currncyName) {
        this.CurrncyName = currncyName;
    }

    public long getRowVersion() {
        return RowVersion;
    }

    public void setRowVersion(long rowVersion) {
        this.RowVersion = rowVersion;
    }
}

package com.selbeto.EXC.Entities;

import c.h.b.a.c_2;

import java.io.Serializable;
import java.util.Date;

/**
 * Transfer record with one annotated field per column. The annotation values are separate from the
 * field names, so renaming a field or its accessor leaves the annotated name unchanged. Primitive
 * fields read as 0 or false when never set.
 */
public class Transfer2 implements Serializable {
    /**
     * EntryID is typed as a Date, not a number, and its annotation keeps the Latin name.
     */
    @c_2("EntryID")
    private Date EntryID;
    @c_2("الرقم")
    private String TheNumber;
    @c_2("التاريخ")
    private Date TheDate;
    @c_2("وقت الإدخال")
    private Date EntrTime;
    @c_2("الطبعات")
    private int Prints;
    /**
     * FromCostCenterName is labelled as the creditor cost center and ToCostCenterName as the
     * debtor one, so "from" pairs with credit.
     */
    @c_2("مركز تكلفة الدائن")
    private String FromCostCenterName;
    @c_2("مركز تكلفة المدين")
    private String ToCostCenterName;
    @c_2("معتمد")
    private boolean Depended;
    @c_2("ملاحظات")
    private String Notes;

    /**
     * AccountName is labelled "from account" and ExchangerAccountName "to account".
     */
    @c_2("من حساب")
    private String AccountName;
    @c_2("الى حساب")
    private String ExchangerAccountName;
    @c_2("الفرع")
    private String BranchName;
    @c_2("المستخدم")
    private String UserName;
    @c_2("المبلغ")
    private double Amount;
    @c_2("العملة")
    private String CurrncyName;

    /**
     * Reads as 0 when never set.
     */
    @c_2("RowVersion")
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

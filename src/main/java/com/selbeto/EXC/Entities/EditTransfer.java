/*
 * Write-only holder for an edited transfer: callers fill it through the setters and Jackson turns
 * it into JSON. There are no getters, so the visibility setting is what lets Jackson reach the
 * private fields. Each JsonProperty fixes the JSON key, so the Java field names never appear in
 * the output. Nothing in the class checks the values it is given.
 */
package com.selbeto.EXC.Entities;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * The edited transfer sent to Transfers.frmTransfersReceiving, written with Jackson. Each key is
 * the @SerializedName of the same field in Transfer, so the form gets the keys it gets for a new
 * transfer; the private fields are written directly. TheDate is the text the server sent in
 * OutgoingTransfer; EnterTime is a Date, written by Jackson as epoch milliseconds.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class EditTransfer {
    /**
     * Primitive fields start at zero or false, so any number or flag left unset is sent as 0 or
     * false rather than left out, while unset String fields are sent as null.
     */
    @JsonProperty("الرقم العام")
    private long PublicNumber;
    /**
     * Because every key mirrors Transfer's SerializedName, renaming a key here requires the same
     * change there, or the form receives a key it does not get for a new transfer.
     */
    @JsonProperty("ID")
    private long ID;
    @JsonProperty("RowVersion")
    private long RowVersion;
    @JsonProperty("رقم السند")
    private long ReceiptNumber;
    /**
     * As a String, the date goes back exactly as the server sent it, with no Date parsing and no
     * time-zone shift.
     */
    @JsonProperty("التاريخ")
    private String TheDate;
    @JsonProperty("الجهة")
    private String TargetName;
    @JsonProperty("المصدر")
    private String SourceName;
    /**
     * The double fields are written as JSON numbers, so an amount of 1500 appears as 1500.0, not
     * as quoted text.
     */
    @JsonProperty("مبلغ الحوالة")
    private double Amount;
    @JsonProperty("طريقة القبض")
    private int Method;
    @JsonProperty("المرسل")
    private String SenderName;
    @JsonProperty("هاتف المرسل")
    private String SenderPhone;
    @JsonProperty("المستلم")
    private String ReceiverName;
    @JsonProperty("هاتف المستلم")
    private String ReceiverPhone;
    @JsonProperty("غرض التحويل")
    private String TransferPurpose;
    @JsonProperty("ملاحظات")
    private String Notes;
    /**
     * Unset, the field is written as null; a Date built as new Date(1000) is written as the number
     * 1000.
     */
    @JsonProperty("وقت الإدخال")
    private Date EnterTime;
    @JsonProperty("المستخدم")
    private String UserName;
    @JsonProperty("الفرع")
    private String BranchName;
    @JsonProperty("عملة الحوالة")
    private String CurrencyName;
    @JsonProperty("عملة القبض")
    private String ExchangeCurrencyName;
    @JsonProperty("مبلغ القبض")
    private double ExchangeAmount;
    @JsonProperty("حساب القبض")
    private String ExchangeAccountName;
    @JsonProperty("عملة العمولة")
    private String CommissionCurrencyName;
    @JsonProperty("عمولة المركز")
    private double CenterCommission;
    @JsonProperty("عمولة الفرع")
    private double BranchCommission;
    @JsonProperty("CommissionMethod")
    private int CommissionMethod;
    @JsonProperty("الحالة")
    private String State;
    @JsonProperty("TotalID")
    private int TotalID;
    /**
     * The boolean fields are written as JSON true or false, never as 0 or 1.
     */
    @JsonProperty("Delivered")
    private boolean Delivered;
    @JsonProperty("DebitingMethod")
    private int DebitingMethod;
    @JsonProperty("الطبعات")
    private int Prints;
    @JsonProperty("DespatchID")
    private int DespatchID;
    @JsonProperty("الصرف بالرقم العام")
    private boolean UsePublicNumber;
    @JsonProperty("معتمدة")
    private boolean Depended;

    /**
     * The empty constructor lets callers create the object and then fill it field by field; every
     * field starts at its default until a setter runs.
     */
    public EditTransfer() {
    }

    /**
     * The setters only assign, with no checks or conversions, so whatever is passed is written out
     * as is.
     */
    public void setPublicNumber(long publicNumber) {
        PublicNumber = publicNumber;
    }

    public void setID(long id) {
        ID = id;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    public void setReceiptNumber(long receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public void setTheDate(String theDate) {
        TheDate = theDate;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setSenderPhone(String senderPhone) {
        SenderPhone = senderPhone;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public void setTransferPurpose(String transferPurpose) {
        TransferPurpose = transferPurpose;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setEnterTime(Date enterTime) {
        // The caller's Date reference is stored, not copied, so changing that Date before
        // serialisation changes what is written.
        EnterTime = enterTime;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName) {
        ExchangeCurrencyName = exchangeCurrencyName;
    }

    public void setExchangeAmount(double exchangeAmount) {
        ExchangeAmount = exchangeAmount;
    }

    public void setExchangeAccountName(String exchangeAccountName) {
        ExchangeAccountName = exchangeAccountName;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        CommissionCurrencyName = commissionCurrencyName;
    }

    public void setCenterCommission(double centerCommission) {
        CenterCommission = centerCommission;
    }

    public void setBranchCommission(double branchCommission) {
        BranchCommission = branchCommission;
    }

    public void setCommissionMethod(int commissionMethod) {
        CommissionMethod = commissionMethod;
    }

    public void setState(String state) {
        State = state;
    }

    public void setTotalID(int totalID) {
        TotalID = totalID;
    }

    public void setDelivered(boolean delivered) {
        Delivered = delivered;
    }

    public void setDebitingMethod(int debitingMethod) {
        DebitingMethod = debitingMethod;
    }

    public void setPrints(int prints) {
        Prints = prints;
    }

    public void setDespatchID(int despatchID) {
        DespatchID = despatchID;
    }

    public void setUsePublicNumber(boolean usePublicNumber) {
        UsePublicNumber = usePublicNumber;
    }

    public void setDepended(boolean depended) {
        Depended = depended;
    }
}

package com.selbeto.EXC.Entities;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * The edited transfer sent to Transfers.frmTransfersReceiving, written with Jackson. Each key is
 * the @SerializedName of the same field in Transfer, so the form gets the keys it gets for a new
 * transfer. Only the annotated fields are written (accessors are not auto-detected, so a getter
 * such as getAmount does not add a second "amount" key). TheDate is the text the server sent in
 * OutgoingTransfer; EnterTime is a Date, written by Jackson as epoch milliseconds.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
public class EditTransfer {
    @JsonProperty("الرقم العام")
    private long PublicNumber;
    @JsonProperty("ID")
    private long ID;
    @JsonProperty("RowVersion")
    private long RowVersion;
    @JsonProperty("رقم السند")
    private long ReceiptNumber;
    @JsonProperty("التاريخ")
    private String TheDate;
    @JsonProperty("الجهة")
    private String TargetName;
    @JsonProperty("المصدر")
    private String SourceName;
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

    public EditTransfer() {
    }

    public long getPublicNumber() {
        return PublicNumber;
    }

    public void setPublicNumber(long publicNumber) {
        PublicNumber = publicNumber;
    }

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }

    public long getRowVersion() {
        return RowVersion;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    public long getReceiptNumber() {
        return ReceiptNumber;
    }

    public void setReceiptNumber(long receiptNumber) {
        ReceiptNumber = receiptNumber;
    }

    public String getTheDate() {
        return TheDate;
    }

    public void setTheDate(String theDate) {
        TheDate = theDate;
    }

    public String getTargetName() {
        return TargetName;
    }

    public void setTargetName(String targetName) {
        TargetName = targetName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public int getMethod() {
        return Method;
    }

    public void setMethod(int method) {
        Method = method;
    }

    public String getSenderName() {
        return SenderName;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public String getSenderPhone() {
        return SenderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        SenderPhone = senderPhone;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public String getTransferPurpose() {
        return TransferPurpose;
    }

    public void setTransferPurpose(String transferPurpose) {
        TransferPurpose = transferPurpose;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public Date getEnterTime() {
        return EnterTime;
    }

    public void setEnterTime(Date enterTime) {
        EnterTime = enterTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public String getExchangeCurrencyName() {
        return ExchangeCurrencyName;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName) {
        ExchangeCurrencyName = exchangeCurrencyName;
    }

    public double getExchangeAmount() {
        return ExchangeAmount;
    }

    public void setExchangeAmount(double exchangeAmount) {
        ExchangeAmount = exchangeAmount;
    }

    public String getExchangeAccountName() {
        return ExchangeAccountName;
    }

    public void setExchangeAccountName(String exchangeAccountName) {
        ExchangeAccountName = exchangeAccountName;
    }

    public String getCommissionCurrencyName() {
        return CommissionCurrencyName;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName) {
        CommissionCurrencyName = commissionCurrencyName;
    }

    public double getCenterCommission() {
        return CenterCommission;
    }

    public void setCenterCommission(double centerCommission) {
        CenterCommission = centerCommission;
    }

    public double getBranchCommission() {
        return BranchCommission;
    }

    public void setBranchCommission(double branchCommission) {
        BranchCommission = branchCommission;
    }

    public int getCommissionMethod() {
        return CommissionMethod;
    }

    public void setCommissionMethod(int commissionMethod) {
        CommissionMethod = commissionMethod;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public int getTotalID() {
        return TotalID;
    }

    public void setTotalID(int totalID) {
        TotalID = totalID;
    }

    public boolean isDelivered() {
        return Delivered;
    }

    public void setDelivered(boolean delivered) {
        Delivered = delivered;
    }

    public int getDebitingMethod() {
        return DebitingMethod;
    }

    public void setDebitingMethod(int debitingMethod) {
        DebitingMethod = debitingMethod;
    }

    public int getPrints() {
        return Prints;
    }

    public void setPrints(int prints) {
        Prints = prints;
    }

    public int getDespatchID() {
        return DespatchID;
    }

    public void setDespatchID(int despatchID) {
        DespatchID = despatchID;
    }

    public boolean isUsePublicNumber() {
        return UsePublicNumber;
    }

    public void setUsePublicNumber(boolean usePublicNumber) {
        UsePublicNumber = usePublicNumber;
    }

    public boolean isDepended() {
        return Depended;
    }

    public void setDepended(boolean depended) {
        Depended = depended;
    }
}

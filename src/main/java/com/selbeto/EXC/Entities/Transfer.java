/*
 * Represents one money transfer as a Serializable bean of getters, setters and flags, with no
 * logic beyond storing values. Every field has a Gson @SerializedName, some equal to the field
 * name and most an Arabic label, so the JSON keys often differ from the Java names. Only Amount
 * also carries a Jackson @JsonProperty, so Jackson and Gson agree on the key just for that field.
 * No serialVersionUID is declared, so the default one follows the field layout and any field
 * change breaks older serialized copies.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

public class Transfer implements Serializable
{
    /**
     * The two annotations must hold the same string for Gson and Jackson output to agree on this
     * key; changing only one splits them.
     */
    @JsonProperty("مبلغ الحوالة")
    @SerializedName("مبلغ الحوالة")
    private double Amount;
    /**
     * Branch and center commissions are separate doubles; nothing here sums them or ties them to
     * Amount, and CommissionCurrencyName can differ from CurrencyName.
     */
    @SerializedName("عمولة الفرع")
    private double BranchCommission;
    /**
     * Fields whose key equals the field name are still annotated, so renaming the Java field
     * leaves the wire format unchanged.
     */
    @SerializedName("BranchID")
    private int BranchID;
    @SerializedName("الفرع")
    private String BranchName;
    @SerializedName("عمولة المركز")
    private double CenterCommission;
    @SerializedName("ChequeID")
    private int ChequeID;
    @SerializedName("عملة العمولة")
    private String CommissionCurrencyName;
    /**
     * CommissionMethod, DebitingMethod and Method are plain int codes; the class accepts any value
     * and defines no constants for them.
     */
    @SerializedName("CommissionMethod")
    private int CommissionMethod;
    @SerializedName("CommissionTotalID")
    private int CommissionTotalID;
    @SerializedName("مركز التكلفة")
    private String CostCenter;
    @SerializedName("الدولة/المحافظة")
    private String Country;
    @SerializedName("عملة الحوالة")
    private String CurrencyName;
    @SerializedName("DebitingMethod")
    private int DebitingMethod;
    /**
     * Primitive booleans stay false when their key is absent, so a missing flag reads the same as
     * an explicit false.
     */
    @SerializedName("Delivered")
    private boolean Delivered;
    @SerializedName("معتمدة")
    private boolean Depended;
    @SerializedName("DespatchID")
    private int DespatchID;
    /**
     * EnterTime and TheDate are Dates parsed with the Gson date settings, while TheCurrentDate
     * further down is kept as a raw string.
     */
    @SerializedName("وقت الإدخال")
    private Date EnterTime;
    /**
     * The exchange account, amount and currency are independent of Amount and CurrencyName; no
     * rate or conversion is applied here.
     */
    @SerializedName("حساب القبض")
    private String ExchangeAccountName;
    @SerializedName("مبلغ القبض")
    private double ExchangeAmount;
    @SerializedName("عملة القبض")
    private String ExchangeCurrencyName;
    /**
     * ID is a long while most other ids are ints, so values past 2147483647 fit only here, in
     * PublicNumber, ReceiptNumber and RowVersion.
     */
    @SerializedName("ID")
    private long ID;
    @SerializedName("طريقة القبض")
    private int Method;
    @SerializedName("ملاحظات")
    private String Notes;
    /**
     * Unlike the other fields, PersonnalNubmer has no accessor in this class, so it is read and
     * written only by the reflection-based mappers.
     */
    @SerializedName("الرقم الشخصي")
    private String PersonnalNubmer;
    @SerializedName("الطبعات")
    private int Prints;
    @SerializedName("الرقم العام")
    private long PublicNumber;
    @SerializedName("رقم السند")
    private long ReceiptNumber;
    @SerializedName("ReceiverCardID")
    private int ReceiverCardID;
    @SerializedName("المستلم")
    private String ReceiverName;
    @SerializedName("هاتف المستلم")
    private String ReceiverPhone;
    @SerializedName("الإكسبرس المرجعي")
    private String RefExpress;
    @SerializedName("المنطقة")
    private String Region;
    /**
     * RowVersion is carried as a long and copied as given; no comparison or increment happens
     * here.
     */
    @SerializedName("RowVersion")
    private long RowVersion;
    @SerializedName("SenderCardID")
    private int SenderCardID;
    @SerializedName("المرسل")
    private String SenderName;
    @SerializedName("هاتف المرسل")
    private String SenderPhone;
    @SerializedName("المصدر")
    private String SourceName;
    @SerializedName("ملاحظات الصرف")
    private String SpendingNotes;
    @SerializedName("الحالة")
    private String State;
    /**
     * Stopped, Depended and Delivered are independent flags beside the free-text State; setting
     * one does not update the others.
     */
    @SerializedName("موقفة")
    private boolean Stopped;
    @SerializedName("الجهة")
    private String TargetName;
    @SerializedName("التاريخ الحالي")
    private String TheCurrentDate;
    @SerializedName("التاريخ")
    private Date TheDate;
    @SerializedName("TotalID")
    private int TotalID;
    @SerializedName("غرض التحويل")
    private String TransferPurpose;
    /**
     * UsePublicNumber is stored separately from PublicNumber, so a nonzero PublicNumber does not
     * set it.
     */
    @SerializedName("الصرف بالرقم العام")
    private boolean UsePublicNumber;
    @SerializedName("UserID")
    private int UserID;
    @SerializedName("المستخدم")
    private String UserName;
    public double getAmount()
    {
        return Amount;
    }

    public double getBranchCommission()
    {
        return BranchCommission;
    }

    public int getBranchID()
    {
        return BranchID;
    }

    public String getBranchName()
    {
        return BranchName;
    }

    public double getCenterCommission()
    {
        return CenterCommission;
    }

    public int getChequeID()
    {
        return ChequeID;
    }

    public String getCommissionCurrencyName()
    {
        return CommissionCurrencyName;
    }

    public int getCommissionMethod()
    {
        return CommissionMethod;
    }

    public int getCommissionTotalID()
    {
        return CommissionTotalID;
    }

    public String getCountry()
    {
        return Country;
    }

    public String getCurrencyName()
    {
        return CurrencyName;
    }

    public int getDebitingMethod()
    {
        return DebitingMethod;
    }

    public int getDespatchID()
    {
        return DespatchID;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller calling setTime on it changes this
     * Transfer; getTheDate and the Date setters share objects the same way.
     */
    public Date getEnterTime()
    {
        return EnterTime;
    }

    public String getExchangeAccountName()
    {
        return ExchangeAccountName;
    }

    public double getExchangeAmount()
    {
        return ExchangeAmount;
    }

    public String getExchangeCurrencyName()
    {
        return ExchangeCurrencyName;
    }

    public long getID()
    {
        return ID;
    }

    public int getMethod()
    {
        return Method;
    }

    public String getNotes()
    {
        return Notes;
    }

    public int getPrints()
    {
        return Prints;
    }

    public long getPublicNumber()
    {
        return PublicNumber;
    }

    public long getReceiptNumber()
    {
        return ReceiptNumber;
    }

    public int getReceiverCardID()
    {
        return ReceiverCardID;
    }

    public String getReceiverName()
    {
        return ReceiverName;
    }

    public String getReceiverPhone()
    {
        return ReceiverPhone;
    }

    public String getRegion()
    {
        return Region;
    }

    public long getRowVersion()
    {
        return RowVersion;
    }

    public int getSenderCardID()
    {
        return SenderCardID;
    }

    public String getSenderName()
    {
        return SenderName;
    }

    public String getSenderPhone()
    {
        return SenderPhone;
    }

    public String getSourceName()
    {
        return SourceName;
    }

    public String getSpendingNotes()
    {
        return SpendingNotes;
    }

    public String getState()
    {
        return State;
    }

    public String getTargetName()
    {
        return TargetName;
    }

    public String getTheCurrentDate()
    {
        return TheCurrentDate;
    }

    public Date getTheDate()
    {
        return TheDate;
    }

    public int getTotalID()
    {
        return TotalID;
    }

    public String getTransferPurpose()
    {
        return TransferPurpose;
    }

    public int getUserID()
    {
        return UserID;
    }

    public String getUserName()
    {
        return UserName;
    }

    /**
     * Boolean fields use is-prefixed getters, which bean tools such as Jackson treat as the read
     * side of the same property as the matching setter.
     */
    public boolean isDelivered()
    {
        return Delivered;
    }

    public boolean isDepended()
    {
        return Depended;
    }

    public boolean isStopped()
    {
        return Stopped;
    }

    public boolean isUsePublicNumber()
    {
        return UsePublicNumber;
    }

    /**
     * Setters assign directly with no range check, so negative amounts or commissions are stored
     * as given.
     */
    public void setAmount(double amount)
    {
        Amount = amount;
    }

    public void setBranchCommission(double branchCommission)
    {
        BranchCommission = branchCommission;
    }

    public void setBranchID(int branchID)
    {
        BranchID = branchID;
    }

    public void setBranchName(String branchName)
    {
        BranchName = branchName;
    }

    public void setCenterCommission(double centerCommission)
    {
        CenterCommission = centerCommission;
    }

    public void setChequeID(int chequeID)
    {
        ChequeID = chequeID;
    }

    public void setCommissionCurrencyName(String commissionCurrencyName)
    {
        CommissionCurrencyName = commissionCurrencyName;
    }

    public void setCommissionMethod(int commissionMethod)
    {
        CommissionMethod = commissionMethod;
    }

    public void setCommissionTotalID(int commissionTotalID)
    {
        CommissionTotalID = commissionTotalID;
    }

    public void setCountry(String country)
    {
        Country = country;
    }

    public void setCurrencyName(String currencyName)
    {
        CurrencyName = currencyName;
    }

    public void setDebitingMethod(int debitingMethod)
    {
        DebitingMethod = debitingMethod;
    }

    public void setDelivered(boolean delivered)
    {
        Delivered = delivered;
    }

    public void setDepended(boolean depended)
    {
        Depended = depended;
    }

    public void setDespatchID(int despatchID)
    {
        DespatchID = despatchID;
    }

    public void setEnterTime(Date enterTime)
    {
        EnterTime = enterTime;
    }

    public void setExchangeAccountName(String exchangeAccountName)
    {
        ExchangeAccountName = exchangeAccountName;
    }

    public void setExchangeAmount(double exchangeAmount)
    {
        ExchangeAmount = exchangeAmount;
    }

    public void setExchangeCurrencyName(String exchangeCurrencyName)
    {
        ExchangeCurrencyName = exchangeCurrencyName;
    }

    /**
     * this is needed because the parameter shadows the field; without it the assignment would only
     * reassign the parameter.
     */
    public void setID(long ID)
    {
        this.ID = ID;
    }

    public void setMethod(int method)
    {
        Method = method;
    }

    public void setNotes(String notes)
    {
        Notes = notes;
    }

    public void setPrints(int prints)
    {
        Prints = prints;
    }

    public void setPublicNumber(long publicNumber)
    {
        PublicNumber = publicNumber;
    }

    public void setReceiptNumber(long receiptNumber)
    {
        ReceiptNumber = receiptNumber;
    }

    public void setReceiverCardID(int receiverCardID)
    {
        ReceiverCardID = receiverCardID;
    }

    public void setReceiverName(String receiverName)
    {
        ReceiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone)
    {
        ReceiverPhone = receiverPhone;
    }

    public void setRegion(String region)
    {
        Region = region;
    }

    public void setRowVersion(long rowVersion)
    {
        RowVersion = rowVersion;
    }

    public void setSenderCardID(int senderCardID)
    {
        SenderCardID = senderCardID;
    }

    public void setSenderName(String senderName)
    {
        SenderName = senderName;
    }

    public void setSenderPhone(String senderPhone)
    {
        SenderPhone = senderPhone;
    }

    public void setSourceName(String sourceName)
    {
        SourceName = sourceName;
    }

    public void setSpendingNotes(String spendingNotes)
    {
        SpendingNotes = spendingNotes;
    }

    public void setState(String state)
    {
        State = state;
    }

    public void setStopped(boolean stopped)
    {
        Stopped = stopped;
    }

    public void setTargetName(String targetName)
    {
        TargetName = targetName;
    }

    /**
     * Takes a String, unlike setTheDate, so the value is stored verbatim with no date parsing or
     * validation.
     */
    public void setTheCurrentDate(String theCurrentDate)
    {
        TheCurrentDate = theCurrentDate;
    }

    public void setTheDate(Date theDate)
    {
        TheDate = theDate;
    }

    public void setTotalID(int totalID)
    {
        TotalID = totalID;
    }

    public void setTransferPurpose(String transferPurpose)
    {
        TransferPurpose = transferPurpose;
    }

    public void setUsePublicNumber(boolean usePublicNumber)
    {
        UsePublicNumber = usePublicNumber;
    }

    public void setUserID(int userID)
    {
        UserID = userID;
    }

    /**
     * UserName is set independently of UserID, and nothing checks that the two refer to the same
     * user.
     */
    public void setUserName(String userName)
    {
        UserName = userName;
    }
}

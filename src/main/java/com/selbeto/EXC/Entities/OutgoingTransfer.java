/*
 * Holds one outgoing money transfer as a plain Serializable bean of twenty fields with matching
 * get/set pairs and no logic or validation. It has no serialization annotations, so Gson would use
 * the capitalised field names as JSON keys. Primitive fields stay 0 and references null until set.
 */
package com.selbeto.EXC.Entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize with
 * InvalidClassException.
 */
public class OutgoingTransfer implements Serializable {
    /**
     * Stored as a binary double, so a value such as 0.1 is held only approximately and sums or
     * equality checks can differ in the last digits.
     */
    private double Amount;
    private long BillNumber;
    private String CurrencyName;
    private String Notes;
    private long PublicNumber;
    private String Purpose;
    private String Receiver;
    private String ReceiverPhone;
    private String Regions;
    private long RowVersion;
    private String Sender;
    private String SenderPhone;
    /**
     * Each endpoint is kept twice, as a name (Source, Target) and as a separate int id (SourceId,
     * TargetId); the setters do not keep the pairs consistent.
     */
    private String Source;
    private int SourceId;
    private String Target;
    private int TargetId;
    /**
     * Both dates are raw strings with no parsing or format check here, so their format is whatever
     * the producer wrote.
     */
    private String TheDate;
    private String TransferDate;
    /**
     * TransferID is a long but TransferNumber an int, so only TransferID can hold values above
     * 2147483647.
     */
    private long TransferID;
    private int TransferNumber;

    public double getAmount() {
        return Amount;
    }

    public long getBillNumber() {
        return BillNumber;
    }

    public String getCurrencyName() {
        return CurrencyName;
    }

    public String getNotes() {
        return Notes;
    }

    public long getPublicNumber() {
        return PublicNumber;
    }

    public String getPurpose() {
        return Purpose;
    }

    public String getReceiver() {
        return Receiver;
    }

    public String getReceiverPhone() {
        return ReceiverPhone;
    }

    public String getRegions() {
        return Regions;
    }

    public long getRowVersion() {
        return RowVersion;
    }

    public String getSender() {
        return Sender;
    }

    public String getSenderPhone() {
        return SenderPhone;
    }

    public String getSource() {
        return Source;
    }

    public int getSourceId() {
        return SourceId;
    }

    public String getTarget() {
        return Target;
    }

    public int getTargetId() {
        return TargetId;
    }

    public String getTheDate() {
        return TheDate;
    }

    public String getTransferDate() {
        return TransferDate;
    }

    public long getTransferID() {
        return TransferID;
    }

    public int getTransferNumber() {
        return TransferNumber;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setBillNumber(long billNumber) {
        BillNumber = billNumber;
    }

    public void setCurrencyName(String currencyName) {
        CurrencyName = currencyName;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setPublicNumber(long publicNumber) {
        PublicNumber = publicNumber;
    }

    public void setPurpose(String purpose) {
        Purpose = purpose;
    }

    public void setReceiver(String receiver) {
        Receiver = receiver;
    }

    public void setReceiverPhone(String receiverPhone) {
        ReceiverPhone = receiverPhone;
    }

    public void setRegions(String regions) {
        Regions = regions;
    }

    public void setRowVersion(long rowVersion) {
        RowVersion = rowVersion;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public void setSenderPhone(String senderPhone) {
        SenderPhone = senderPhone;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSourceId(int sourceId) {
        SourceId = sourceId;
    }

    public void setTarget(String target) {
        Target = target;
    }

    public void setTargetId(int targetId) {
        TargetId = targetId;
    }

    public void setTheDate(String theDate) {
        TheDate = theDate;
    }

    public void setTransferDate(String transferDate) {
        TransferDate = transferDate;
    }

    public void setTransferID(long transferID) {
        TransferID = transferID;
    }

    public void setTransferNumber(int transferNumber) {
        TransferNumber = transferNumber;
    }
}

package com.selbeto.EXC.Entities;

import c.h.b.a.c_2;

/**
 * Plain holder with no checks. Every setter stores its argument as given, null included, and every
 * getter returns the stored reference.
 */
public class OpInfo {
    /**
     * Each annotation string matches its field name exactly, including the capital first letter.
     * Keep the two equal when renaming a field.
     */
    @c_2("Method")
    private MethodInfo Method;
    @c_2("TransactionID")
    private long TransactionID;
    @c_2("SessionID")
    private long SessionID;
    @c_2("CurrencyID")
    private CurrencyID CurrencyId;
    @c_2("Condition")
    private String Condition;
    @c_2("TheRow")
    private String TheRow;
    @c_2("TheRowJson")
    private String TheRowJson;
    /**
     * Boxed Byte array, so single elements can be null. The getter hands out this same array, so a
     * caller's edits show up here.
     */
    @c_2("TheRowBytes")
    private Byte[] TheRowBytes;
    @c_2("FormName")
    private String FormName;
    /**
     * OpType is 0 until set. This class defines no named values for it.
     */
    @c_2("OpType")
    private int OpType;
    @c_2("ExtraInfo")
    private String ExtraInfo;

    public String getCondition() {
        return Condition;
    }

    public CurrencyID getCurrencyId() {
        return CurrencyId;
    }

    public String getExtraInfo() {
        return ExtraInfo;
    }

    public String getFormName() {
        return FormName;
    }

    public MethodInfo getMethod() {
        return Method;
    }

    public int getOpType() {
        return OpType;
    }

    public long getSessionID() {
        return SessionID;
    }

    public String getTheRow() {
        return TheRow;
    }

    public Byte[] getTheRowBytes() {
        return TheRowBytes;
    }

    public String getTheRowJson() {
        return TheRowJson;
    }

    public long getTransactionID() {
        return TransactionID;
    }

    public void setCondition(String condition) {
        Condition = condition;
    }

    public void setCurrencyId(CurrencyID currencyId) {
        CurrencyId = currencyId;
    }

    public void setExtraInfo(String extraInfo) {
        ExtraInfo = extraInfo;
    }

    public void setFormName(String formName) {
        FormName = formName;
    }

    public void setMethod(MethodInfo method) {
        Method = method;
    }

    public void setOpType(int opType) {
        OpType = opType;
    }

    public void setSessionID(long sessionID) {
        SessionID = sessionID;
    }

    public void setTheRow(String theRow) {
        TheRow = theRow;
    }

    public void setTheRowBytes(Byte[] theRowBytes) {
        TheRowBytes = theRowBytes;
    }

    public void setTheRowJson(String theRowJson) {
        TheRowJson = theRowJson;
    }

    public void setTransactionID(long transactionID) {
        TransactionID = transactionID;
    }
}

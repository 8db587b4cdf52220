/*
 * Carries one operation request or result as a Gson-mapped bean whose every field has a
 * @SerializedName equal to its own name, with plain get/set pairs and no other logic. Gson builds
 * it through OpInfoInstanceCreator or the implicit no-arg constructor, so keys missing from the
 * JSON leave 0 in the numeric fields and null in the rest. No setter checks or copies its
 * argument.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

public class OpInfo {
    /**
     * The annotations pin the wire keys, so a Java field can be renamed without changing the JSON,
     * but editing a quoted name breaks matching with whatever produces or reads that JSON.
     */
    @SerializedName("Method")
    private MethodInfo Method;
    @SerializedName("TransactionID")
    private long TransactionID;
    @SerializedName("SessionID")
    private long SessionID;
    @SerializedName("CurrencyID")
    private CurrencyID CurrencyId;
    @SerializedName("Condition")
    private String Condition;
    /**
     * The row travels in three independent fields; none is derived from another, and setting one
     * leaves the others untouched.
     */
    @SerializedName("TheRow")
    private String TheRow;
    @SerializedName("TheRowJson")
    private String TheRowJson;
    /**
     * Being boxed Byte values, the elements may be null, and a caller needing a byte[] must unbox
     * each one.
     */
    @SerializedName("TheRowBytes")
    private Byte[] TheRowBytes;
    @SerializedName("FormName")
    private String FormName;
    @SerializedName("OpType")
    private int OpType;
    @SerializedName("ExtraInfo")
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

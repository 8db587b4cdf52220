/*
 * Bundles the data sent for a login: user name, password, file and branch names, activation
 * parameters, a PC info array and a public key, each mapped by Gson to a JSON key equal to its
 * field name. The class only stores values through plain accessors.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

public class clsLoginInfo {
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("Password")
    private String Password;
    private boolean IsClient;
    @SerializedName("FileName")
    private String FileName;
    @SerializedName("BranchName")
    private String BranchName;
    /**
     * AuthParam is serialized by Gson as a nested JSON object built from the fields of
     * ActivationParameters.
     */
    @SerializedName("AuthParam")
    private ActivationParameters AuthParam;
    /**
     * getPCInfo returns the stored array and setPCInfo keeps the caller's array, so writes to it
     * on either side change this object.
     */
    @SerializedName("PCInfo")
    private String[] PCInfo;
    @SerializedName("PublicKey")
    private String PublicKey;
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public boolean isClient() {
        return IsClient;
    }

    public void setClient(boolean client) {
        IsClient = client;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public ActivationParameters getAuthParam() {
        return AuthParam;
    }

    public void setAuthParam(ActivationParameters authParam) {
        AuthParam = authParam;
    }

    public String[] getPCInfo() {
        return PCInfo;
    }

    public void setPCInfo(String[] PCInfo) {
        this.PCInfo = PCInfo;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }
}

package com.selbeto.EXC.Entities;

import c.h.b.a.c_2;

/**
 * Login payload. Every field except IsClient carries an annotation matching its own name.
 */
public class clsLoginInfo {
    @c_2("UserName")
    private String UserName;
    @c_2("Password")
    private String Password;
    /**
     * Defaults to false.
     */
    private boolean IsClient;
    @c_2("FileName")
    private String FileName;
    @c_2("BranchName")
    private String BranchName;
    @c_2("AuthParam")
    private ActivationParameters AuthParam;
    /**
     * getPCInfo and setPCInfo pass the array reference, so later changes to the array by either
     * side show up in this object.
     */
    @c_2("PCInfo")
    private String[] PCInfo;
    @c_2("PublicKey")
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

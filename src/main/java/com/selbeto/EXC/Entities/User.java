/*
 * Holds the logged-in user's session data: access token, session id, source, account, agent and
 * branch identifiers, a permission list and a validity flag, as a bean of getters and setters.
 * Nothing here fills the fields; callers set each one. equals is overridden while hashCode is not,
 * which stays consistent because both then rest on object identity.
 */
package com.selbeto.EXC.Entities;

import java.util.List;

public class User {
    private String AccessToken;
    private int SessionId;
    private String SourceName;
    private int AccountID;
    private String AccountName;
    private int AgentId;
    private String AgentName;
    private int BranchID;
    private String BranchName;
    /**
     * getPermissionList hands back the stored list itself, so changes a caller makes to it show up
     * in this User.
     */
    private List<Permissions> PermissionList;
    private String PublicNumberTitel;
    /**
     * IsUserValid is a Boolean object that starts at false; setUserValid accepts null, and
     * unboxing that null from getUserValid in a boolean context throws NullPointerException.
     */
    private Boolean IsUserValid = false;

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public int getSessionId() {
        return SessionId;
    }

    public void setSessionId(int sessionId) {
        SessionId = sessionId;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public Boolean getUserValid() {
        return IsUserValid;
    }

    public void setUserValid(Boolean userValid) {
        IsUserValid = userValid;
    }

    public int getAccountID() {
        return AccountID;
    }

    public void setAccountID(int accountID) {
        AccountID = accountID;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public int getAgentId() {
        return AgentId;
    }

    public void setAgentId(int agentId) {
        AgentId = agentId;
    }

    public String getAgentName() {
        return AgentName;
    }

    public void setAgentName(String agentName) {
        AgentName = agentName;
    }

    public int getBranchID() {
        return BranchID;
    }

    public void setBranchID(int branchID) {
        BranchID = branchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public List<Permissions> getPermissionList() {
        return PermissionList;
    }

    public void setPermissionList(List<Permissions> permissionList) {
        PermissionList = permissionList;
    }

    public String getPublicNumberTitel() {
        return PublicNumberTitel;
    }

    public void setPublicNumberTitel(String publicNumberTitel) {
        PublicNumberTitel = publicNumberTitel;
    }

    // Only the same instance counts as equal.
    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        if (obj != null && obj.getClass() == User.class) {
            User stu = (User)obj;
        }
        return false;
    }
}

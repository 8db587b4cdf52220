/*
 * Keeps the logged-in session as mutable static fields shared by the whole JVM, unsynchronized;
 * IsUserValid starts false, other fields start null or 0.
 */
package com.selbeto.EXC.Entities;

public class Session {
    public static int AgentId;
    public static int BranchID;
    public static String AccessToken;
    public static int AccountID;
    public static String PublicNumberTitel;
    public static String ErrorDescription;
    public static Boolean IsUserValid = false;
    public static int SessionId;
    public static String BranchName;
    public static String SourceName;
    public static String AccountName;
    public static String AgentName;
}

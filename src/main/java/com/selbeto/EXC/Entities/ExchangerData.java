/*
 * Gson entity read from list replies. SerializedName ties each private field to its JSON key, and
 * the getters give read-only access because there are no setters.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

/**
 * One element of DataResponse.DataList. ExtraID and ExtraName carry the parent id or extra text
 * some lists send (region of a target, service of a class); they read as 0 and null when absent.
 */
public class ExchangerData {
    /**
     * A missing ID reads as 0, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("ID")
    private long ID;
    @SerializedName("Name")
    private String Name;
    @SerializedName("ExtraID")
    private long ExtraID;
    @SerializedName("ExtraName")
    private String ExtraName;

    public long getId() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public long getExtraId() {
        return ExtraID;
    }

    public String getExtraName() {
        return ExtraName;
    }
}

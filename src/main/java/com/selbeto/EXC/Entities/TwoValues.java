package com.selbeto.EXC.Entities;

/**
 * Pairs a name with either an int ID or an extra name, chosen by constructor; the field the chosen
 * constructor skips stays 0 or null, and no setters exist.
 */
public class TwoValues {
    int   ID;
    String Name;
    String ExtraName;

    public TwoValues(int id, String name) {
        this.ID = id;
        this.Name = name;
    }


    public TwoValues(String extraName, String name) {
        this.ExtraName = extraName;
        this.Name = name;
    }


    public String getExtraName() {
        return ExtraName;
    }

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }


}

/*
 * Row value for the About list, filled once in the constructor; there are no setters, so a row
 * never changes after creation.
 */
package com.selbeto.EXC.Entities;

/**
 * One row of the About list: a title (may be null), a label string resource and an icon
 * drawable resource.
 */
public class Main_Items {
    private String Title;
    private int Label;
    private int Image;

    public Main_Items(String title, int labelRes, int imageRes) {
        this.Title = title;
        this.Label = labelRes;
        this.Image = imageRes;
    }

    public int getImage() {
        return Image;
    }
}

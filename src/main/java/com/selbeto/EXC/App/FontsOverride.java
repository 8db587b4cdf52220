/*
 * Loads a font file from assets and writes it, through reflection, into the named static field of
 * Typeface. Code that reads that default afterwards gets the asset font for the rest of the
 * process. Views that already hold a typeface keep it.
 */
package com.selbeto.EXC.App;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Puts a typeface from the app's assets in place of one of Typeface's static defaults (SERIF,
 * SANS_SERIF, MONOSPACE, DEFAULT), so every view that uses that default shows the asset font.
 */
public final class FontsOverride {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        // A missing asset makes createFromAsset throw a RuntimeException, which is not caught
        // here.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        replaceFont(staticTypefaceFieldName, regular);
    }

    private static void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) {
        try {
            Field staticField = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            staticField.setAccessible(true);
            staticField.set(null, newTypeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // An unknown field name or refused access is only logged, and the Typeface default
            // then stays as it was.
            Log.e("FontsOverride", "Could not replace " + staticTypefaceFieldName, e);
        }
    }
}

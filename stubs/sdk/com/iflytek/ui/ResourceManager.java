// Stand-in for the iFlytek speech SDK (its jar is not available here): com.iflytek.ui.ResourceManager.
package com.iflytek.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The SDK's own art and styles (not the app's resources). Here: plain colours, fixed sizes and the
 * default styles.
 */
public class ResourceManager {
    private static final ResourceManager instance = new ResourceManager();

    private static final int[] colors = {Color.rgb(0x33, 0x99, 0xff), Color.rgb(0x66, 0xcc, 0x66),
            Color.rgb(0xff, 0x99, 0x33)};

    public static ResourceManager getInstance() {
        return instance;
    }

    public int[] getColors(String name) {
        return colors.clone();
    }

    public Drawable getDrawable(Context context, String name) {
        return new ColorDrawable(colors[Math.abs(name.hashCode()) % colors.length]);
    }

    /**
     * @return a size in dip
     */
    public float getDimension(Context context, String name) {
        return 16f;
    }

    public int getInteger(Context context, String name) {
        return 100;
    }

    /**
     * @return the default style of name, as the interned literal "&lt;name&gt;default" the callers
     *         compare with ==
     */
    public String getStyle(String name) {
        return (name + "default").intern();
    }

    public String getStyleValue(String name) {
        return getStyle(name);
    }

    public Drawable[] getRecordingDrawables(Context context) {
        return drawables();
    }

    public Drawable[] getConnectingDrawables(Context context) {
        return drawables();
    }

    private Drawable[] drawables() {
        Drawable[] d = new Drawable[colors.length];
        for (int i = 0; i < d.length; i++)
            d[i] = new ColorDrawable(colors[i]);
        return d;
    }
}

// Stand-in for the unserved SimplifySpan library: makes a unit clickable in its TextView, with its own colours.
package cn.iwgang.simplifyspan.unit;

import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

public class SpecialClickableUnit {
    public final TextView textView;
    public final OnClickableSpanListener listener;
    public int normalTextColor, normalBgColor, pressBgColor;

    public SpecialClickableUnit(TextView textView, OnClickableSpanListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    public SpecialClickableUnit setNormalTextColor(int color) { normalTextColor = color; return this; }

    public SpecialClickableUnit setNormalBgColor(int color) { normalBgColor = color; return this; }

    public SpecialClickableUnit setPressBgColor(int color) { pressBgColor = color; return this; }
}

// Stand-in for the unserved SimplifySpan library: the span behind a SpecialClickableUnit: its colours, its pressed
// background, and the listener it calls with the text it covers.
package cn.iwgang.simplifyspan.other;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;

public class CustomClickableSpan extends ClickableSpan {
    private final SpecialClickableUnit unit;
    private final String text;
    boolean pressed;

    public CustomClickableSpan(SpecialClickableUnit unit, String text) {
        this.unit = unit;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (unit.normalTextColor != 0) ds.setColor(unit.normalTextColor);
        ds.bgColor = pressed ? unit.pressBgColor : unit.normalBgColor;
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (unit.listener != null) unit.listener.onClick((TextView) widget, text);
    }

    void onLongClick(TextView widget) {
        if (unit.listener != null) unit.listener.onLongClick(widget, text);
    }
}

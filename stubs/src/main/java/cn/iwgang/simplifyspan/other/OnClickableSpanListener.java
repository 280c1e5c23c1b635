// Stand-in for the unserved SimplifySpan library: told when a clickable part of a text is tapped or long-pressed.
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

public interface OnClickableSpanListener {
    void onClick(TextView tv, String clickText);

    default void onLongClick(TextView tv, String clickText) { }
}

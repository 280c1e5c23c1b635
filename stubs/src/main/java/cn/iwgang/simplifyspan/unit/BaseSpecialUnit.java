// Stand-in for the unserved SimplifySpan library: one styled piece of a SimplifySpanBuild text.
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableStringBuilder;

public abstract class BaseSpecialUnit {
    /** Vertical placement in the line: 1 sits on the bottom, 2 is centred. */
    int gravity;

    /** The characters this unit puts in the text. */
    public abstract String getText();

    /** Styles the characters start..end of sb, where this unit's text was put. */
    public abstract void apply(SpannableStringBuilder sb, int start, int end);
}

// Stand-in for the unserved SimplifySpan library: builds a SpannableStringBuilder from plain text and styled units
// (text, label, image), and makes clickable units work in their TextView.
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import cn.iwgang.simplifyspan.other.CustomClickableSpan;
import cn.iwgang.simplifyspan.other.CustomLinkMovementMethod;
import cn.iwgang.simplifyspan.unit.BaseSpecialUnit;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Units write their text into one SpannableStringBuilder, which build() returns itself rather than
 * a copy, and then style that range. A clickable unit with a TextView switches that view to the
 * shared CustomLinkMovementMethod.
 */
public class SimplifySpanBuild {
    private final SpannableStringBuilder sb = new SpannableStringBuilder();

    public SimplifySpanBuild() { }

    public SimplifySpanBuild(String text) { append(text); }

    public SimplifySpanBuild append(String text) {
        if (text != null) sb.append(text);
        return this;
    }

    public SimplifySpanBuild append(BaseSpecialUnit unit) { return insert(sb.length(), unit); }

    public SimplifySpanBuild appendToFirst(BaseSpecialUnit unit) { return insert(0, unit); }

    /** Appends the units as one clickable stretch of text. */
    public SimplifySpanBuild appendMultiClickable(SpecialClickableUnit clickable, BaseSpecialUnit... units) {
        int start = sb.length();
        StringBuilder text = new StringBuilder();
        for (BaseSpecialUnit unit : units) { insert(sb.length(), unit); text.append(unit.getText()); }
        if (sb.length() > start) sb.setSpan(new CustomClickableSpan(clickable, text.toString()), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        watch(clickable);
        return this;
    }

    private SimplifySpanBuild insert(int at, BaseSpecialUnit unit) {
        String text = unit.getText();
        sb.insert(at, text);
        unit.apply(sb, at, at + text.length());
        if (unit instanceof SpecialTextUnit) watch(((SpecialTextUnit) unit).clickableUnit());
        return this;
    }

    private static void watch(SpecialClickableUnit clickable) {
        if (clickable != null && clickable.textView != null && !(clickable.textView.getMovementMethod() instanceof CustomLinkMovementMethod)) {
            clickable.textView.setMovementMethod(CustomLinkMovementMethod.getInstance());
        }
    }

    public SpannableStringBuilder build() { return sb; }
}

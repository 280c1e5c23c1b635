/*
 * A clickable text span, drawn in the link color without an underline, that opens the phone dialer
 * with the tiger group phone string.
 */
package com.galnera.module.choicev2.tigergroup.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;

public class NoUnderLineClickableSpan extends ClickableSpan {
    private final Context mContext;

    public NoUnderLineClickableSpan(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(View widget) {
        // Skips the dial intent when the context is not a live activity.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mContext.getString(R.string.tiger_group_phone)));
        mContext.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link color but turns off the default underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}

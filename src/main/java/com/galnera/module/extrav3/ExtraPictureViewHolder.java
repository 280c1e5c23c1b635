/*
 * Adapts a PictureViewHolder to AbstractPictureViewHolder<Image>. bind, getCacheFile and
 * getMimeType go straight to the wrapped delegate. retry is handled here instead: it asks the
 * hosting ExtraPictureActivity to toggle overlay visibility for this holder's adapter position.
 */
package com.galnera.module.extrav3;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.galnera.common.ContextCompactUtils;
import com.galnera.module.picture.AbstractPictureViewHolder;

import java.io.File;

/**
 * 兼容图集Viewholder
 */
public class ExtraPictureViewHolder extends AbstractPictureViewHolder<Image> {

    private AbstractPictureViewHolder<Image> mDelegate;

    ExtraPictureViewHolder(@NonNull View itemView, AbstractPictureViewHolder delegate) {
        super(itemView);
        mDelegate = delegate;
    }

    @Override
    public void bind(Image picture) {
        mDelegate.bind(picture);
    }

    @Override
    public File getCacheFile() {
        return mDelegate.getCacheFile();
    }

    @Override
    public String getMimeType() {
        return mDelegate.getMimeType();
    }

    @Override
    public void retry() {
        try {
            // context comes from the base class. Without it, there is no activity to resolve and
            // nothing to toggle.
            if (context == null) {
                return;
            }
            Activity activity = ContextCompactUtils.getActivityOfSafe(context);
            if (activity instanceof ExtraPictureActivity) {
                ((ExtraPictureActivity) activity).toggleVisible(getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

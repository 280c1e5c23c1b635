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

    /**
     * Image display, file and mime lookups are all forwarded to a PictureViewHolder built on the
     * same itemView.
     */
    private AbstractPictureViewHolder<Image> mDelegate;

    ExtraPictureViewHolder(@NonNull View itemView, AbstractPictureViewHolder delegate) {
        super(itemView);
        mDelegate = delegate;
    }

    @Override
    public void showImage(Image picture) {
        mDelegate.showImage(picture);
    }

    @Override
    public File imageFile() {
        return mDelegate.imageFile();
    }

    @Override
    public String mimeType() {
        return mDelegate.mimeType();
    }

    @Override
    public void onSingleTap() {
        // A failure in the activity lookup or the toggle is printed, not thrown, so a tap cannot
        // crash the viewer.
        try {
            if (mContext == null) {
                return;
            }
            Activity activity = ContextCompactUtils.getActivityOfSafe(mContext);
            if (activity instanceof ExtraPictureActivity) {
                ((ExtraPictureActivity) activity).toggleVisible(getAdapterPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a row of dot-style ImageViews, one per item, in a RecyclerView. The item at the selected
 * position gets the selected drawable and every other item gets the normal one. Call setMargin
 * before any views are created, because the margin is only applied when onCreateViewHolder builds
 * a view. setSelectedPosition rebinds the items only when the position differs from the one that
 * last triggered a refresh.
 */
package com.galnera.module.hole.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ImageIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private int mItemCount;
    private int margin;
    private int mSelectedPosition;
    /**
     * Starts at -1 so the first setSelectedPosition call always refreshes, even for position 0.
     */
    private int mLastSelectedPosition = -1;
    private Drawable mSelectdDrawable, mNormalDrawable;

    public ImageIndicatorAdapter(Context context, int itemCount, Drawable selectdDrawable, Drawable normalDrawable) {
        mContext = context;
        mItemCount = itemCount;
        this.mSelectdDrawable = selectdDrawable;
        this.mNormalDrawable = normalDrawable;
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // mSelectedPosition defaults to 0, so item 0 shows as selected before any selection is
        // set.
        imageView.setImageDrawable(mSelectedPosition == position ? mSelectdDrawable : mNormalDrawable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is read only here, so views that already exist keep their old margin after
        // setMargin.
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);

        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the ImageView.
        return new RecyclerView.ViewHolder(imageView) {};
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        if (mLastSelectedPosition != mSelectedPosition) {
            // Rebinds every item, not just the two that changed; for example, moving from 2 to 3
            // redraws all dots.
            notifyDataSetChanged();
            mLastSelectedPosition = mSelectedPosition;
        }
    }
}

/*
 * Feeds a list of Picture items into a RecyclerView, creating one PictureViewHolder per page from
 * item_picture and binding each picture to it. When the host context is an AppCompatActivity and
 * the item root is a DragDismissView, binding also wires drag-to-dismiss: dragging hides the
 * overlay controls found in the RecyclerView's parent, a completed dismiss closes the activity,
 * and a cancelled drag restores the back and save buttons. The RecyclerView reference is stored in
 * onAttachedToRecyclerView, so binding relies on the adapter being attached first.
 */
package com.galnera.module.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.widget.DragDismissView;

import java.util.List;

/**
 * 图片预览
 */

public class PictureAdapter extends RecyclerView.Adapter<AbstractPictureViewHolder<Picture>> {

    private Context context;
    private List<Picture> pictures;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    PictureAdapter(Context context, List<Picture> pictures) {
        super();
        this.context = context;
        this.pictures = pictures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AbstractPictureViewHolder<Picture> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder class; the type from getItemViewType
        // does not change what is created here.
        return new PictureViewHolder(inflater.inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(AbstractPictureViewHolder<Picture> holder, int position) {
        holder.bind(pictures.get(position));
        if (context instanceof AppCompatActivity && holder.itemView instanceof DragDismissView) {
            DragDismissView dragDismissView = (DragDismissView) holder.itemView;
            // The parent of the attached RecyclerView is the view searched below for the back,
            // save and QR code controls.
            View parentView = (View) recyclerView.getParent();
            dragDismissView.setDismissLayout(parentView);
            dragDismissView.setOnDismissListener(new DragDismissView.DismissListener() {

                @Override
                public void onAlphaChanged(int alpha) {
                    // Any alpha change hides all four controls; onCancel makes only back and save
                    // visible again and leaves the QR views to loadCurrentQrcode.
                    parentView.findViewById(R.id.iv_back).setVisibility(View.GONE);
                    parentView.findViewById(R.id.iv_save).setVisibility(View.GONE);
                    parentView.findViewById(R.id.iv_qrcode).setVisibility(View.GONE);
                    parentView.findViewById(R.id.tv_qrcode_wechat).setVisibility(View.GONE);
                }

                @Override
                public void onDismiss(boolean needAnimate) {
                    AppCompatActivity activity = (AppCompatActivity) context;
                    // With animation the activity finishes with no enter animation and the
                    // alpha_exit exit animation; otherwise it goes through normal back handling.
                    if (needAnimate) {
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.alpha_exit);
                    } else {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onCancel() {
                    parentView.findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
                    parentView.findViewById(R.id.iv_save).setVisibility(View.VISIBLE);
                    if (context instanceof PictureActivity) {
                        ((PictureActivity) context).loadCurrentQrcode();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return pictures.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

/*
 * Feeds a looping image gallery to a RecyclerView. getItemCount reports Integer.MAX_VALUE, and
 * every position is folded back into the list with position % mData.size(), so paging wraps around
 * without end. Each holder is an ExtraPictureViewHolder wrapping a PictureViewHolder built on the
 * same inflated view. When the item view is a DragDismissView and the context is an
 * AppCompatActivity, binding wires drag callbacks: dragging hides the overlay controls around the
 * pager, cancelling restores them, and dismissing closes the activity. The RecyclerView must be
 * attached before binding, because the listener reads its parent.
 */
package com.galnera.module.extrav3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.module.picture.AbstractPictureViewHolder;
import com.galnera.module.picture.PictureViewHolder;
import com.galnera.widget.DragDismissView;

import java.util.List;

/**
 * 支持图集Item类型
 */
public class ExtraPictureAdapter extends RecyclerView.Adapter<AbstractPictureViewHolder<Image>> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private RecyclerView mRecyclerView;
    private List<Image> mData;

    /**
     * Keeps the caller's list reference and assigns no copy. The list is assumed to be non-empty,
     * since every position is reduced modulo its size.
     */
    ExtraPictureAdapter(Context context, List<Image> pictures) {
        mContext = context;
        mData = pictures;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public AbstractPictureViewHolder<Image> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds item views to itself.
        View itemView = mLayoutInflater.inflate(R.layout.item_picture, parent, false);
        // Both holders share itemView. The outer holder forwards bind, cache-file and MIME-type
        // calls to the inner one.
        return new ExtraPictureViewHolder(itemView, new PictureViewHolder(itemView));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stored so that binding can reach the pager's parent layout, which holds the overlay
        // controls.
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractPictureViewHolder<Image> holder, int position) {
        // Uses the holder's adapter position, folded by modulo. For example, with 5 images,
        // position 12 shows image 2.
        holder.bind(mData.get(holder.getAdapterPosition() % mData.size()));
        if (mContext instanceof AppCompatActivity && holder.itemView instanceof DragDismissView) {
            DragDismissView dragDismissView = ((DragDismissView) holder.itemView);
            // The same parent is the layout the drag view dismisses and the root under which the
            // overlay views are found by id.
            final View parent = (View) mRecyclerView.getParent();
            dragDismissView.setDismissLayout(parent);
            dragDismissView.setOnDismissListener(new DragDismissView.DismissListener() {
                @Override
                public void onDismiss(boolean isTopPhoto) {
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    // For a top photo, the activity finishes with no enter animation and the
                    // alpha_exit exit animation; otherwise normal back handling runs.
                    if (isTopPhoto) {
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.alpha_exit);
                    } else {
                        activity.onBackPressed();
                    }
                }

                @Override
                public void onAlphaChanged(int alpha) {
                    // Any alpha change during a drag hides all seven overlay views, whatever the
                    // alpha value.
                    parent.findViewById(R.id.iv_back).setVisibility(View.GONE);
                    parent.findViewById(R.id.iv_like).setVisibility(View.GONE);
                    parent.findViewById(R.id.iv_link).setVisibility(View.GONE);
                    parent.findViewById(R.id.iv_save).setVisibility(View.GONE);
                    parent.findViewById(R.id.tv_desc).setVisibility(View.GONE);
                    parent.findViewById(R.id.mask_view).setVisibility(View.GONE);
                    parent.findViewById(R.id.fl_like_count_wrapper).setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {
                    // -1 means the holder no longer maps to an adapter position, so there is no
                    // item whose controls could be restored.
                    if (holder.getAdapterPosition() == -1 || ObjectUtils.isEmpty(mData)) {
                        return;
                    }
                    int position = getRealPosition(holder.getAdapterPosition());
                    if (position == -1 || position >= mData.size()) {
                        return;
                    }
                    // Only ExtraPictureActivity supplies getVisible, the visibility to restore.
                    // Under any other activity, the controls stay hidden after a cancelled drag.
                    if (mContext instanceof ExtraPictureActivity) {
                        ExtraPictureActivity activity = (ExtraPictureActivity) mContext;
                        parent.findViewById(R.id.iv_back).setVisibility(activity.getVisible());
                        parent.findViewById(R.id.iv_like).setVisibility(activity.getVisible());
                        // The link button stays hidden when the image has no link, and the
                        // like-count wrapper shows only when likeCount is above 0.
                        parent.findViewById(R.id.iv_link).setVisibility(TextUtils.isEmpty(mData.get(position).link) ? View.GONE : activity.getVisible());
                        parent.findViewById(R.id.iv_save).setVisibility(activity.getVisible());
                        parent.findViewById(R.id.tv_desc).setVisibility(activity.getVisible());
                        parent.findViewById(R.id.mask_view).setVisibility(activity.getVisible());
                        parent.findViewById(R.id.fl_like_count_wrapper).setVisibility(mData.get(position).likeCount > 0 ? activity.getVisible() : View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the wrapped item, so it follows the same modulo mapping as
        // binding.
        return mData.get(position % mData.size()).getItemType();
    }

    private int getRealPosition(int position) {
        return position % mData.size();
    }

    @Override
    public int getItemCount() {
        // Endless count for looping; real items repeat every mData.size() positions.
        return Integer.MAX_VALUE;
    }
}

/*
 * Holds one reward income row and fills it from a RewardIncoming record. The constructor binds the
 * view fields through ButterKnife and keeps the item view's context. bind then writes the time,
 * amount, sender name, postscript and avatar, and remembers the item. onClickToUserPage, reached
 * from clicks on the avatar and the name, reads that stored item, so it depends on bind having run
 * for the row.
 */
package com.galnera.module.balance.reward.incoming.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.balance.reward.incoming.RewardIncoming;
import com.galnera.utils.UserManager;

public class RewardIncomingDetailHolder extends BaseViewHolder implements IViewHolder<RewardIncoming> {

    ImageView mAvatarIv;
    TextView mUsernameTv;
    TextView mTimeTv;
    TextView mAmountTv;
    TextView mMessageTv;

    /**
     * The last item passed to bind; onClickToUserPage reads it when the avatar or name is clicked.
     */
    private RewardIncoming mItem;
    private Context mContext;

    public RewardIncomingDetailHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(RewardIncoming item) {
        mItem = item;
        mTimeTv.setText(item.getFormatTime());
        mAmountTv.setText(String.format(mContext.getString(R.string.rmb_place_holder), item.amount_received));
        mUsernameTv.setText(item.from_user_name);
        mMessageTv.setText(item.postscript);
        // TextUtils.isEmpty treats null and "" alike, so any row without a postscript hides the
        // message view.
        mMessageTv.setVisibility(TextUtils.isEmpty(item.postscript) ? View.GONE : View.VISIBLE);
        Options options = new Options()
                .scaleType(0)
                .diskCacheStrategy(2)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        // The same placeholder drawable serves as the loading image and as the image shown when
        // the avatar fails to load.
        ImageLoader.displayCircleImage(mContext, mAvatarIv, CDNImageArguments.getSmallAvatarUrl(item.avatar), options);
    }

    void onClickToUserPage() {
        // An anonymous sender, or a user id that UserManager rejects, ends the click without
        // opening a page.
        if (mItem.isAnonymous()) {
            return;
        }

        if (UserManager.getInstance().isValidValue(mItem.from_user_id) == false) {
            return;
        }

        UserCenterActivity.launchActivity(mContext, mItem.from_user_id);
    }
}

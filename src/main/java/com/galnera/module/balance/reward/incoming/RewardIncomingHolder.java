/*
 * Shows one received reward in a list row and routes taps. Tapping the row opens a page chosen by
 * object_type, while tapping the avatar or username opens the giver's user page. Both handlers
 * read the item that bind stores in mItem, so bind must run before a tap does anything. The view
 * fields are filled by ButterKnife in the constructor.
 */
package com.galnera.module.balance.reward.incoming;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.userpage.ui.UserCenterActivity;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.balance.reward.incoming.detail.RewardIncomingDetailActivity;
import com.galnera.module.hole.ArticleStarListActivity;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.utils.UserManager;

public class RewardIncomingHolder extends BaseViewHolder implements IViewHolder<RewardIncoming> {

    private Context mContext;
    /**
     * Last item passed to bind. It stays null until then, which the row click checks before
     * opening a page.
     */
    private RewardIncoming mItem;

    /**
     * These fields are package-private so the view binder can assign the views directly.
     */
    TextView mTypeTv;
    TextView mTitleTv;
    ImageView mAvatarIv;
    TextView mUsernameTv;
    TextView mTimeTv;
    TextView mAmountTv;
    TextView mMessageTv;

    public RewardIncomingHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mItem != null) {
                    onClickGotoDetailPage(mItem);
                }
            }
        });
    }

    /**
     * Type "31" opens the star ranking list for the period numbered by object_id, for example
     * object_id "12" gives RankPeriod(12), and an empty id does nothing. Any other type opens the
     * detail screen with the content, id and type. A non-numeric id makes parseInt throw, which is
     * caught and printed, so the tap is ignored.
     */
    private void onClickGotoDetailPage(RewardIncoming item) {
        try {
            if (String.valueOf(31).equals(mItem.object_type)) {
                if (ObjectUtils.isEmpty(item.object_id)) {
                    return;
                }
                final RankPeriod period = new RankPeriod(Integer.parseInt(item.object_id));
                ArticleStarListActivity.launchActivity(mContext, period);
            } else {
                RewardIncomingDetailActivity.launchActivity(mContext, item.getSubstringContent(), item.object_id, item.object_type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(RewardIncoming item) {
        this.mItem = item;
        // Unknown types clear the label so a recycled row does not keep the previous item's type
        // text.
        if (String.valueOf(1).equals(item.object_type)) {
            mTypeTv.setText(R.string.withdraw_from_article);
        } else if (String.valueOf(8).equals(item.object_type)) {
            mTypeTv.setText(R.string.withdraw_from_moment);
        } else if (String.valueOf(31).equals(item.object_type)) {
            mTypeTv.setText(R.string.withdraw_from_xiu_star_rank);
        } else {
            mTypeTv.setText(null);
        }
        mTitleTv.setText(item.getSubstringContent());
        mTimeTv.setText(item.getFormatTime());
        // rmb_place_holder is a format string that is filled with the raw amount string.
        mAmountTv.setText(String.format(mContext.getString(R.string.rmb_place_holder), item.amount_received));
        mUsernameTv.setText(item.from_user_name);
        mMessageTv.setText(item.postscript);
        // TextUtils.isEmpty treats null as empty, so a missing postscript also hides the message
        // line.
        mMessageTv.setVisibility(TextUtils.isEmpty(item.postscript) ? View.GONE : View.VISIBLE);

        final Options options = new Options()
                .scaleType(0)
                .diskCacheStrategy(2)
                .dontAnimate()
                .placeholder(R.drawable.ic_avatar_placeholder_150_150)
                .error(R.drawable.ic_avatar_placeholder_150_150);
        String url = CDNImageArguments.getSmallAvatarUrl(item.avatar);
        ImageLoader.displayCircleImage(mContext, mAvatarIv, url, options);
    }

    /**
     * Does nothing for anonymous rewards or when UserManager rejects from_user_id, so no page
     * opens for a hidden or invalid giver.
     */
    void onClickToUserPage() {
        if (mItem.isAnonymous()) return;
        if (!UserManager.getInstance().isValidValue(mItem.from_user_id)) {
            return;
        }
        UserCenterActivity.launchActivity(mContext, mItem.from_user_id, 7018);
    }
}

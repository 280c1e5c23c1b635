/*
 * Renders a recommend section title whose more button opens the pay column list. The constructor
 * binds mMoreLl and then subscribes to its clicks. bind only toggles the button's visibility from
 * the item.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.ChoiceRecommendTitle;
import com.galnera.ui.activity.PayColumnListActivity;
import com.galnera.utils.UMEvent;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ChoiceRecommendTitleViewHolder extends BaseViewHolder<ChoiceRecommendTitle> {

    LinearLayout mMoreLl;
    private Context mContext;


    public ChoiceRecommendTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap opens one list screen and logs one event.
        RxView
                .clicks(mMoreLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mContext.startActivity(PayColumnListActivity.createIntent(mContext,1));
                        UMEvent.eventMap(mContext,"app_choice_recommend","点击更多进入全部栏目页的数量");
                    }
                });

    }

    @Override
    public void bind(ChoiceRecommendTitle item) {
        // GONE rather than INVISIBLE, so a hidden button takes no space in the row.
        mMoreLl.setVisibility(item.isHideMoreBtn() ? View.GONE : View.VISIBLE);
    }

}

/*
 * Binds a Dynamic to a company moment row and opens the moment's detail page on a debounced click
 * once the login check reports a logged-in user. Views are looked up once in the constructor.
 * Every text write goes through setText, which skips views the inflated layout does not contain.
 * The click reads the bound item at tap time, so a recycled row opens the moment it currently
 * shows.
 */
package com.galnera.module.choicev2.corporate.dynamic.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;

/**
 * One company moment row (list_item_corporate_value_dynamic or the research secondary page row):
 * company, market, tag, title, time and counts. A click opens the moment after login.
 */
public class DynamicViewHolder extends BaseAdvancedViewHolder<Dynamic> {

    public TextView mCompanyNameTv;
    public TextView mMarketTypeTv;
    public TextView mTagTv;
    /**
     * Null when the inflated layout has no tv_update; setText then skips it.
     */
    @Nullable
    public TextView mUpdateTv;
    public TextView mContentTv;
    public TextView mTimeTv;
    public TextView mAgreeNumTv;
    public TextView mCommentNumTv;

    public DynamicViewHolder(View view) {
        super(view);
        mCompanyNameTv = view.findViewById(R.id.tv_company_name);
        mMarketTypeTv = view.findViewById(R.id.tv_market_type);
        mTagTv = view.findViewById(R.id.tv_tag);
        mUpdateTv = view.findViewById(R.id.tv_update);
        mContentTv = view.findViewById(R.id.tv_content);
        mTimeTv = view.findViewById(R.id.tv_time);
        mAgreeNumTv = view.findViewById(R.id.tv_agree_num);
        mCommentNumTv = view.findViewById(R.id.tv_comment_num);
        // Debouncing keeps a quick double tap from opening the detail twice. A row with no item or
        // no moment id ignores the tap.
        ViewClickUtils.setDefaultDebouncedClickListener(view, v -> {
            final Dynamic item = getData();
            if (item == null || item.moment_id == null) {
                return;
            }
            // The detail is started from onLogin, the callback passed to the login check, not
            // directly from the click.
            LoginUtils.checkLoginThen(getContext(), new UserListenerAdapter() {
                @Override
                public void onLogin() {
                    // item was captured when the tap happened, so a rebind during login does not
                    // change which moment opens.
                    ProDynamicVerticalPageActivity.startWithId(getContext(), item.moment_id);
                }
            });
        });
    }

    @Override
    public void setData(Dynamic item) {
        super.setData(item);
        // A null item leaves the texts from the previous binding in place.
        if (item == null) {
            return;
        }
        // A missing company leaves both name and market cleared (null text).
        setText(mCompanyNameTv, item.company == null ? null : item.company.name);
        setText(mMarketTypeTv, item.company == null ? null : item.company.marketType);
        setText(mTagTv, item.tagName);
        setText(mUpdateTv, item.update_label);
        // The title wins whenever it is non-null, even if empty; the content is shown only when
        // the title is null.
        setText(mContentTv, item.title != null ? item.title : item.content);
        setText(mTimeTv, item.publishTime);
        // Counts are written as decimal text, e.g. 0 shows as "0".
        setText(mAgreeNumTv, String.valueOf(item.agreeNum));
        setText(mCommentNumTv, String.valueOf(item.commentCount));
    }

    private static void setText(@Nullable TextView view, @Nullable CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}

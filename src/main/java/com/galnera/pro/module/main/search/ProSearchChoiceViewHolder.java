/*
 * Shows one searched choice item in a list and opens its detail screen when tapped. The
 * constructor sets up a debounced click handler that hides the search keyboard, launches the
 * detail activity with the bound item's id, refreshes the search fragment and records tracking
 * events chosen by an argument class name. The handler reads the data field that setData stores,
 * so a click before setData has nothing to open. setData also sets bottom padding by list position
 * and turns <em> highlight markers in title and content into styled text.
 */
package com.galnera.pro.module.main.search;

import android.app.Activity;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.galnera.R;
import com.galnera.common.ObjectType;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.detail.ProChoiceDetailActivity;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import subscriber.ClickConsumer;

import app.tracking2.EventTracker;

public class ProSearchChoiceViewHolder extends BaseAdvancedViewHolder<ProChoice> {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_content)
    TextView mContentTv;

    public ProSearchChoiceViewHolder(View view) {
        super(view);
        ViewClickUtils.debouncedClicks(view)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        // Stops before any navigation or tracking once the holder's context
                        // activity is no longer alive.
                        if (!ActivityUtils.isActivityAlive(context)) {
                            return;
                        }
                        Activity activity = ActivityUtils.getActivityByContext(view.getContext());
                        // The keyboard is closed only when the row sits inside ProSearchActivity
                        // and the soft input is currently showing.
                        if (activity instanceof ProSearchActivity && KeyboardUtils.isSoftInputVisible(activity)) {
                            KeyboardUtils.hideSoftInput(activity);
                        }
                        ProChoiceDetailActivity.startDetailWithSource(ProSearchChoiceViewHolder.this.context, data.id, 0, "搜索页");
                        ProSearchFragmentRefresher.create().refreshFragment();

                        // The argument class name picks which event label is sent; any other value
                        // sends neither label, while the ProSearchTracker click below is recorded
                        // either way.
                        String className = getArguments().getString("com.galnera.arg_class_name");
                        if (TextUtils.equals(ProSearchChoiceFragment.class.getName(), className)) {
                            //类型：快点tab下的快点内容点击次数 ； 所属位置：搜索模块
                            EventTracker.track("search", "快点tab下的快点内容点击次数");
                        } else if (TextUtils.equals(ProSearchChoiceResultViewHolder.class.getName(), className)) {
                            EventTracker.track("search", "综合tab下的快点点击次数");
                        }

                        ProSearchTracker.create()
                                .trackClick(context, ObjectType.CHOICE_NEWS, data.id, null);
                    }
                });
    }

    @Override
    public void setData(ProChoice data) {
        super.setData(data);
        // The last item gets a smaller bottom padding
        if (getOwnerAdapter() != null && ObjectUtils.isNotEmpty(getOwnerAdapter().getData())) {
            // Example: with 5 items, position 4 gets 20dp bottom padding and positions 0 to 3 get
            // 36dp; a missing adapter or empty list falls back to 36dp.
            if (getOwnerAdapter().getData().size() - 1 == getAdapterPosition()) {
                itemView.setPadding(0, 0, 0, SizeUtils.dp2px(20f));
            } else {
                itemView.setPadding(0, 0, 0, SizeUtils.dp2px(36f));
            }
        } else {
            itemView.setPadding(0, 0, 0, SizeUtils.dp2px(36f));
        }
        // Replace the <em> highlight markers with the configured font tags
        if (ObjectUtils.isNotEmpty(data.title) && data.title.contains("<em>") && data.title.contains("</em>")) {
            String start = context.getString(R.string.pro_search_font_label_start).trim();
            String end = context.getString(R.string.pro_search_font_label_end).trim();
            String text = data.title.replaceAll("<em>", start).replaceAll("</em>", end);
            Spanned spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            ViewUtils2.setTextAll(spanned, mTitleTv);
        } else {
            ViewUtils2.setTextAll(data.title, mTitleTv);
        }

        // Content is checked on its own, so it can be styled while the title stays plain, or the
        // other way round.
        if (ObjectUtils.isNotEmpty(data.content) && data.content.contains("<em>") && data.content.contains("</em>")) {
            String start = context.getString(R.string.pro_search_font_label_start).trim();
            String end = context.getString(R.string.pro_search_font_label_end).trim();
            String text = data.content.replaceAll("<em>", start).replaceAll("</em>", end);
            Spanned spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
            ViewUtils2.setTextAll(spanned, mContentTv);
        } else {
            ViewUtils2.setTextAll(data.content, mContentTv);
        }
    }
}

/*
 * Shows the company-news card of the choice feed: a title, a grid of companies whose width and
 * column count follow the number of items, a red update dot, and "more" entrances. The constructor
 * wires click handlers, the adapter and the grid divider once; bind then sets the title, grid
 * size, layout manager and which "more" entrance is visible for each item. The see-more click
 * posts a hide event on the default EventBus, and onMessageEvent in every registered holder
 * answers it by hiding the red dot. refresh pushes new prices into visible child holders without
 * rebinding the list.
 */
package com.galnera.module.choicev2.main.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.corporate.CorporateValueActivity;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.main.adapter.ChoiceCompanyDataChildAdapter;
import com.galnera.module.choicev2.main.bean.ChoiceCompanyNewsShow;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.recyclerviewdivider.DividerGridItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class ChoiceCompanyNewsShowHolder extends AbstractViewHolder<ChoiceCompanyNewsShow> {
    public static final int LAYOUT_RES_ID = R.layout.list_item_choicev2_company_data;
    /**
     * Used both as the full grid's column count and as the divisor for one column's width, so the
     * "more optional" tile and the grid columns stay the same width.
     */
    static final int SPAN_COUNT = 3;

    /**
     * Item counts that get a narrower grid with exactly that many spans; see the width branches in
     * bind.
     */
    private static final int SCOURGE_COUNT = 1;
    private static final int THORN_COUNT = 2;

    /**
     * Created once in the constructor; bind only replaces its data.
     */
    private ChoiceCompanyDataChildAdapter mAdapter;
    /**
     * Its color is set on every bind rather than here, so each bind reads the current resource
     * value.
     */
    private DividerGridItemDecoration mItemDecoration;

    /**
     * Package-private so the generated ViewBinder can assign them; the constructor body
     * dereferences them, so they must already be bound when super returns.
     */
    TextView mCompanyNewsTv;
    RecyclerView mRecyclerView;
    View mSeeMoreView;
    View mRedPointView;
    View mMoreOptionalTv;
    View mMoreOptionalHorizontalTv;

    public ChoiceCompanyNewsShowHolder(View itemView) {
        super(itemView);

        // onMessageEvent only receives the hide event while this holder is registered.
        registerEventBusWhileAttached();

        ViewClick.clicks(mSeeMoreView)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // The click time is stored before the hide event is posted, and the UM
                        // event is tracked on both the logged-in and logged-out paths.
                        PersistenceUtils.setCompanyDynamicClickTime(System.currentTimeMillis());
                        // Every registered holder, this one included, hides its red dot in
                        // onMessageEvent.
                        EventBus.getDefault().post(new Event("com.galnera.action_choice_company_dynamic_hide"));
                        if (UserManager.getInstance().isLoggedIn()) {
                            CorporateValueActivity.start(mContext, 0);
                            trackOnClickMore();
                        } else {
                            CompanyListActivity.start(mContext);
                        }
                        BaseUMTracker.track("company_dynamic_company", "点击更多动态");
                    }
                });
        mAdapter = new ChoiceCompanyDataChildAdapter(8002);
        mRecyclerView.setAdapter(mAdapter);
        mItemDecoration = new DividerGridItemDecoration(mContext);
        // Stays at three even when bind switches the layout manager to one or two spans.
        mItemDecoration.setSpanCount(SPAN_COUNT);
        mItemDecoration.setSize(ConvertUtils.dp2px(3));
        mItemDecoration.setOverDraw(true);
        mRecyclerView.addItemDecoration(mItemDecoration);

        // 「更多自选」与单列子项同宽
        final int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44)) / SPAN_COUNT;
        ViewGroup.LayoutParams layoutParams = mMoreOptionalTv.getLayoutParams();
        // Layout params are written back only when the width actually differs.
        if (layoutParams.width != width) {
            layoutParams.width = width;
            mMoreOptionalTv.setLayoutParams(layoutParams);
        }

        // Both "more optional" views open the same list and log the same event; bind decides which
        // one is shown.
        ViewClick.clicks(mMoreOptionalTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        CompanyListActivity.start(mContext);
                        trackOnClickMoreOptional();
                    }
                });

        ViewClick.clicks(mMoreOptionalHorizontalTv)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        CompanyListActivity.start(mContext);
                        trackOnClickMoreOptional();
                    }
                });
    }

    @Override
    public void bind(ChoiceCompanyNewsShow item) {
        super.bind(item);
        // The dot only depends on update_count being positive; a hide event can clear it until the
        // next bind.
        mRedPointView.setVisibility(item.update_count > 0 ? View.VISIBLE : View.GONE);
        mItemDecoration.setColor(ViewUtils.getColor(mContext, R.color.dn_line_frame_4));
        mCompanyNewsTv.setText(UserManager.getInstance().isLoggedIn() ? R.string.company_news_own : R.string.company_news);
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        // item.data must be non-null, since its size drives the grid width and the span count.
        final int count = item.data.size();
        final int width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(44)) / SPAN_COUNT;
        GridLayoutManager layoutManager;
        // One item gives one column plus 6dp with one span, two items give two columns plus 9dp
        // with two spans, and anything else wraps content with three spans. With the 316px column
        // above at density 3, that is 334px and 659px.
        if (count == SCOURGE_COUNT) {
            layoutParams.width = width + ConvertUtils.dp2px(6);
            layoutManager = new GridLayoutManager(mContext, SCOURGE_COUNT);
        } else if (item.data.size() == THORN_COUNT) {
            layoutParams.width = width * 2 + ConvertUtils.dp2px(9);
            layoutManager = new GridLayoutManager(mContext, THORN_COUNT);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutManager = new GridLayoutManager(mContext, SPAN_COUNT);
        }

        mRecyclerView.setLayoutParams(layoutParams);
        // A new GridLayoutManager is built on each bind so the span count always matches the
        // branch chosen above.
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter.setNewData(item.data);
        mAdapter.setType(20);
        // With the entrance enabled, three or more items show the horizontal entry. A list size is
        // never negative, so any shorter list, empty included, shows the column-width tile. With
        // the entrance disabled, both are hidden.
        if (item.showMoreEntrance && count >= 3) {
            mMoreOptionalTv.setVisibility(View.GONE);
            mMoreOptionalHorizontalTv.setVisibility(View.VISIBLE);
        } else if(item.showMoreEntrance && count >= 0) {
            mMoreOptionalTv.setVisibility(View.VISIBLE);
            mMoreOptionalHorizontalTv.setVisibility(View.GONE);
        } else {
            ViewHelper.setVisibility(View.GONE, mMoreOptionalTv, mMoreOptionalHorizontalTv);
        }
    }

    /**
     * Runs on the main thread; the null check covers a holder whose views were cleared by unbind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if ("com.galnera.action_choice_company_dynamic_hide".equals(event.getAction())) {
            if (null != mRedPointView) {
                mRedPointView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs mItem from an earlier bind. Each stored company is compared with every incoming one.
     * When the ids match and the price or quote change differs, the child view at the stored
     * entry's index is updated in place. Only the visible child views change; mItem.data keeps its
     * old values. With repeated companyIds, indexOf resolves to the first match.
     */
    public void refresh(List<Company> companyList) {
        List<Company> data = mItem.data;
        for (Company old : data) {
            for (Company company : companyList) {
                if (TextUtils.equals(old.companyId, company.companyId) && (!TextUtils.equals(old.share_price, company.share_price) || !TextUtils.equals(old.quote_change, company.quote_change))) {
                    int index = data.indexOf(old);
                    // Positions with no attached child view are skipped, as are child holders of
                    // another type.
                    if (mRecyclerView != null && mRecyclerView.getChildAt(index) != null) {
                        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(index));
                        if (viewHolder instanceof ChoiceCompanyDataChildHolder) {
                            ((ChoiceCompanyDataChildHolder) viewHolder).updateData(company.share_price, company.quote_change);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the "更多" click log with the current and previous page names and refer 12. Any
     * exception is printed and swallowed, so a logging failure does not escape the click handler.
     */
    private void trackOnClickMore() {
        try {
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("25", "更多"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as trackOnClickMore, but the click content is "更多自选".
     */
    private void trackOnClickMoreOptional() {
        try {
            String currentPageName = HaUtils.getActivityPageName(mContext);
            String previousPageName = HaUtils.getActivityPrePage(mContext);
            GalreNia log = GalreNiaFactory.createClickLog(currentPageName, previousPageName, Param.createClickParams("25", "更多自选"));
            log.refer = 12;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

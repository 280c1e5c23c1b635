/*
 * Builds the content view of the investment list sheet. newInstance inflates
 * layout_investment_list and attaches it; onViewCreated binds the views, creates the
 * ProInvestmentListAdapter and wires the close icon. onDataBinding then passes title, subtitle,
 * position and the list on to the adapter. The title, subtitle, position and close listener are
 * plain fields read later, so they must be set before the data is bound. The close icon only calls
 * the OnCloseListener, and dismissing is left to whoever supplied it.
 */
package com.galnera.pro.module.main.optional;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.ui.drawable.DrawableFactory;

import com.galnera.module.choicev2.bean.InvestResearchSimple;

import subscriber.ClickConsumer;

import java.io.Serializable;
import java.util.List;

public class ProInvestmentListBinder extends ViewBinder<List<InvestResearchSimple>> implements Serializable {


    @Bind(R.id.iv_close)
    ImageView mCloseIv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    ProInvestmentListAdapter adapter;
    private OnCloseListener dismissListener;
    private String title;
    private String subtitle;
    /**
     * Passed to the adapter as its level; it stays 0 unless setPosition is called.
     */
    private int position = 0;

    public ProInvestmentListBinder() {
    }

    public interface OnCloseListener {
        void onClose();
    }

    final public static ProInvestmentListBinder newInstance(Context context) {
        ProInvestmentListBinder listBinder = new ProInvestmentListBinder();
        // Inflated with a null parent, so the root has no layout params until it is added to a
        // parent.
        final View view = View.inflate(context, R.layout.layout_investment_list, null);
        listBinder.attachView(view);
        return listBinder;
    }

    private void setupCloseButton() {
        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        if (dismissListener != null) {
                            dismissListener.onClose();
                        }
                    }
                });
    }

    /**
     * Rounds the first two corner radii of the background and fixes the height at ConvertUtils.dp2px(300). It
     * needs layout params, so it must run after the view has a parent.
     */
    private static void setupBackground(View view) {
        final Activity activity = ContextCompactUtils.getActivity(view);
        float radius;
        final Drawable drawable = DrawableFactory.roundRectDrawableRes(
                activity,
                radius = ConvertUtils.dp2px(24.0F),
                radius,
                0,
                0,
                R.color.pro_standard_white_ffffff_dark);
        ViewUtils2.setBackgroundAll(drawable, view);
        // 300 dp in device pixels, for example 900 px at density 3.
        int height = ConvertUtils.dp2px(300.0F);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        ButterKnife.bind(this, view);
        // Posted so that it runs after the view has been placed in the dialog and has layout
        // params; run at once, it would find getLayoutParams returning null.
        view.post(() -> {
            setupBackground(view);
        });
        adapter = new ProInvestmentListAdapter();
        recyclerView.setAdapter(adapter);
        setupCloseButton();
    }

    /**
     * The fields are read each time data is bound, so setters called after a bind take effect only
     * when the data is bound again.
     */
    @Override
    protected void onDataBinding(@NonNull View view, List<InvestResearchSimple> data) {
        adapter.setCode(title);
        adapter.setName(subtitle);
        adapter.setNewData(data);
        adapter.setLevel(position);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDismissListener(OnCloseListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

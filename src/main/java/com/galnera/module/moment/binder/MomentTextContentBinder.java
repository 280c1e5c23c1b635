/*
 * Renders a moment's text in a TextView, folds long text behind an expand label, copies the text
 * on long press and sends taps to the moment's page. When the moment has a url and is not an ad, a
 * see-detail link text is appended. onViewCreated binds the view, resolves the Activity and
 * subscribes to throttled clicks. onDataBinding builds showContent and calls setContentText, which
 * either builds the folded spannable or passes the full text to checkSeeDetail for link styling.
 * Span clicks set mIsClickExpand so the view click from the same tap is swallowed once. The from
 * tag selects the tracking events and the anchor-hall styling.
 */
package com.galnera.module.moment.binder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ClipboardController;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.moment.MomentListFragment;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentJumpController;
import com.galnera.module.moment.info.Moment;
import com.galnera.utils.CenteredImageSpan;
import com.galnera.utils.UMEvent;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class MomentTextContentBinder extends BaseMomentViewBinder<Moment> implements OnClickableSpanListener {

    TextView tvContent;

    private Activity mActivity;
    private String from;
    /**
     * The most recently bound moment; click handlers, spans and the long-press listener read it at
     * click time.
     */
    private Moment mItem;
    /**
     * Text last passed to setContentText, kept so the expand span can re-render without a rebind.
     */
    private String showContent;
    /**
     * Cache of the see-detail string, filled lazily by getOriginalString.
     */
    private String mOriginalString;
    /**
     * Set by span clicks so the throttled view click that follows the same tap is ignored once,
     * then reset.
     */
    private boolean mIsClickExpand;

    public MomentTextContentBinder() {
        // The default origin tag is the adapter's simple class name, and setFrom replaces it.
        // umClickLinke calls from.equals, so from is expected to stay non-null.
        from = MomentAdapter.class.getSimpleName();
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        // Resolves the Activity through ContextCompactUtils. If that throws, the context is cast
        // directly, and that cast throws in turn if the context is not an Activity.
        try {
            mActivity = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mActivity = (Activity) view.getContext();
        }
        // Fills the see-detail cache now that mActivity is set.
        getOriginalString();
        // throttleFirst keeps one tap per second, so repeated taps open the moment once.
        RxView.clicks(tvContent)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // A span already handled this tap, so the flag is consumed and navigation
                        // is skipped.
                        if (mIsClickExpand) {
                            mIsClickExpand = false;
                            return;
                        }
                        // In anchor-hall mode (from "8021") and for origin "6017", a tap on the
                        // text body does not navigate.
                        if (anchorHallMode()) {
                            return;
                        }
                        if (String.valueOf(6017).equals(from)) {
                            return;
                        }
                        MomentJumpController.momentClick(mActivity, mItem, from, mBundle);
                    }
                });

    }

    private String getOriginalString() {
        if (TextUtils.isEmpty(mOriginalString)) {
            mOriginalString = mActivity.getString(R.string.content_see_detail);
        }
        return mOriginalString;
    }

    @Override
    protected void onDataBinding(View view, Moment data) {
        mItem = data;
        // 内容为空时 隐藏tv_content
        if (TextUtils.isEmpty(data.content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        // The listener is reinstalled on every bind and reads mItem when pressed. Returning false
        // on empty content lets the long press fall through to other handlers.
        tvContent.setOnLongClickListener(v -> {
            if (TextUtils.isEmpty(mItem.content)) {
                return false;
            } else {
                ClipboardController.getInstance().copy(mActivity, mItem.content);
                Toasts.showShort(mActivity.getString(R.string.content_copy_to_clipboardm_success));
                return true;
            }
        });
        // Ads and moments without a url show the raw content. Other moments get the see-detail
        // string appended, which checkSeeDetail later recognises as a suffix and turns into a
        // link.
        if (TextUtils.isEmpty(data.url) || data.isAd()) {
            showContent = mItem.content;
        } else {// 非广告/ url 不为空的情况下，动态地将跳转文字拼接到后边
            if (TextUtils.isEmpty(mItem.content)) {
                showContent = "";
            } else {
                showContent = mItem.content + mActivity.getString(R.string.content_see_detail);
            }
        }
        // Ten lines is the fold threshold; mItem.collapse decides whether folding is allowed at
        // all.
        setContentText(tvContent, 10, showContent, mItem.collapse);
        // Anchor-hall mode uses white 14sp text and removes the top margin.
        if (anchorHallMode()) {
            tvContent.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layout.topMargin = 0;
            tvContent.setLayoutParams(layout);
        } 
    }

    private void setContentText(TextView tvContent, int maxLine, String content, boolean collapse) {
        // Empty content clears the view and builds no layout.
        if (TextUtils.isEmpty(content)) {
            tvContent.setText(null);
            return;
        }
        TextPaint tp = tvContent.getPaint();
        // The wrap width is the screen width minus 32dp, not the view's measured width, so the
        // computed line count matches the screen only when that horizontal inset holds.
        int width = getContext().getResources().getDisplayMetrics().widthPixels - Utils.dip2px(getContext(), 32);
        StaticLayout sl = new StaticLayout(content, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        if (collapse) {
            // Folding starts only above maxLine+2 lines. With maxLine 10, text of 13 lines folds
            // to 10 lines, while text of 11 or 12 lines is shown in full.
            if (sl.getLineCount() > maxLine + 2) {// 超过 maxLine + 2 行时需要收起
                // This is the character index where the 0-based line maxLine starts, so the
                // substring keeps the first 10 lines.
                int offset = sl.getLineStart(maxLine);
                // The label is a newline, a placeholder, the open text, two spaces and a
                // placeholder. The first placeholder later holds a spacer image and the last
                // character holds the arrow.
                String collapseWord = "\n" + mActivity.getString(R.string.content_holder_text)
                        + mActivity.getString(R.string.content_open_text)
                        + "  " + mActivity.getString(R.string.content_holder_text);
                String openString = content.substring(0, offset).trim() + collapseWord;
                SpannableString wordtoSpan = new SpannableString(openString);
                Drawable mDrawable = getContext().getResources()
                        .getDrawable(R.drawable.moment_content_trans_holder);
                // The spacer drawable is as wide as the wrap width and 5dp tall.
                mDrawable.setBounds(0, 0, width, Utils.dip2px(getContext(), 5));
                CenteredImageSpan span = new CenteredImageSpan(mDrawable);
                // openString.length() - collapseWord.length() is where the newline sits, so +1 is
                // the character right after it; the spacer span covers exactly that one character.
                int spanStart = openString.length() - collapseWord.length() + 1;
                int spanEnd = openString.length() - collapseWord.length() + 2;
                wordtoSpan.setSpan(span, spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // Colour and 0.88x size cover everything from just after the newline to the end of
                // the label.
                int startCollapse = openString.length() - collapseWord.length() + 1;
                wordtoSpan.setSpan(new ForegroundColorSpan(ViewUtils.getColor(mActivity, R.color.dn_special_1)),
                        startCollapse,
                        openString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new RelativeSizeSpan(0.88f),
                        startCollapse,
                        openString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                Drawable arrow = ContextCompat.getDrawable(mActivity, R.drawable.collapse_down_icon);
                if (arrow != null) {
                    arrow.setBounds(0, 0, Utils.dip2px(12), Utils.dip2px(12));
                    CenteredImageSpan arrowSpan = new CenteredImageSpan(arrow);
                    // The arrow image replaces the final character of the label.
                    wordtoSpan.setSpan(arrowSpan, openString.length() - 1, openString.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // Only the last five characters, which end with the arrow, respond to taps and
                // expand the text.
                wordtoSpan.setSpan(new OpenContentClickableSpan(),
                        openString.length() - 5,
                        openString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(wordtoSpan);

            } else {// 行数不多时不需要收起
                // The text is short enough to show in full, but it may still carry the see-detail
                // suffix.
                tvContent.setText(content);
                checkSeeDetail(tvContent, content);
            }
        } else {
            tvContent.setText(content);
            checkSeeDetail(tvContent, content);
        }
    }

    private void checkSeeDetail(final TextView tvContent, String content) {
        // Styling applies only when the content ends with the see-detail string, which is the case
        // when onDataBinding appended it. The last getOriginalString().length() characters become
        // a coloured, clickable link.
        if (!TextUtils.isEmpty(content) && content.length() >= getOriginalString().length() && content.substring(content.length() - getOriginalString().length()).equals(mActivity.getString(R.string.content_see_detail))) {
            SpannableString wordtoSpan = new SpannableString(content);
            // Anchor-hall mode uses a different link colour from the normal special colour.
            wordtoSpan.setSpan(new ForegroundColorSpan(anchorHallMode() ? ContextCompat.getColor(mActivity, R.color.ababfo) : ViewUtils.getColor(mActivity, R.color.dn_special_1)), wordtoSpan.length() - getOriginalString().length(), wordtoSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // A transparent highlight keeps the tap from leaving a coloured selection on
                    // the link.
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(ContextCompat.getColor(mActivity,
                                android.R.color.transparent));
                    }
                    mIsClickExpand = true;
                    String url = mItem.url;
                    if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
                        url = "http://" + url;
                    }
                    Router.start(mActivity, url, "");
                    umClickLinke();

                    //避免快速点击，对应链接多次跳转
                    if (MomentTextContentBinder.this.tvContent != null) {
                        MomentTextContentBinder.this.tvContent.setEnabled(false);
                        App.getMainHandler().postDelayed(() -> {
                            if (MomentTextContentBinder.this.tvContent != null) {
                                MomentTextContentBinder.this.tvContent.setEnabled(true);
                            }
                        }, 1000);
                    }
                    // Origin tags 6017 and 6001 each send their own open-original log.
                    if (String.valueOf(6017).equals(from)) {
                        trackOnClickOriginalFrom24Detail(String.valueOf(mItem.moment_id));
                    }
                    if (String.valueOf(6001).equals(from)) {
                        trackOnClickOriginalFrom24NewList(String.valueOf(mItem.moment_id));
                    }
                }
            }, wordtoSpan.length() - getOriginalString().length(), wordtoSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(wordtoSpan);
        }
    }

    /**
     * Expands folded text in place when its five-character label is tapped.
     */
    class OpenContentClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            mIsClickExpand = true;
            // Clearing collapse on the shared Moment keeps it expanded on later rebinds, since
            // onDataBinding passes mItem.collapse.
            mItem.collapse = false;
            // Re-renders the stored showContent; with collapse false, the full text and its
            // see-detail link are shown.
            setContentText(tvContent, 10, showContent, mItem.collapse);
            Bundle data = new Bundle();
            data.putBoolean("com.galnera.arg_bundle", mItem.collapse);
            data.putInt("com.galnera.arg_id", mItem.moment_id);
            data.putString("com.galnera.arg_origin", from);
            // The EventBus event carries the new collapse state (false), the moment id and the
            // origin for its subscribers.
            Event event = new Event("com.galnera.actions_moment_content_expand_or_collapse", data);
            EventBus.getDefault().post(event);

            if (String.valueOf(6017).equals(from)) {
                trackOnClickExpandFrom24Detail(String.valueOf(mItem.moment_id));
            }
            if (String.valueOf(6001).equals(from)) {
                trackOnClickExpandFrom24NewList(String.valueOf(mItem.moment_id));
            }
        }
    }


    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    public void onClick(TextView tv, String url) {
        if (mItem == null) {
            return;
        }
        String itemUrl = mItem.url;
        if (!TextUtils.isEmpty(itemUrl) && !itemUrl.startsWith("http")) {
            itemUrl = "http://" + itemUrl;
        }
        Router.start(mActivity, itemUrl, "");
        umClickLinke();
    }

    private void umClickLinke() {
        // Without an item or its user info, no event is sent.
        if (mItem == null || mItem.user_info == null) {
            return;
        }
        // The author viewing their own moment, the list fragment origin and all other origins each
        // log a different event name.
        if (UserManager.getInstance().getUid() != null && UserManager.getInstance().getUid().equals(mItem.user_info.uid)) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "我的24小时_点击查看原文");
        } else {
            if (from.equals(MomentListFragment.class.getSimpleName())) {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "24小时列表_点击查看原文");
            } else {
                UMEvent.eventMap(App.getInstance(), "app_24hours", "TA的24小时_点击查看原文");
            }
        }
    }

    @Override
    public void onLongClick(TextView tv, String url) {
    }

    /**
     * 是否为TA主持时场景
     */
    private boolean anchorHallMode() {
        // Anchor-hall mode is identified by the origin tag "8021".
        return String.valueOf(8021).equals(from);
    }

    /**
     * Builds a click log for the current and previous page with the expand label and tags it with
     * the moment id. Any exception is printed and swallowed, so tracking cannot break the click.
     */
    private void trackOnClickExpandFrom24Detail(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击展开"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the expand log, but with the open-original label.
     */
    private void trackOnClickOriginalFrom24Detail(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击原文"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same expand log as the 24-detail variant; only the calling origin (6001) differs.
     */
    private void trackOnClickExpandFrom24NewList(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击展开"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same open-original log as the 24-detail variant, called for origin 6001.
     */
    private void trackOnClickOriginalFrom24NewList(String momentId) {
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(getContext()),
                    HaUtils.getActivityPrePage(getContext()),
                    Param.createClickParams("点击原文"));
            log.objectId = HaUtils.parseInt(momentId);
            log.objectType = ObjectType.MOMENT;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * A bottom bar for a dynamic's details that shows an agree button with a count and a disagree
 * button, and reports taps on either to registered listeners. Construction inflates the bar
 * layout, binds its child views and attaches the click handlers. setStatus(Dynamic) maps the
 * item's agree and disagree flags onto one of three display modes, which setStatus(int, ...) then
 * paints. Listeners sit in a lazily created list shared by the add and remove methods and both
 * click paths, each of which treats a null list as empty. A tap does not restyle the bar; callers
 * repaint it by calling setStatus again.
 */
package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态详情底部可同意反对 bar
 */
public class AgreeBarView extends DnFrameLayout {

    /**
     * Status codes passed to listeners and to setStatus. MENU_ID_EMPTY means neither choice is
     * made.
     */
    public static final int MENU_ID_EMPTY = 0;
    public static final int MENU_ID_AGREE = 1;
    public static final int MENU_ID_DISAGREE = 2;

    /**
     * Null until the first addOnClickStatusListener call. A listener added twice is notified twice
     * per tap, because ArrayList keeps duplicates.
     */
    private List<OnClickStatusListener> mOnClickStatusListenerList;

    ImageView mAgreeArrowIv;
    DnTextView mAgreeNumTv;
    DnTextView mAgreeTextTv;
    LinearLayout mAgreeLl;
    ImageView mDisagreeArrowIv;
    DnTextView mDisagreeTextTv;
    LinearLayout mDisagreeLl;

    public AgreeBarView(Context context) {
        this(context, null);
    }

    public AgreeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AgreeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View view = View.inflate(getContext(), R.layout.layout_dynamic_bottom_agree_bar, null);
        addView(view);
        // Binding has to come before setupViews, because setupViews reads mAgreeLl and
        // mDisagreeLl, which are null until bound.
        ButterKnife.bind(this, view);
        setupViews();
    }

    private void setupViews() {
        ViewClick.clicks(mAgreeLl, view -> {
            onClickAgreeInternal();
        });
        ViewClick.clicks(mDisagreeLl, view -> {
            onClickDisagreeInternal();
        });
    }

    /**
     * Notifies every listener in the order they were added, passing MENU_ID_AGREE. With no
     * listener registered, the tap is ignored.
     */
    private void onClickAgreeInternal() {
        if (mOnClickStatusListenerList == null) {
            return;
        }
        for (OnClickStatusListener listener : mOnClickStatusListenerList) {
            listener.onClick(MENU_ID_AGREE);
        }
    }

    /**
     * Same as the agree path, but passes MENU_ID_DISAGREE.
     */
    private void onClickDisagreeInternal() {
        if (mOnClickStatusListenerList == null) {
            return;
        }
        for (OnClickStatusListener listener : mOnClickStatusListenerList) {
            listener.onClick(MENU_ID_DISAGREE);
        }
    }

    /**
     * isAgree takes priority over isDisagree when both are set. Both counts pass through
     * Utils.affectNumConvert before display. A null item shows the empty mode with blank counts.
     */
    public void setStatus(Dynamic dynamic) {
        if (dynamic == null) {
            setStatus(MENU_ID_EMPTY, false, "", "");
            return;
        }
        // Example: isAgree true with agreeNum 12 leads to setStatus(MENU_ID_AGREE, true, converted
        // 12, converted disagreeNum), which highlights the agree side and hides the disagree area.
        if (dynamic.isAgree) {
            setStatus(MENU_ID_AGREE, true, Utils.affectNumConvert(dynamic.agreeNum), Utils.affectNumConvert(dynamic.disagreeNum));
        } else if (dynamic.isDisagree) {
            setStatus(MENU_ID_DISAGREE, true, Utils.affectNumConvert(dynamic.agreeNum), Utils.affectNumConvert(dynamic.disagreeNum));
        } else {
            setStatus(MENU_ID_EMPTY, false, Utils.affectNumConvert(dynamic.agreeNum), Utils.affectNumConvert(dynamic.disagreeNum));
        }
    }

    /**
     * Each branch sets every widget it touches, so no icon, color or label from the previous mode
     * lingers. A menuId other than 0, 1 or 2 matches no case and leaves the bar unchanged.
     */
    public void setStatus(int menuId, boolean isSelected, String agreeNum, String disagreeNum) {
        switch (menuId) {
            case MENU_ID_AGREE:
                // Agree mode: isSelected picks the highlighted or normal icon and colors. The
                // label switches to the agreed string and agreeNum is shown.
                mAgreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), isSelected ? R.drawable.ic_dynamic_yes : R.drawable.ic_dynamic_yes_nor));
                mAgreeTextTv.setTextColorSupport(isSelected ? R.color.dn_assist_text_13 : R.color.dn_content_11);
                mAgreeTextTv.setText(R.string.dynamic_agreed_text);
                mAgreeNumTv.setTextColorSupport(isSelected ? R.color.dn_number_2 : R.color.dn_number_20);
                mAgreeNumTv.setText(agreeNum);
                mAgreeLl.setVisibility(VISIBLE);
                mDisagreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_dynamic_no_nor));
                mDisagreeTextTv.setTextColorSupport(R.color.dn_content_11);
                mDisagreeTextTv.setText(null);
                // When selected, GONE removes the disagree area from layout, leaving only the
                // agree side. When not selected, both sides stay visible and the disagree side
                // keeps its normal look.
                mDisagreeLl.setVisibility(isSelected ? GONE : VISIBLE);
                break;
            case MENU_ID_DISAGREE:
                // Disagree mode mirrors the agree branch: the disagree side is highlighted and
                // labelled, the agree count is cleared, and a selected state hides the agree area.
                mDisagreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), isSelected ? R.drawable.ic_dynamic_no : R.drawable.ic_dynamic_no_nor));
                mDisagreeTextTv.setTextColorSupport(isSelected ? R.color.dn_assist_text_13 : R.color.dn_content_11);
                mDisagreeTextTv.setText(getContext().getString(R.string.dynamic_disagree_text));
                mDisagreeLl.setVisibility(VISIBLE);
                mAgreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_dynamic_yes_nor));
                mAgreeNumTv.setTextColorSupport(R.color.dn_content_11);
                mAgreeNumTv.setText(null);
                mAgreeLl.setVisibility(isSelected ? GONE : VISIBLE);
                break;
            case MENU_ID_EMPTY:
                // Empty mode: both sides show normal icons and colors. The agree side shows the
                // plain agree string and agreeNum, the disagree label is cleared, and both areas
                // are visible.
                mAgreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_dynamic_yes_nor));
                mAgreeTextTv.setTextColorSupport(R.color.dn_content_11);
                mAgreeTextTv.setText(R.string.dynamic_agree_text);
                mAgreeNumTv.setTextColorSupport(R.color.dn_number_20);
                mAgreeNumTv.setText(agreeNum);
                mAgreeLl.setVisibility(VISIBLE);
                mDisagreeArrowIv.setImageResource(ViewUtils.getResource(getContext(), R.drawable.ic_dynamic_no_nor));
                mDisagreeTextTv.setTextColorSupport(R.color.dn_content_11);
                mDisagreeTextTv.setText(null);
                mDisagreeLl.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Creates the list on first use and appends to it, so notification order follows registration
     * order.
     */
    public void addOnClickStatusListener(OnClickStatusListener listener) {
        if (mOnClickStatusListenerList == null) {
            mOnClickStatusListenerList = new ArrayList<>();
        }
        mOnClickStatusListenerList.add(listener);
    }

    /**
     * Removes the first matching entry. It does nothing when no listener was ever added or this
     * one is not present.
     */
    public void removeOnClickStatusListener(OnClickStatusListener listener) {
        if (mOnClickStatusListenerList == null) {
            return;
        }
        mOnClickStatusListenerList.remove(listener);
    }

    /**
     * Receives MENU_ID_AGREE or MENU_ID_DISAGREE. The bar itself never sends MENU_ID_EMPTY.
     */
    public interface OnClickStatusListener {
        void onClick(int status);
    }
}

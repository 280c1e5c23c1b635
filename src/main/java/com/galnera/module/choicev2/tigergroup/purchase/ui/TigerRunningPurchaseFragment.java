/*
 * Runs a step-by-step purchase flow inside one container by swapping child fragments: message
 * writing, orders, audit hint, not approved and approved success. parseArguments reads the
 * launching Intent to pick the start page and the renew flag, and initIndex then shows that page.
 * next and back move between pages based on the static CURRENT_INDEX. Each show method reuses a
 * child cached in mFragmentMap or adds a new one, hides the other cached children, pushes the
 * current flags into the shown child, commits, and records the new index. onViewCreated creates
 * the map, and onActivityCreated, which runs after it, shows the first page.
 */
package com.galnera.module.choicev2.tigergroup.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galnera.R;
import com.galnera.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TigerRunningPurchaseFragment extends BaseFragment {
    /**
     * Static, so one value is shared by every instance of this fragment and outlives any single
     * instance. parseArguments resets it to MESSAGE_WRITE on each start.
     */
    public static int CURRENT_INDEX;
    /**
     * 消息填写页面
     */
    public static final int MESSAGE_WRITE = 1;
    /**
     * 订单、购买页面
     */
    public static final int ORDERS = 2;
    /**
     * 审核、已通过、去填写、去咨询、客服的信息 页面
     */
    public static final int AUDIT_HINT = 3;
    /**
     * 未通过
     */
    public static final int NOT_APPROVED = 4;
    /**
     * 审核通过
     */
    public static final int APPROVED_SUCCESS = 5;
    /**
     * 虎跑专栏 TMT
     */
    public static final int TIGER_RUNNING_TECH = 27;

    /**
     * 虎跑专栏 消费
     */
    public static final int TIGER_RUNNING_RETAIL = 28;

    public static final String FRAGMENT_TAG = "TigerRunningPurchaseFragment";

    private int mOrigin;
    private String mPhoneNumber;

    private boolean debug = false;

    /**
     * Holds one cached child per page class, so showing a page again reuses its instance instead
     * of adding a new one.
     */
    private HashMap<Class, BaseFragment> mFragmentMap;
    private String mPopularizeCode;
    private boolean mRenew;
    /**
     * Null unless setOrderInfo was called. It is passed to the orders page each time that page is
     * shown.
     */
    private String mOrderNo;
    /**
     * Defaults to -1 when the Intent has no column id extra. setColumnId can overwrite it, but
     * children receive the new value only the next time their page is shown.
     */
    private int mColumnId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentMap = new HashMap<>();
        // After recreation the child manager already holds restored children. Registering them
        // here makes the show methods call show rather than add a second copy.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                mFragmentMap.put(child.getClass(), (BaseFragment) child);
            }
        }
        //debug 模块
        debug = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseArguments();
        initIndex();
    }

    private void parseArguments() {
        // Reset before any early return, so a missing bundle or missing Intent still starts at
        // message writing.
        CURRENT_INDEX = MESSAGE_WRITE;
        if (getArguments() == null) {
            return;
        }
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (intent == null) {
            return;
        }
        // The status checks are independent, and the values differ, so at most one matches. For
        // example, status 7 sets NOT_APPROVED. Status 1 keeps MESSAGE_WRITE but sets mRenew. A
        // missing extra gives -1 and leaves the defaults.
        int status = intent.getIntExtra("com.galnera.arg_status", -1);
        if (status == 6) {//已经审核通过
            CURRENT_INDEX = AUDIT_HINT;
        }
        if (status == 7) {//已经审核未通过
            CURRENT_INDEX = NOT_APPROVED;
        }
        if (status == 1) {
            mRenew = true;
        }

        // None of the activity's launchActivity overloads put this extra, so Intents from them
        // leave the id at -1.
        mColumnId = intent.getIntExtra("com.galnera.arg_column_id", -1);
        mOrigin = intent.getIntExtra("com.galnera.arg_origin", -1);
        mPhoneNumber = intent.getStringExtra("com.galnera.arg_string");
        mPopularizeCode = intent.getStringExtra("com.galnera.arg_code");
    }

    /**
     * 默认第一页
     */
    private void initIndex() {
        setCurrentPage(CURRENT_INDEX);
    }

    /**
     * Forward moves: MESSAGE_WRITE goes to ORDERS. ORDERS finishes the activity when renewing and
     * otherwise goes to AUDIT_HINT. AUDIT_HINT finishes the activity. NOT_APPROVED and
     * APPROVED_SUCCESS do nothing.
     */
    public void next() {
        switch (CURRENT_INDEX) {
            case MESSAGE_WRITE:
                CURRENT_INDEX = ORDERS;
                setCurrentPage(CURRENT_INDEX);
                break;
            case ORDERS:
                if (mRenew) {
                    // A renewal ends after the orders page and never reaches the audit hint page.
                    getActivity().finish();
                } else {
                    CURRENT_INDEX = AUDIT_HINT;
                    setCurrentPage(AUDIT_HINT);
                }
                break;
            case AUDIT_HINT:
                getActivity().finish();
                break;
            default:
        }
    }

    /**
     * Each show method sets CURRENT_INDEX itself after committing, so callers need not. For an
     * index outside the five pages nothing is shown and CURRENT_INDEX keeps its value.
     */
    public void setCurrentPage(int index) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        switch (index) {
            //节点1：内容填写
            case MESSAGE_WRITE:
                showMessageWritePage(fragmentTransaction);
                break;
            //节点二：订单、购买情况
            case ORDERS:
                showOrdersPage(fragmentTransaction);
                break;
            //节点三：审核中、已通过、填写合同的的页面
            case AUDIT_HINT:
                showSubmitUserInfoSuccess(fragmentTransaction);
                break;
            //节点四：未通过页面
            case NOT_APPROVED:
                showNotApprovedPage(fragmentTransaction);
                break;
            case APPROVED_SUCCESS:
                showApprovedSuccessPage(fragmentTransaction);
                break;
            default:
        }

    }

    /**
     * No status in parseArguments selects this page, and next never moves to it, so only a direct
     * setCurrentPage(APPROVED_SUCCESS) call shows it.
     */
    private void showApprovedSuccessPage(FragmentTransaction fragmentTransaction) {
        // Custom animations apply only to add, show and hide operations recorded after this call,
        // so it must come first.
        fragmentTransaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        if (mFragmentMap.get(ApprovedSuccessPageFragment.class) == null) {
            mFragmentMap.put(ApprovedSuccessPageFragment.class, ApprovedSuccessPageFragment.newInstance(null));
            fragmentTransaction.add(R.id.fl_content, mFragmentMap.get(ApprovedSuccessPageFragment.class));
        } else {
            fragmentTransaction.show(mFragmentMap.get(ApprovedSuccessPageFragment.class));
        }
        // Hides every other cached child, so only this page stays visible in fl_content.
        hint(fragmentTransaction, mFragmentMap.get(ApprovedSuccessPageFragment.class));
        BaseFragment baseFragment = mFragmentMap.get(ApprovedSuccessPageFragment.class);
        if (baseFragment instanceof ApprovedSuccessPageFragment) {
            ApprovedSuccessPageFragment fragment = (ApprovedSuccessPageFragment) baseFragment;
            fragment.setDebug(debug);
            fragment.setRenewStatus(mRenew);
            fragment.setShareInfo(null);
        }
        // Allowing state loss lets a page change after the activity's state is saved proceed
        // without an exception. Such a change may not survive a later restore.
        fragmentTransaction.commitAllowingStateLoss();
        CURRENT_INDEX = APPROVED_SUCCESS;
    }

    /**
     * Matches by simple class name rather than by instance. Every cached child whose class simple
     * name differs from the given fragment's is hidden, and the given fragment itself is skipped.
     */
    private void hint(FragmentTransaction fragmentTransaction, BaseFragment baseFragment) {
        if (mFragmentMap != null) {
            Set<Map.Entry<Class, BaseFragment>> set = mFragmentMap.entrySet();
            for (Map.Entry<Class, BaseFragment> entry : set) {
                BaseFragment fragment = entry.getValue();
                if (fragment.getClass().getSimpleName().equals(baseFragment.getClass().getSimpleName())) {
                    continue;
                }
                fragmentTransaction.hide(fragment);
            }
        }
    }

    private void showNotApprovedPage(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        // The phone number reaches this page only through its creation bundle, so a reused
        // instance keeps the number it was created with. The debug, renew and column values, by
        // contrast, are set on every show.
        if (mFragmentMap.get(TigerGroupNotApprovedPageFragment.class) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("com.galnera.arg_string", mPhoneNumber);
            mFragmentMap.put(TigerGroupNotApprovedPageFragment.class, TigerGroupNotApprovedPageFragment.newInstance(bundle));
            fragmentTransaction.add(R.id.fl_content, mFragmentMap.get(TigerGroupNotApprovedPageFragment.class));
        } else {
            fragmentTransaction.show(mFragmentMap.get(TigerGroupNotApprovedPageFragment.class));
        }
        hint(fragmentTransaction, mFragmentMap.get(TigerGroupNotApprovedPageFragment.class));
        BaseFragment baseFragment = mFragmentMap.get(TigerGroupNotApprovedPageFragment.class);
        if (baseFragment instanceof TigerGroupNotApprovedPageFragment) {
            TigerGroupNotApprovedPageFragment fragment = (TigerGroupNotApprovedPageFragment) baseFragment;
            fragment.setDebug(debug);
            fragment.setRenewStatus(mRenew);
            fragment.setColumnId(mColumnId);
        }
        fragmentTransaction.commitAllowingStateLoss();
        CURRENT_INDEX = NOT_APPROVED;
    }

    private void showSubmitUserInfoSuccess(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        // Built the same way as the not-approved page: the phone number goes in at creation, and
        // the flags and column id are set on each show.
        if (mFragmentMap.get(AuditHintFragment.class) == null) {
            Bundle bundle = new Bundle();
            bundle.putString("com.galnera.arg_string", mPhoneNumber);
            mFragmentMap.put(AuditHintFragment.class, AuditHintFragment.newInstance(bundle));
            fragmentTransaction.add(R.id.fl_content, mFragmentMap.get(AuditHintFragment.class));
        } else {
            fragmentTransaction.show(mFragmentMap.get(AuditHintFragment.class));
        }
        hint(fragmentTransaction, mFragmentMap.get(AuditHintFragment.class));
        BaseFragment baseFragment = mFragmentMap.get(AuditHintFragment.class);
        if (baseFragment instanceof AuditHintFragment) {
            AuditHintFragment fragment = (AuditHintFragment) baseFragment;
            fragment.setDebug(debug);
            fragment.setRenewStatus(mRenew);
            fragment.setColumnId(mColumnId);
        }
        fragmentTransaction.commitAllowingStateLoss();
        CURRENT_INDEX = AUDIT_HINT;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiger_running_purchase;
    }

    private void showOrdersPage(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        // Created with null arguments; all its data comes through the setters below on each show.
        if (mFragmentMap.get(OrdersFragment.class) == null) {
            mFragmentMap.put(OrdersFragment.class, OrdersFragment.newInstance(null));
            fragmentTransaction.add(R.id.fl_content, mFragmentMap.get(OrdersFragment.class));
        } else {
            fragmentTransaction.show(mFragmentMap.get(OrdersFragment.class));
        }
        hint(fragmentTransaction, mFragmentMap.get(OrdersFragment.class));
        BaseFragment baseFragment = mFragmentMap.get(OrdersFragment.class);
        if (baseFragment instanceof OrdersFragment) {
            OrdersFragment fragment = (OrdersFragment) baseFragment;
            fragment.setDebug(debug);
            fragment.setRenewStatus(mRenew);
            // Whatever setOrderInfo last stored, or null if it was never called.
            fragment.setOrderInfo(mOrderNo);
            fragment.setPopularizeCode(mPopularizeCode);
            fragment.setColumnId(mColumnId);
        }
        fragmentTransaction.commitAllowingStateLoss();
        CURRENT_INDEX = ORDERS;
    }

    private void showMessageWritePage(FragmentTransaction fragmentTransaction) {
        fragmentTransaction.setCustomAnimations(R.anim.anim_enter_alpha_search, R.anim.anim_exit_alpha_search);
        // Created with null arguments; receives debug, renew and column id on every show.
        if (mFragmentMap.get(MessageWriteFragment.class) == null) {
            mFragmentMap.put(MessageWriteFragment.class, MessageWriteFragment.newInstance(null));
            fragmentTransaction.add(R.id.fl_content, mFragmentMap.get(MessageWriteFragment.class));
        } else {
            fragmentTransaction.show(mFragmentMap.get(MessageWriteFragment.class));
        }
        hint(fragmentTransaction, mFragmentMap.get(MessageWriteFragment.class));
        BaseFragment baseFragment = mFragmentMap.get(MessageWriteFragment.class);
        if (baseFragment instanceof MessageWriteFragment) {
            MessageWriteFragment fragment = (MessageWriteFragment) baseFragment;
            fragment.setDebug(debug);
            fragment.setRenewStatus(mRenew);
            fragment.setColumnId(mColumnId);
        }
        fragmentTransaction.commitAllowingStateLoss();
        CURRENT_INDEX = MESSAGE_WRITE;
    }

    /**
     * The bundle is expected to carry the launching Intent under "com.galnera.arg_intent". Without
     * it, the flow starts at message writing with default values.
     */
    public static TigerRunningPurchaseFragment newInstance(Bundle bundle) {
        TigerRunningPurchaseFragment fragment = new TigerRunningPurchaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only ORDERS steps back inside this fragment, to message writing. No transaction here uses
     * addToBackStack, so the other pages hand back straight to the activity.
     */
    public void back() {
        switch (CURRENT_INDEX) {
            case MESSAGE_WRITE:
                getActivity().onBackPressed();
                break;
            case ORDERS:
                setCurrentPage(TigerRunningPurchaseFragment.MESSAGE_WRITE);
                break;
            case NOT_APPROVED:
            case AUDIT_HINT:
            case APPROVED_SUCCESS:
                getActivity().onBackPressed();
                break;
            default:
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only on the orders page, turning it into a step back to message
        // writing. Returning false lets the activity apply its default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && CURRENT_INDEX == ORDERS) {
            back();
            return true;
        }
        return false;
    }

    /**
     * Stores the value only. The orders page picks it up the next time setCurrentPage(ORDERS)
     * runs.
     */
    public void setOrderInfo(String orderNo) {
        mOrderNo = orderNo;
    }

    public void setColumnId(int columnId) {
        mColumnId = columnId;
    }
}

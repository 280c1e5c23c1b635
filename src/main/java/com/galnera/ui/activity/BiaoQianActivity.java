/*
 * Lets the user pick system tags in one flow layout and add or remove their own tags in a second
 * one. initData either rebuilds both lists from values cached in Settings or fetches them through
 * ProfileDataRepo; the fetch callback caches the result and re-enters initData. BiaoqianAdapter
 * builds both adapters over the live lists and wires tag listeners. mOnClick adds a typed tag,
 * quits, or finishes through getIds, which saves the selection and posts the chosen tags as a
 * sticky ListMessageEvent before closing. After each change to user_list, syncUserLabelCount
 * passes the new count to the system layout.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.net.responses.VipDataResponse;
import com.galnera.module.profile.datarepo.ProfileDataRepo;
import com.galnera.utils.Global;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.ListMessageEvent;
import com.galnera.widget.flowlayout.FlowLayout;
import com.galnera.widget.flowlayout.TagAdapter;
import com.galnera.widget.flowlayout.TagAddOrDelFlowLayout;
import com.galnera.widget.flowlayout.TagFlowLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BiaoQianActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder, which requires each of these views in the layout, and
     * set back to null on unbind.
     */
    TagFlowLayout mFlowLayout;
    TagAddOrDelFlowLayout id_myflowlayout;
    EditText edit_add;
    ImageView mLabelIv;

    private TagAdapter<Label> mSysAdapter;
    private TagAdapter<Label> mUserAdapter;
    /**
     * list holds the system tags in display order, so the positions in select_list and in
     * mFlowLayout.getSelectedList index into it.
     */
    public List<Label> list = new ArrayList<>();
    public List<Label> user_list = new ArrayList<>();
    /**
     * getIds fills ids with the chosen tags, inserting each one at index 0.
     */
    public List<Label> ids = new ArrayList<>();

    public BiaoQianActivity instance;
    public List<Label> all_list = new ArrayList<>();

    /**
     * Positions of system tags to preselect, restored from Settings.
     */
    public List<Integer> select_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is the context for the inflater and the target of setTitle inside the
        // listeners.
        instance = this;
        // The add button starts disabled; afterTextChanged turns it on only while the input has
        // text.
        ViewHelper.setEnabled(false, mLabelIv);
        initData();
    }

    private void initData() {
        // A cached system list means both lists are rebuilt from Settings; otherwise they are
        // fetched, and the fetch calls back into initData once it has cached system tags.
        if (Settings.getBiaoqiansys() != null) {
            // Fresh lists are created first, so a missing cached user list leaves user_list empty
            // rather than holding earlier contents.
            list=new ArrayList<>();
            user_list=new ArrayList<>();
            if (Settings.getBiaoqiansys() != null) {
                list = Settings.getBiaoqiansys();
            }
            if (Settings.getBiaoqianmy() != null) {
                user_list = Settings.getBiaoqianmy();
                // The count is synced before the adapters exist, so the system layout already
                // knows how many user tags there are.
                syncUserLabelCount();
            }
            //系统数据
            if (list.size() <= 0)
            {
                mFlowLayout.setVisibility(View.GONE);
            }

            // An empty or missing saved selection keeps select_list as it was.
            if(Settings.getBiaoqianIntSelect() != null && Settings.getBiaoqianIntSelect().size()>0)
            {
                select_list=Settings.getBiaoqianIntSelect();
            }
            //用户数据
            if(user_list.size()<=0)
            {
                id_myflowlayout.setVisibility(View.GONE);
            }

            BiaoqianAdapter();
        }
        else
        {
            getDataBiaoqian();
        }
    }

    /**
     * Both adapters wrap list and user_list themselves, so changing those lists and calling
     * notifyDataChanged redraws the tags without building a new adapter.
     */
    public void BiaoqianAdapter() {
        LayoutInflater mInflater = LayoutInflater.from(instance);
        //用户关注
        mUserAdapter = new TagAdapter<Label>(user_list) {
            @Override
            public View getView(FlowLayout parent, int position, Label model) {
                // attachToRoot is false, so the parent only supplies layout params and the flow
                // layout adds the view itself.
                FrameLayout view = (FrameLayout) mInflater.inflate(R.layout.custom_area, id_myflowlayout, false);
                TextView textview = (TextView) view.findViewById(R.id.textview);
                textview.setText(model.title.toString());
                // User tags are always drawn in the selected state.
                textview.setSelected(true);
                return view;
            }


        };
        id_myflowlayout.setAdapter(mUserAdapter);
        //系统标签选项
        mSysAdapter = new TagAdapter<Label>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Label model) {
                TextView view = (TextView) mInflater.inflate(R.layout.default_area, id_myflowlayout, false);
                view.setText(model.title.toString());
                return view;
            }
        };

        mFlowLayout.setAdapter(mSysAdapter);
        // setSelectedList takes an int array, so the boxed positions are copied into one; for
        // example select_list [0, 3] becomes {0, 3}.
        if (select_list != null && select_list.size() > 0) {
            int[] a = new int[select_list.size()];
            for (int m = 0; m < select_list.size(); m++) {
                a[m] = select_list.get(m);
            }
            mSysAdapter.setSelectedList(a);
        }

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Flips the model's is_selected flag between 0 and 1, separately from the layout's
                // own selection set.
                if(list.get(position).is_selected==1)
                {
                    list.get(position).is_selected=0;
                }
                else
                {
                    list.get(position).is_selected=1;
                }
                syncUserLabelCount();
                return true;
            }

        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The title shows the selected positions, for example "choose:[0, 3]".
                instance.setTitle("choose:" + selectPosSet.toString());
            }

        });
        id_myflowlayout.setOnTagClickListener(new TagAddOrDelFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tap removes the user tag at that position, since this adapter wraps user_list.
                if (user_list != null && user_list.size() > 0) {
                    Log.e("size", "mFlowLayout" + mFlowLayout.getSelectedList().size());
                    Log.e("size", "userlist" + user_list.size());
                    Log.e("focus_id", "focus_id" + user_list.get(position).focus_id);
                    user_list.remove(position);
                    syncUserLabelCount();
                    if (mUserAdapter != null) {
                        // Redraw only after the count is synced, so the system layout and the user
                        // tags show the same number.
                        mUserAdapter.notifyDataChanged();
                    }
                }
                return true;
            }

        });
        id_myflowlayout.setOnSelectListener(new TagAddOrDelFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                instance.setTitle("choose:" + selectPosSet.toString());
            }
        });
    }


    /**
     * Passes 0 when user_list is null, and does nothing if the layout field is not bound.
     */
    private void syncUserLabelCount() {
        if (mFlowLayout != null) {
            mFlowLayout.syncUserLabelCount(user_list == null ? 0 : user_list.size());
        }
    }

    public void mOnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_label:
                // Adding is refused once selected system tags plus user tags reach five; for
                // example 3 selected + 2 user = 5 shows the toast.
                if( mFlowLayout.getSelectedList().size()+user_list.size() < 5) {

                    if (user_list != null) {
                        // Empty input adds nothing and shows no message.
                        if (ObjectUtils.isNotEmpty(edit_add.getText().toString())) {
                            // initData hides this layout when the user list is empty, so the first
                            // added tag has to show it again.
                            if (id_myflowlayout.getVisibility() != View.VISIBLE) {
                                id_myflowlayout.setVisibility(View.VISIBLE);
                            }
                            Label label = new Label();
                            // Every added tag gets this same fixed focus_id.
                            label.focus_id = "101";
                            label.title = edit_add.getText().toString();
                            user_list.add(label);
                            syncUserLabelCount();
                            if (mUserAdapter != null) {
                                mUserAdapter.notifyDataChanged();
                            }
                            // Clearing the text fires afterTextChanged, which disables the add
                            // button again.
                            edit_add.setText("");
                        }
                    }
                }
                else
                {
                    Toasts.showShort(R.string.max_attention_category);
                }
                break;
            case R.id.text_quit:
                finish();
                break;
            case R.id.text_over:
                // At least one tag in total, system or user, is needed to finish.
                if (mFlowLayout.getSelectedList().size() +user_list.size() > 0) {
                    //用户自定义的关注化

                    if(ObjectUtils.isEmpty(user_list))
                    {
                        // An empty user list removes the cached entry instead of saving an empty
                        // list.
                        Settings.removeBiaqianMy();
                    }
                    else
                    {
                        Settings.saveBiaoqianmy(user_list);
                    }
                    getIds();
                }
                else
                {
                    Toasts.showShort(R.string.choose_attention_category);
                }
                break;
        }
    }
    public void afterTextChanged(Editable s) {
        mLabelIv.setEnabled(ObjectUtils.isNotEmpty(s));
    }
    public void getIds() {
        // The selected positions are copied so they can be looped over by index and saved.
        List<Integer> pos = new ArrayList<>();
        for (Integer i : mFlowLayout.getSelectedList()) {
            pos.add(i);
        }
        if (pos.size() > 0) {
            for (int i = 0; i < pos.size(); i++) {
                // Each tag is inserted at index 0, so system tags end up in reverse order of the
                // selected positions.
                ids.add(0, list.get(pos.get(i)));//系统
            }
        }
        if(ObjectUtils.isEmpty(pos))
        {
            Settings.removeBiaqianIntSelect();
        }
        else
        {
            Settings.saveBiaoqianIntSelect(pos);
        }
        Log.e("saveBiaoqianSelect","ids"+ids.toString());
        // At this point ids holds only system tags; user tags are added after it is saved.
        Settings.saveBiaoqianSelect(ids);
        // Inserting at 0 puts user tags, reversed, ahead of the system tags: with positions [2, 5]
        // and user tags [a, b], ids goes [L5, L2] and then [b, a, L5, L2].
        for (int i = 0; i < user_list.size(); i++) {
            ids.add(0, user_list.get(i));//用户自定义
        }
        Settings.saveBiaoqiansys(list);
        Settings.saveBiaoqianmy(user_list);
        // Because the event is sticky, a subscriber that registers after this screen closes still
        // receives it.
        EventBus.getDefault().postSticky(new ListMessageEvent(ids, 3));
        finish();
    }

    /**
     * The cached system and user lists are removed before the request, so a response that fills
     * neither list leaves neither cached.
     */
    public void getDataBiaoqian() {


        Settings.removeBiaqianMy();
        Settings.removeBiaqiansys();
        // The request runs on the io scheduler and results arrive on the main thread;
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed.
        new ProfileDataRepo().getDataBiaoqian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<VipDataResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VipDataResponse>> responseResponse) {
                        // A null response, body or data returns without building any views.
                        if (responseResponse == null || responseResponse.body() == null
                                || responseResponse.body().data == null) {
                            return;
                        }
                        VipDataResponse model = responseResponse.body().data;
                        if (model.focus_list != null && model.focus_list.length > 0) {
                            // The lists are cleared and refilled rather than replaced, so anything
                            // holding these same list objects sees the new contents.
                            if (list != null && list.size() > 0) {
                                list.clear();
                            }
                            Collections.addAll(list, model.focus_list);
                            Settings.saveBiaoqiansys(list);
                        }
                        // An empty or missing user tag array keeps user_list and its cache
                        // unchanged.
                        if (model.user_focus_list != null && model.user_focus_list.length > 0) {
                            if (user_list != null && user_list.size() > 0) {
                                user_list.clear();
                            }
                            Collections.addAll(user_list, model.user_focus_list);
                            Settings.saveBiaoqianmy(user_list);
                        }

                        // Rebuilds the views from the lists just written to Settings. With no
                        // system tags nothing is cached, so the views are built here instead of
                        // fetching again.
                        if (Settings.getBiaoqiansys() != null) {
                            initData();
                        } else {
                            mFlowLayout.setVisibility(View.GONE);
                            syncUserLabelCount();
                            BiaoqianAdapter();
                        }
                    }
                });


    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Returns early when the base class created no immersion bar, since there is nothing to
        // style.
        if (null == mImmersionBar) {
            return;
        }
        // Bar colours come from ViewUtils, and the status bar uses dark icons only when dark mode
        // is off.
        mImmersionBar.statusBarColor(ViewUtils.getStatusBarColorRes())
                .navigationBarColor(ViewUtils.getNavigationBarColorRes())
                .statusBarDarkFont(Global.DARK_MODE ? false : true, 0.2f)
                .init();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // The bars are styled again so their colours follow the new mode.
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_biaoqian;
    }
}

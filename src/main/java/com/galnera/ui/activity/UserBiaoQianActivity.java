/*
 * Lets the user pick labels to follow from a flow of default labels, and keep a second flow of
 * labels they added themselves, then sends the chosen ids to the server. onCreate calls
 * loadCachedLabels, which builds the screen from the PreferenceStore lists through
 * initFlowLayouts, or calls fetchLabelsFromServer when no default list is cached. Adding, removing
 * and confirming each send a UserRepository request whose result is handled on the main thread and
 * dropped once the activity is destroyed. The paths that add or remove a user label also rewrite
 * the cached user list.
 */
package com.galnera.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.Label;
import com.galnera.component.net.responses.BiaoQiaoResponse;
import com.galnera.component.net.responses.VipBiaoQianDataResponse;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.flowlayout.FlowLayout;
import com.galnera.widget.flowlayout.TagAddOrDelFlowLayout;
import com.galnera.widget.flowlayout.TagAdapter;
import com.galnera.widget.flowlayout.TagFlowLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import app.player.FinishCallback;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * 用户标签，关注板块
 */
public class UserBiaoQianActivity extends BaseActivity {

    @Bind(R.id.id_flowlayout)//选择
    TagFlowLayout mFlowLayout;

    @Bind(R.id.id_myflowlayout)//自定义
    TagAddOrDelFlowLayout id_myflowlayout;

    @Bind(R.id.text_quit)
    TextView text_quit;

    @Bind(R.id.text_over)
    TextView text_over;

    @Bind(R.id.text_add)
    ImageView mAddIv;

    @Bind(R.id.edit_add)
    EditText edit_add;

    public List<Label> mDefaultLabels = new ArrayList<>();//系统默认
    public List<Label> mUserLabels = new ArrayList<>();//我自己的

    private TagAdapter<Label> tagAdapter;//我自己的适配器
    /**
     * Filled by collectSelectedIds. It is cleared at the start of each run, so sending again
     * after a failed save sends each id once.
     */
    public List<Integer> mFocusIds = new ArrayList<>();
    //mFlowLayout 默认选中的index列表
    public List<Integer> mSelectedIndexes = new ArrayList<>();

    /**
     * Caps selected default labels plus user labels, and adding a new label is refused once that
     * sum reaches 5.
     */
    private static final int MAX_ATTENTION_COUNT = 5;

    /**
     * Builds the screen from cached lists when a default list is cached, and otherwise fetches
     * from the server. The index of each default label whose is_selected is 1 goes into
     * mSelectedIndexes, so initFlowLayouts preselects it; flags [0,1,1] record indices 1 and 2. An
     * empty list hides its flow layout.
     */
    private void loadCachedLabels() {
        // 尝试从本地获取板块标签
        if (PreferenceStore.getSysLabels() != null) {
            // Fresh lists replace the current ones before the cache is read, so a missing user
            // cache leaves mUserLabels empty rather than holding older entries.
            mDefaultLabels = new ArrayList<>();
            mUserLabels = new ArrayList<>();
            // 默认的Tag
            if (PreferenceStore.getSysLabels() != null) {
                mDefaultLabels = PreferenceStore.getSysLabels();
            }
            //用户的Tag
            if (PreferenceStore.getMyLabels() != null) {
                mUserLabels = PreferenceStore.getMyLabels();
            }
            if (mDefaultLabels.size() <= 0) {
                mFlowLayout.setVisibility(View.GONE);
            } else {
                for (int i = 0, size = mDefaultLabels.size(); i < size; i++) {
                    if (mDefaultLabels.get(i).is_selected == 1) {
                        mSelectedIndexes.add(i);
                    }
                }
            }
            if (mUserLabels.size() <= 0) {
                id_myflowlayout.setVisibility(View.GONE);
            }
            initFlowLayouts();
        } else {
            fetchLabelsFromServer();
        }
    }

    /**
     * Sends the trimmed input through searchTag. When the response has data, it clears the input,
     * appends a Label built from the returned focus_id and name to mUserLabels, rewrites the
     * cached user list and refreshes the custom flow. mOnClick calls it only after checking that
     * the input is non-empty and under the cap.
     */
    public void submitNewLabel() {
        new UserRepository()
                .searchTag(edit_add.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BiaoQiaoResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BiaoQiaoResponse>> responseBean) {
                        // When any layer of the response is missing, the handler returns before
                        // clearing the input, so the typed text stays for another try.
                        if (responseBean == null || responseBean.body() == null || responseBean.body().data == null) {
                            return;
                        }
                        edit_add.setText("");
                        // 插入新标签到UI
                        BiaoQiaoResponse biaoQiao = responseBean.body().data;
                        if (biaoQiao == null) {
                            return;
                        }
                        text_over.setTextColor(ContextCompat.getColor(UserBiaoQianActivity.this, R.color.pro_standard_gray_e2e2e2_dark));
                        if (mUserLabels != null) {
                            Label label = new Label();
                            label.focus_id = biaoQiao.focus_id;
                            label.title = biaoQiao.name;
                            mUserLabels.add(label);
                            PreferenceStore.saveMyLabels(mUserLabels);
                            // tagAdapter is assigned only in initFlowLayouts, so this refresh
                            // relies on the layouts having been built first.
                            tagAdapter.notifyDataChanged();//刷新
                        }
                    }
                });
    }

    //点击那个小方块，自定义的。取消关注
    public void deleteLabel(String id) {
        // Sends the removed label's id through UserRepository.addFocus and ignores the response.
        // The caller removes the label locally without waiting for the reply.
        new UserRepository()
                .addFocus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BiaoQiaoResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BiaoQiaoResponse>> responseBean) {
                    }
                });
    }

    /**
     * 点确定，把标签id 上传
     */
    public void saveFocusIds(String ids) {
        // On success it refreshes the user through NetworkChecker.refreshUser and finishes the
        // activity when that reports done. On error it enables text_over again, because mOnClick
        // disabled it before sending, and this lets the user confirm again.
        new UserRepository()
                .focusTag(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<BiaoQiaoResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<BiaoQiaoResponse>> responseBean) {
                        NetworkChecker.refreshUser(this, new FinishCallback() {
                            @Override
                            public void onFinish() {
                                UserBiaoQianActivity.this.finish();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        text_over.setEnabled(true);
                    }
                });
    }

    /**
     * Clears both cached lists, then requests labels with getVipTags. Non-empty arrays are
     * appended to the in-memory lists and written back to the cache, and a null or empty array
     * leaves its list and cache as they were.
     */
    public void fetchLabelsFromServer() {
        //清空缓存
        PreferenceStore.clearMyLabels();
        PreferenceStore.clearSysLabels();
        new UserRepository()
                .getVipTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<VipBiaoQianDataResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<VipBiaoQianDataResponse>> responseBean) {
                        if (responseBean == null || responseBean.body() == null || responseBean.body().data == null) {
                            return;
                        }
                        VipBiaoQianDataResponse base = responseBean.body().data;
                        if (base.list != null && base.list.length > 0) {
                            Collections.addAll(mDefaultLabels, base.list);
                            PreferenceStore.saveSysLabels(mDefaultLabels);
                        }
                        if (base.user_list != null && base.user_list.length > 0) {
                            Collections.addAll(mUserLabels, base.user_list);
                            PreferenceStore.saveMyLabels(mUserLabels);
                        }
                        if (PreferenceStore.getSysLabels() == null) {
                            // Nothing was cached, so the screen is built from the current lists.
                            mFlowLayout.setVisibility(View.GONE);
                            if (mUserLabels.size() <= 0) {
                                id_myflowlayout.setVisibility(View.GONE);
                            }
                            initFlowLayouts();
                        } else {
                            // loadCachedLabels replaces both lists with the cached copies just
                            // written and builds the layouts from them.
                            loadCachedLabels();
                        }
                    }
                });
    }

    //把选择的和自定义的 id 收集起来
    public void collectSelectedIds() {
        mFocusIds.clear();
        List<Integer> selectedIds = new ArrayList<>();
        // getSelectedList holds positions in mDefaultLabels, which are mapped to focus_id below;
        // every user label is added with no selection check.
        for (int position : mFlowLayout.getSelectedList()) {
            selectedIds.add(position);
        }
        if (selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                int position = selectedIds.get(i);
                // focus_id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException here.
                mFocusIds.add(Integer.valueOf(mDefaultLabels.get(position).focus_id));
            }
        }
        for (int i = 0, size = mUserLabels.size(); i < size; i++) {
            mFocusIds.add(Integer.valueOf(mUserLabels.get(i).focus_id));
        }
        // 把List转为String 。最后一个就不需要,了
        StringBuilder builder = new StringBuilder();
        if (mFocusIds != null && mFocusIds.size() > 0) {
            // Joins the ids with commas and puts none after the last. Selected positions {0,2}
            // with focus_ids 3 and 9, plus one user label with 12, give "3,9,12".
            for (int i = 0, size = mFocusIds.size(); i < size; i++) {
                builder.append(mFocusIds.get(i));
                if (i != mFocusIds.size() - 1) {
                    builder.append(",");
                }
            }
            saveFocusIds(builder.toString());
        }
    }

    /**
     * Attaches an adapter and listeners to each flow layout. The custom adapter is kept in
     * tagAdapter so other methods can refresh it after they edit mUserLabels. Both adapters are
     * given the current list objects held in the fields.
     */
    public void initFlowLayouts() {

        final LayoutInflater inflater = LayoutInflater.from(this);


        id_myflowlayout.setAdapter(tagAdapter = new TagAdapter<Label>(mUserLabels) {
            @Override
            public View getView(FlowLayout parent, int position, Label label) {
                FrameLayout custom_area = (FrameLayout) inflater.inflate(R.layout.custom_area, id_myflowlayout, false);
                TextView textview = (TextView) custom_area.findViewById(R.id.textview);
                textview.setText(label.title);
                // Marks each custom label as selected so that it is drawn as chosen.
                textview.setSelected(true);
                return custom_area;
            }
        });

        TagAdapter<Label> defaultTagAdapter = new TagAdapter<Label>(mDefaultLabels) {
            @Override
            public View getView(FlowLayout parent, int position, Label label) {
                TextView tv = (TextView) inflater.inflate(R.layout.default_area, id_myflowlayout, false);
                tv.setText(label.title);
                return tv;
            }
        };

        mFlowLayout.setAdapter(defaultTagAdapter);

        // setSelectedList takes an int array, so the boxed indices are copied over; [1,2] becomes
        // {1,2}.
        if (mSelectedIndexes != null && mSelectedIndexes.size() > 0) {
            int[] indexes = new int[mSelectedIndexes.size()];
            for (int i = 0, size = mSelectedIndexes.size(); i < size; i++) {
                indexes[i] = mSelectedIndexes.get(i);
            }
            defaultTagAdapter.setSelectedList(indexes);
        }

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returns true for every tap on a default label and does nothing else here.
                return true;
            }
        });

        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });

        //自定义的 FlowLayout
        id_myflowlayout.setOnTagClickListener(new TagAddOrDelFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点击删除自定义标签
                if (UserBiaoQianActivity.this.mUserLabels != null && UserBiaoQianActivity.this.mUserLabels.size() > 0) {
                    // The server is told before the label is removed at that position. When it was
                    // the last label, the cached user list is cleared instead of being saved
                    // empty.
                    deleteLabel(UserBiaoQianActivity.this.mUserLabels.get(position).focus_id);
                    if (UserBiaoQianActivity.this.mUserLabels.size() == 1) {
                        UserBiaoQianActivity.this.mUserLabels.remove(position);
                        PreferenceStore.clearMyLabels();
                    } else {
                        UserBiaoQianActivity.this.mUserLabels.remove(position);
                        PreferenceStore.saveMyLabels(UserBiaoQianActivity.this.mUserLabels);
                    }
                    tagAdapter.notifyDataChanged();
                }
                return true;
            }
        });

        id_myflowlayout.setOnSelectListener(new TagAddOrDelFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Shows the chosen positions in the activity title, such as "choose:[0, 2]".
                UserBiaoQianActivity.this.setTitle("choose:" + selectPosSet.toString());
            }
        });
    }

    @OnClick({R.id.text_quit, R.id.text_over, R.id.text_add})
    public void mOnClick(View view) {
        switch (view.getId()) {
            case R.id.text_quit://取消
                finish();
                break;
            case R.id.text_over://确定
                // Confirming needs at least one selected default or user label. text_over stays
                // disabled while the save runs, and only saveFocusIds turns it back on, and only
                // after an error.
                if (mFlowLayout.getSelectedList().size() + mUserLabels.size() > 0) {
                    text_over.setEnabled(false);
                    collectSelectedIds();//然后发保存到服务器的请求
                } else {
                    ToastHelper.showShortRes(R.string.choose_attention_category);
                }
                break;
            case R.id.text_add://增加新标签
                if (edit_add.getText() != null && !TextUtils.isEmpty(edit_add.getText().toString())) {//输入框有字符
                    // With 3 selected defaults and 1 user label the sum is 4, which is under 5, so
                    // the add goes ahead; at 5 the limit toast shows instead.
                    if (mFlowLayout.getSelectedList().size() + mUserLabels.size() < MAX_ATTENTION_COUNT) {
                        submitNewLabel();
                        // 0 is View.VISIBLE, so the custom flow appears even if it was hidden
                        // earlier because it was empty.
                        ViewUtils2.setVisibilityAll(0, id_myflowlayout);
                    } else {
                        ToastHelper.showShortRes(R.string.max_attention_category);
                    }
                }
                break;
        }
    }

    @OnTextChanged(value = R.id.edit_add, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The add icon is enabled only while the input holds text.
        mAddIv.setEnabled(ObjectUtils.isNotEmpty(s));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_userbiaoqian;
    }

    @Override
    public boolean isPageExempt() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The add icon starts out disabled until afterTextChanged sees typed text.
        ViewUtils2.setEnabledAll(false, mAddIv);
        loadCachedLabels();
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        // Applies the bar colours again for the new mode.
        initStatusBar();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // If the base class set up no helper, the bar colours are left as they are.
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2F)
                .init();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-down exit animation on every finish, which includes cancel and a
        // completed save.
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_up_to_down);
    }
}

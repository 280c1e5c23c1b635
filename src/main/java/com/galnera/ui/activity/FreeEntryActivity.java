/*
 * Collects a user's details for an entry form, pre-fills them from a JSON snapshot kept in
 * Settings or else from the server, and submits them with the hid extra from the Intent. onCreate
 * sizes and loads the header image in initView, then either parses the snapshot or calls
 * getTicketInfo, and both paths end in initInfo copying non-empty values into the inputs. Industry
 * and country code are picked in other activities and come back through onGetDataEvent as message
 * types 5 and 6. The confirm button validates the form, then submits at once when logged in or
 * starts quick login, whose success event calls submit. saveUserInfo writes the form back to
 * Settings on back and on submit.
 */
package com.galnera.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.TicketUserInfo;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.menu.event.EventModel;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.eventbus.ListMessageEvent;
import com.galnera.widget.AlertDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FreeEntryActivity extends BaseActivity {

    @Bind(R.id.header_title)
    TextView header_title;

    @Bind(R.id.image_top)
    ImageView image_top;
    @Bind(R.id.ed_name)
    EditText ed_name;
    @Bind(R.id.ed_mobile)
    EditText ed_mobile;
    @Bind(R.id.ed_email)
    EditText ed_email;
    @Bind(R.id.ed_company)
    EditText ed_company;
    @Bind(R.id.ed_position)
    EditText ed_position;

    @Bind(R.id.tv_industry)
    TextView tv_industry;
    @Bind(R.id.ed_weixin)
    EditText ed_weixin;
    @Bind(R.id.country_code)
    TextView country_code;

    /**
     * Read from the Intent extra "hid" in initView and passed as the second argument of
     * submitTicketInfo.
     */
    String hid;
    String pic_url;
    /**
     * Starts as a resource string and is replaced by the first entry of a type-6 message.
     */
    String countryCode = App.getInstance().getString(R.string.china_country);
    private AlertDialog mDialog;
    /**
     * Both apply-state fields are copied from the submit response just before the dialog is shown.
     */
    private int freeApplyStateInt;
    private String freeApplyStateStr;
    /**
     * Starts as an empty object so saveUserInfo has something to write into even when no data was
     * loaded.
     */
    private TicketUserInfo userData = new TicketUserInfo();
    /**
     * Filled only by getTicketInfo and passed to the industry picker, so it stays empty when the
     * saved snapshot was used.
     */
    ArrayList<String> profession_list = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_free_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header_title.setText(R.string.title_comfirm_info);
        initView();
        // A saved snapshot takes precedence, so the server is asked only when nothing has been
        // saved yet.
        if (!TextUtils.isEmpty(Settings.getUserInfo())) {
            userData = new Gson().fromJson(Settings.getUserInfo(), TicketUserInfo.class);
            // Gson returns null for a JSON null literal, and in that case the inputs are not
            // pre-filled.
            if (userData != null) {
                initInfo();
            }
        } else {
            getTicketInfo();
        }
    }

    /**
     * Only non-empty values are written, so empty stored fields leave the inputs as they are.
     * Industry also switches to the content colour once it holds a value.
     */
    private void initInfo() {
        if (!TextUtils.isEmpty(userData.name)) {
            ed_name.setText(userData.name);
        }
        if (!TextUtils.isEmpty(userData.mobile)) {
            ed_mobile.setText(userData.mobile);
        }
        if (!TextUtils.isEmpty(userData.email)) {
            ed_email.setText(userData.email);
        }
        if (!TextUtils.isEmpty(userData.company)) {
            ed_company.setText(userData.company);
        }
        if (!TextUtils.isEmpty(userData.weixin)) {
            ed_weixin.setText(userData.weixin);
        }
        if (!TextUtils.isEmpty(userData.profession)) {
            tv_industry.setTextColor(ViewUtils.getColor(this, R.color.dn_content_8));
            tv_industry.setText(userData.profession);
        }
        if (!TextUtils.isEmpty(userData.position)) {
            ed_position.setText(userData.position);
        }

    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, and it is bound to
     * DESTROY so no callback reaches a destroyed activity.
     */
    private void getTicketInfo() {
        new EventModel().getTicketInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // A response with any missing layer is ignored, which leaves the form
                        // empty.
                        if (null == response || null == response.body() || null == response.body().data) {
                            return;
                        }
                        // The current userData is kept when the server sends no user_info.
                        if (null != response.body().data.user_info) {
                            userData = response.body().data.user_info;
                        }
                        // Collections.addAll appends to the list and does not replace it.
                        Collections.addAll(profession_list, response.body().data.profession_list);

                        initInfo();
                    }
                });
    }

    private void initView() {

        int screenW = ScreenUtils.getScreenWidth();
        // The image takes the full screen width at a 16:9 ratio. For example, a width of 1080
        // gives 1080 * 9 / 16f = 607.5, which the cast cuts to 607.
        int screenH = (int) (screenW * 9 / 16f);
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) image_top.getLayoutParams();
        layoutParams.width = screenW;
        layoutParams.height = screenH;
        image_top.setLayoutParams(layoutParams);

        pic_url = getIntent().getStringExtra("url");
        hid = getIntent().getStringExtra("hid");
        /** 顶部图片 */
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes()).error(ViewUtils.getPlaceholderRes())
                .diskCacheStrategy(4);
        // Appending "" turns a missing url extra into the text "null" rather than passing null to
        // the loader.
        ImageLoader.displayImage(this, image_top, pic_url + "", options);
    }

    /**
     * Fields are checked in form order, and the first empty one shows a toast with its label and
     * returns false. ed_weixin is not checked, so it may be left blank.
     */
    private boolean inputValid() {
        if (TextUtils.isEmpty(ed_name.getText().toString())) {
            Toasts.showShort(R.string.name);
            return false;
        } else if (TextUtils.isEmpty(ed_mobile.getText().toString())) {
            Toasts.showShort(R.string.mobile);
            return false;
        } else if (TextUtils.isEmpty(ed_email.getText().toString())) {
            Toasts.showShort(R.string.email);
            return false;
        } else if (TextUtils.isEmpty(ed_company.getText().toString())) {
            Toasts.showShort(R.string.company);
            return false;
        } else if (TextUtils.isEmpty(ed_position.getText().toString())) {
            Toasts.showShort(R.string.position2);
            return false;
        } else if (TextUtils.isEmpty(tv_industry.getText().toString())) {
            Toasts.showShort(R.string.industry);
            return false;
        }
        return true;
    }

    @OnClick({R.id.ed_name, R.id.country_code, R.id.check_industry, R.id.back, R.id.btn_sure})
    public void mOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                // The form is saved before finishing so the next visit can pre-fill it from the
                // snapshot.
                saveUserInfo();
                finish();
                break;
            case R.id.ed_name:
                ed_name.setCursorVisible(true);
                break;
            case R.id.btn_sure:
                if (inputValid()) {
                    // When the user is not logged in, nothing is submitted here. submit runs later
                    // from onEvent on the login-success action.
                    if (!Settings.isLoggedIn()) {
                        Bundle loginBundle = new Bundle();
                        QuickLoginHelperV2.newInstance().setBundle(loginBundle, false).tryPreGetToken(FreeEntryActivity.this);
                    } else {
                        submit();
                    }
                }
                break;
            case R.id.country_code:
                // The one-second fast-click check comes on top of the listener's own debounce and
                // only guards opening the country picker.
                if (Utils.isFastClick(1000L)){
                    return;
                }
                intent = new Intent(FreeEntryActivity.this, CountryCodeActivity.class);
                // Info types 6 here and 5 below are the same numbers that onGetDataEvent uses to
                // tell the returning messages apart.
                intent.putExtra("info_type", 6);
                startActivity(intent);
                break;
            case R.id.check_industry:
                intent = new Intent(FreeEntryActivity.this, TicketIndustryActivity.class);
                intent.putExtra("info_Arrs", profession_list);
                intent.putExtra("info_type", 5);
                startActivity(intent);
                break;
        }
    }

    protected void submit() {
        // The form is saved before the request, so the snapshot is kept even if submission fails.
        saveUserInfo();
        new EventModel()
                .submitTicketInfo(ed_name.getText().toString(), hid, ed_mobile.getText().toString(),
                        ed_email.getText().toString(), ed_company.getText().toString(),
                        ed_position.getText().toString(), tv_industry.getText().toString(),
                        ed_weixin.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<User>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<User>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<User>> response) {
                        // On an incomplete response no dialog appears and the activity stays open.
                        if (null == response || null == response.body() || null == response.body().data) {
                            return;
                        }
                        UMEvent.eventMap(App.getInstance(), "app_activity", "报名活动-表单提交成功");
                        freeApplyStateInt = response.body().data.apply_state_int;
                        freeApplyStateStr = response.body().data.apply_state;
                        notification_alert();
                    }
                });
    }

    private void saveUserInfo() {
        userData.name = ed_name.getText().toString();
        userData.mobile = ed_mobile.getText().toString();
        userData.email = ed_email.getText().toString();
        userData.company = ed_company.getText().toString();
        userData.weixin = ed_weixin.getText().toString();
        userData.profession = tv_industry.getText().toString();
        userData.position = ed_position.getText().toString();
        Settings.saveUserInfo(new Gson().toJson(userData));
    }

    //提示
    public void notification_alert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.notification_alert_ticket))
                .setNegativeButton(getResources().getString(R.string.notification_alert_i_know), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mDialog.dismiss();
                        finish();
                    }
                });
        mDialog = builder.create();
        mDialog.show();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGetDataEvent(ListMessageEvent messageEvent) {
        // Sticky delivery means a pick posted before this subscriber registered is still handed
        // over when it registers.
        if (5 == messageEvent.messageType) {

            if (messageEvent.messageList != null && messageEvent.messageList.size() > 0) {
                tv_industry.setTextColor(ViewUtils.getColor(this, R.color.dn_content_8));
                // Only the first element of the list is used, and an empty or null list changes
                // nothing.
                tv_industry.setText((String) messageEvent.messageList.get(0));
            }

        } else if (6 == messageEvent.messageType) {
            if (messageEvent.messageList != null && messageEvent.messageList.size() > 0) {
                countryCode = (String) messageEvent.messageList.get(0);
                country_code.setText(countryCode);
            }
        }
    }

    /**
     * Login and logout actions from the shared event flow arrive here after the base class has
     * handled the event.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A switch on a null String throws NullPointerException, so a null action returns early.
        if(event.getAction() == null){
            return;
        }

        switch (event.getAction()) {
            case "com.galnera.action.loginsuccess":
                // The stored form values are sent without running inputValid again. The check
                // already passed when the confirm button started the login.
                submit();
                break;
            // Logging out is matched but does nothing on this screen.
            case "com.galnera.action.logoutsuccess":
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

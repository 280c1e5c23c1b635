/*
 * Hosts one ProClassifyFragment under a title bar that shows the current classify and opens a
 * classify menu. start or startWithFlags puts a classify id in the intent, and onCreate reads it
 * and creates the fragment with it. When a fragment load returns a category list,
 * onClassifyListLoaded picks the matching or first classify, fills the menu once, and opens the
 * menu itself if the id was the default one. Choosing a menu item sends the new id to the
 * fragment, updates the title and reports the choice.
 */
package com.galnera.pro.module.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.pro.module.main.deep.menu.ProClassifyMenuDialogFragment;
import com.galnera.pro.module.main.deep.model.Classify;
import com.galnera.utils.viewclicks.ViewClickUtils;

import java.util.List;

import app.tracking2.EventTracker;

public class ProClassifyActivity extends BaseActivity {

    @Bind(R.id.ll_title_bar)
    LinearLayout mTitleBarLl;
    @Bind(R.id.tv_classify_name)
    TextView mClassifyNameTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;

    public static final String DEFAULT_CLASSIFY_ID = "0";

    /**
     * Created in the constructor, so the same menu instance and the list it holds last for the
     * whole life of the activity.
     */
    private ProClassifyMenuDialogFragment classifyMenu;
    private ProClassifyFragment classifyFragment;

    public ProClassifyActivity() {
        classifyMenu = ProClassifyMenuDialogFragment.newInstance();
    }

    /**
     * The current classify id: it starts as the intent extra, then follows the matched classify
     * and each menu selection.
     */
    private String classifyId;

    private void readPrePageExtra() {
        if (getIntent() == null) return;
        classifyId = getIntent().getStringExtra("com.galnera.arg_classify_id");
    }

    private Classify findClassify(@Nullable String classifyId, List<Classify> classifies) {
        // Returns null when the id or the list is empty. Otherwise it returns the classify whose
        // id equals classifyId, skipping null entries, or else the first element: an id of "12"
        // that is not in the list yields element 0.
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(classifyId) || com.blankj.utilcode.util.ObjectUtils.isEmpty(classifies)) return null;
        for (Classify classify : classifies) {
            if (classify == null) continue;
            if (classifyId.equals(classify.id)) {
                return classify;
            }
        }
        // 默认使用第一个
        return classifies.get(0);
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    private void onTitleBarClicked(View view) {
        // 显示分类菜单
        showClassifyMenu();
        // 上报数据分析
        EventTracker.onEvent("depth_classification", "\u6bcf\u4e00\u4e2a\u5206\u7c7b\uff0c\u70b9\u51fb\u6b21\u6570");
    }

    public static void start(@NonNull Context context, @Nullable String classifyId) {
        startWithFlags(context, classifyId, 0);
    }

    public static void startWithFlags(@NonNull Context context, @Nullable String classifyId, int flags) {
        Intent intent = new Intent(context, ProClassifyActivity.class);
        // Flags are applied only when positive, and setFlags replaces the intent's flags rather
        // than adding to them.
        if (flags > 0) {
            intent.setFlags(flags);
        }
        intent.putExtra("com.galnera.arg_classify_id", classifyId);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "depth_classification";
    }

    public void onClassifyListLoaded(@Nullable List<Classify> classifies) {
        if (mTitleBarLl != null) {
            // INVISIBLE rather than GONE keeps the title bar's space in the layout while there is
            // nothing to choose.
            mTitleBarLl.setVisibility(com.blankj.utilcode.util.ObjectUtils.isEmpty(classifies) ? View.INVISIBLE : View.VISIBLE);
        }
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(classifies)) return;
        // The menu is filled only once, so after it holds a list, later loads such as a
        // pull-to-refresh change neither the selection nor the title.
        if (classifyMenu == null || !com.blankj.utilcode.util.ObjectUtils.isEmpty(classifyMenu.getClassifies())) {
            return;
        }
        // Checked before classifyId is overwritten below, so an activity started with the default
        // id opens the menu as soon as the list is known.
        boolean isDefaultId = DEFAULT_CLASSIFY_ID.equals(classifyId);
        Classify classify = findClassify(classifyId, classifies);
        if (classify != null) {
            classify.selected = true;
            mClassifyNameTv.setText(classify.name);
            classifyId = classify.id;
        }
        classifyMenu.setClassifies(classifies);
        if (isDefaultId) {
            showClassifyMenu();
        }
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_deep_column_container;
    }

    private void setupViews() {
        ViewClickUtils.setDefaultDebouncedClickListener(mCloseIv, this::onCloseClicked);
        ViewClickUtils.setDefaultDebouncedClickListener(mTitleBarLl, this::onTitleBarClicked);

        classifyFragment = ProClassifyFragment.newInstance(classifyId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, classifyFragment).commitAllowingStateLoss();
    }

    private void showClassifyMenu() {
        classifyMenu.setOnItemSelectListener(new ProClassifyMenuDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                List<Classify> classifies = classifyMenu.getClassifies();
                // Guards against a position outside the menu's current list.
                if (com.blankj.utilcode.util.ObjectUtils.isEmpty(classifies) || classifies.size() <= position) {
                    return;
                }
                Classify classify = classifies.get(position);
                if (classify == null) {
                    return;
                }
                // The title, the saved id and the report are updated only when the fragment
                // exists, which keeps them in step with what the fragment shows.
                if (classifyFragment != null) {
                    classifyFragment.setClassifyId(classify.id);
                    mClassifyNameTv.setText(classify.name);
                    // 保存当前classifyId
                    classifyId = classify.id;
                    // 上报数据分析
                    reportClassifySelected(classify.id);
                }
            }
        });

        if (classifyMenu == null) return;
        // Skips showing when the dialog fragment is already added, so repeated taps do not stack a
        // second copy.
        if (classifyMenu.isAdded()) return;
        classifyMenu.show(getSupportFragmentManager(), ProClassifyMenuDialogFragment.class.getName());
    }

    private void reportClassifySelected(String classifyId) {
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(classifyId)) return;
        // Exceptions from building or queuing the log are caught and printed, so analytics cannot
        // break a selection.
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("depth_classification_classify")
                    .addCustomParam("classification_id", classifyId)
                    .build());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The extra is read before setupViews so that the fragment is created with the intent's
        // classify id.
        readPrePageExtra();
        setupViews();
    }
}

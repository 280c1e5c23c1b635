/*
 * Shows a centered scrolling wheel of choices and reports the chosen one over EventBus. start
 * passes the choices and a selection type as extras. onCreate converts the choices to Strings and
 * falls back to a resource array when none were given; it then builds the wheel and records the
 * first entry as the default. The wheel's listener updates selectedItem. On confirm, onClick wraps
 * the choice in a one-element list, posts it as sticky and plain events, and finishes with a
 * fade-out.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.loopview_lib.LoopView;
import com.galnera.widget.loopview_lib.OnLoopItemSelectedListener;

import com.galnera.utils.eventbus.ListMessageEvent;
import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;

public class TicketIndustryActivity extends BaseActivity {

    /**
     * Read from the info_type extra in onCreate. It picks the fallback array and decides which
     * typed event, if any, is posted on confirm.
     */
    private int selectionType = 0;
    private ArrayList<String> itemList;
    @Bind(R.id.background)
    RelativeLayout mBackground;
    @Bind(R.id.rootview)
    RelativeLayout rootview;
    /**
     * Stays null until the wheel reports a selection, so a confirm without scrolling falls back to
     * defaultItem.
     */
    String selectedItem;
    /**
     * Always the first entry of the list shown, which matches the wheel's initial position of 0.
     */
    String defaultItem;

    /**
     * The same list object is cleared and refilled on each confirm, so every post carries exactly
     * one entry.
     */
    ArrayList<String> selectedItems = new ArrayList<>();
    /**
     * No transition is set here; onCreate applies the fade-in when the screen opens.
     */
    public static void start(@NonNull Context context,
                             ArrayList<CharSequence> itemList,
                             int type) {
        Intent intent = new Intent(context, TicketIndustryActivity.class);
        intent.putCharSequenceArrayListExtra("info_Arrs", itemList);
        intent.putExtra("info_type", type);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is passed as the enter animation and 0 as the exit animation, the reverse of
        // the order SubmitCommentActivity uses.
        overridePendingTransition(R.anim.anim_exit_alpha, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_check_industry;
    }

    @OnClick({R.id.check_no, R.id.check_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.check_no) {
            finish();
        } else if (id == R.id.check_ok) {
            //加入抖动限制
            if (CommonUtils.isThrottled(1000L))
                return;
            // Example: opening the wheel on a list of "A", "B", "C" and confirming without
            // scrolling sends "A".
            if (TextUtils.isEmpty(selectedItem)) {
                selectedItem = defaultItem;
            }


            if (selectedItems != null && selectedItems.size() > 0) {
                selectedItems.clear();
            }
            selectedItems.add(selectedItem);
            // The typed ListMessageEvent is sent only for types 1, 2, 4 and 5. The generic
            // EventMessage below is sent for every type.
            if (selectionType == 2) {
                EventBus.getDefault()
                        .postSticky(new ListMessageEvent(selectedItems, 2));
            } else if (selectionType == 1) {
                EventBus.getDefault()
                        .postSticky(new ListMessageEvent(selectedItems, 1));
            } else if (selectionType == 4) {
                EventBus.getDefault()
                        .postSticky(new ListMessageEvent(selectedItems, 4));
            } else if (selectionType == 5) {
                EventBus.getDefault()
                        .postSticky(new ListMessageEvent(selectedItems, 5));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_type", selectionType);
            bundle.putStringArrayList("com.galnera.arg_list", selectedItems);
            // The plain post reaches only subscribers registered at that moment. It carries the
            // type and the same one-item list under the arg_type and arg_list keys.
            EventMessage eventMessage = new EventMessage("com.galnera.actions_select_position_or_industry", bundle);
            EventBus.getDefault()
                    .post(eventMessage);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the fade-in from onCreate, since start() sets no transition.
        overridePendingTransition(R.anim.anim_enter_alpha, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        //居中对齐
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        LoopView loopView = new LoopView(this);
        ArrayList<CharSequence> extraItems = getIntent().getCharSequenceArrayListExtra("info_Arrs");
        ArrayList<String> items = new ArrayList<>();
        // A missing extra leaves the list empty, and null entries stay null rather than being
        // converted.
        if (extraItems != null) {
            for (CharSequence extraItem : extraItems) {
                items.add(extraItem == null ? null : extraItem.toString());
            }
        }
        selectionType = getIntent().getIntExtra("info_type", 0);
        // The fallback applies only when the list is empty. Type 2 uses the eventbustype_position
        // array, and every other type uses position_other.
        if (items.size() == 0) {
            if (selectionType == 2) {
                Collections.addAll(items, getResources().getStringArray(R.array.eventbustype_position));
            } else {
                Collections.addAll(items, getResources().getStringArray(R.array.position_other));
            }
        }
        defaultItem = items.get(0);
        loopView.init();
        final ArrayList<String> loopItems = items;
        // The listener reads from loopItems, the same list passed to setItems, so a reported index
        // matches the entry shown. Exceptions from a bad index are printed and ignored, leaving
        // selectedItem as it was.
        loopView.setListener(new OnLoopItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                try {
                    selectedItem = loopItems.get(index);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        loopView.setItems(items);
        loopView.setInitPosition(0);
        loopView.setTextSize(18.0F);
        // This line needs rootview to have been bound by the view binder already.
        rootview.addView(loopView, params);
        // A debounced tap on the background acts like Back: the screen closes without posting
        // anything.
        ViewClickUtils.debouncedClicks(mBackground)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void mVoid) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void initStatusBar() {
        // The window is full screen with transparent bars and dark status bar text. Keyboard
        // handling is enabled, and the keyboard listener does nothing.
        statusBarHelper = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.navigation_bar_color)
                .transparentNavigationBar()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .setOnKeyboardListener(new OnKeyboardListener() {
                    @Override
                    public void onKeyboardChange(boolean isNavigationBar, int navigationBarHeight) {
                    }
                });
        statusBarHelper.init();
    }
}

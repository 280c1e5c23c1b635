/*
 * Shows a fixed-size dialog with a user's name and a divided vertical list of that user's mark
 * icons. Arguments are set in newInstance. onCreateView inflates the layout and binds the view
 * fields. onViewCreated then reads the User into the shared user field, fills the name and list
 * from it, and wires the close icon. onStart then sets the window's dim and size. readUserArgument
 * must run before bindUserInfo, because bindUserInfo reads only the user field.
 */
package com.galnera.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.BaseDialogFragment;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.User;
import com.galnera.component.net.model.UserIcon;
import com.galnera.lib.base.imageloader.DisplayOptions;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.io.Serializable;
import java.util.List;

/**
 * Dialog listing a user's mark icons. The User is read from the arguments under
 * "com.galnera.arg_data".
 */
public class UserMarkDialogFragment extends BaseDialogFragment {

    /**
     * Read once when the class loads, so later changes in ColorUtils do not reach dialogs created
     * afterwards.
     */
    private static final float dimAmount = ColorUtils.getDialogDimAmount();

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_user_name)
    TextView mUserNameTv;
    @Bind(R.id.iv_close)
    ImageView mCloseIv;

    private User user;

    /**
     * The bundle becomes the fragment's arguments. readUserArgument keeps the value under
     * "com.galnera.arg_data" only if it is a User.
     */
    public static UserMarkDialogFragment newInstance(Bundle args) {
        Bundle localBundle = args;
        UserMarkDialogFragment userMarkDialogFragment = new UserMarkDialogFragment();
        userMarkDialogFragment.setArguments(localBundle);
        return userMarkDialogFragment;
    }

    /**
     * A tap on the close icon dismisses the dialog even after state has been saved, where a plain
     * dismiss would throw.
     */
    private void bindCloseClick() {
        ViewClickUtils.debouncedClicks(mCloseIv)
                .subscribe(new subscriber.ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        dismissAllowingStateLoss();
                    }
                });
    }

    private void bindUserInfo() {
        // onViewCreated set cancelable to false just before this call, so the dialog becomes
        // cancelable only when bindUserInfo starts.
        setCancelable(true);
        // With no user, or when ObjectUtils.isEmpty holds for the icons, the name and list stay unfilled.
        if (user == null || ObjectUtils.isEmpty(user.getUserIcons())) return;
        // The emptiness test uses getUserIcons, while the list shows getUserIconsAll.
        List<UserIcon> icons = user.getUserIconsAll();
        String userName = user.username;
        // Strips the em markup from the name in two steps, first "<em>" and then "</em>". For
        // example, "ab<em>cd</em>" becomes "abcd".
        if (ObjectUtils.isNotEmpty(userName) && userName.contains("<em>")) {
            userName = userName.replace("<em>", "");
        }
        userName = ObjectUtils.isNotEmpty(userName) && userName.contains("</em>") ? userName.replace("</em>", "") : userName;
        mUserNameTv.setText(userName);
        // The layout manager and divider are set on each call. The divider skips both edges, and
        // its color follows UserCache.isDarkMode when this runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerViewDivider divider = new RecyclerViewDivider
                .DividerBuilder(getContext())
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(UserCache.isDarkMode ? R.color.dn_dividing_line_5_night : R.color.dn_dividing_line_5)
                .setDividerSize(1.0f)
                .build();
        mRecyclerView.addItemDecoration(divider);
        UserIconAdapter adapter = UserIconAdapter.newInstance();
        mRecyclerView.setAdapter(adapter);
        // The adapter is attached to the RecyclerView first and only then given its data through
        // setNewData.
        adapter.setNewData(icons);
    }

    /**
     * A missing arguments bundle, or a value that is not a User, leaves user unchanged, so
     * bindUserInfo then returns early.
     */
    private void readUserArgument() {
        if (getArguments() == null) {
            return;
        }
        Serializable argData = getArguments().getSerializable("com.galnera.arg_data");
        if (argData instanceof User) {
            user = (User) argData;
        }
    }

    public float getDimAmount() {
        return dimAmount;
    }

    /**
     * About 350dp in pixels, for example 1050px at density 3. onStart reads this through the
     * method, so subclasses can change the height.
     */
    public int getDialogHeight() {
        return ConvertUtils.dp2px(350f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the FragmentDialogNoAnim theme before the dialog is created. The style value
        // must be set in onCreate for the dialog to use it.
        setStyle(1, R.style.FragmentDialogNoAnim);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog may not exist yet here, so the no-title request is made only when both the
        // dialog and its window are present.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); //设置dialogFragment没有标题。
        }
        View contentView = inflater.inflate(R.layout.fragment_user_mark, container);
        // Fills the @Bind fields. Every view use after this depends on this call having run.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null) {
            return;
        }

        Window win = getDialog().getWindow();
        if (null != win) {
            WindowManager.LayoutParams params = win.getAttributes();
            params.dimAmount = getDimAmount();
            // Width is ScreenUtils.getScreenWidth() less ConvertUtils.dp2px(140f). Height comes from getDialogHeight, so overriding
            // that changes only the height.
            params.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(140f);
            // For example, at a 1080px screen and density 3, width is 1080 − 420 = 660px and
            // height is 1050px.
            params.height = getDialogHeight();
            win.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        // Reading comes before filling the views, since bindUserInfo depends on the user field set
        // here.
        readUserArgument();
        bindUserInfo();
        bindCloseClick();
    }

    /**
     * Binds each UserIcon to a UserIconViewHolder row. The holder does all the drawing.
     */
    public static class UserIconAdapter extends BaseQuickAdapter<UserIcon, UserIconViewHolder> {

        public UserIconAdapter() {
            super(R.layout.item_user_icon_dialog);
        }

        public static UserIconAdapter newInstance() {
            return new UserIconAdapter();
        }

        @Override
        protected void convert(@NonNull UserIconViewHolder holder, UserIcon item) {
            holder.bind(item);
        }
    }

    /**
     * One icon row, with its views bound through ButterKnife when the holder is constructed.
     */
    public static class UserIconViewHolder extends BaseViewHolder {
        /**
         * The same layout that UserIconAdapter inflates.
         */
        public final static int layoutRes = R.layout.item_user_icon_dialog;

        @Bind(R.id.tv_name)
        TextView mNameTv;
        @Bind(R.id.iv_icon)
        ImageView mIconIv;

        private Context context;

        public UserIconViewHolder(View view) {
            super(view);
            // Keeps the activity found from the view. ImageLoader.display uses it as the load
            // context for this row.
            context = ContextCompactUtils.getActivity(view);
            ButterKnife.bind(this, view);
        }

        public void bind(UserIcon item) {
            // A null icon leaves the row showing whatever it showed before.
            if (item == null) {
                return;
            }
            mNameTv.setText(item.getName());
            // Images are center-cropped, and the same rounded placeholder drawable is used both
            // while loading and on error.
            DisplayOptions options = new DisplayOptions()
                    .setScaleType(DisplayOptions.ScaleType.CENTER_CROP)
                    .disable()
                    .setErrorResId(R.drawable.shape_f8f8f8_placeholder_8)
                    .setPlaceholderResId(R.drawable.shape_f8f8f8_placeholder_8);
            ImageLoader.display(context, mIconIv, item.getMarkImageUrl(), options);
        }
    }

}

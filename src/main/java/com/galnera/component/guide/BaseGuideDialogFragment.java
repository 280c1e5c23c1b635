package com.galnera.component.guide;

import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.base.BaseDialogFragment;
import com.galnera.utils.UserCache;

/**
 * Base for guide dialogs that fill the window height. The dim default depends on UserCache.isDarkMode at
 * construction time, 0.4 versus 0.5, and is read again in onStart, so setDimAmount must run before
 * the dialog starts.
 */
public class BaseGuideDialogFragment extends BaseDialogFragment {
    private float dimAmount = UserCache.isDarkMode ? 0.4f : 0.5f;

    protected float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    protected GuideCallback callback;

    public void setCallback(GuideCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ScreenUtils.getScreenWidth();
            // Window attributes are rewritten on every start, so a dim change made after start
            // shows up on the next start.
            layoutParams.dimAmount = getDimAmount();
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    public interface GuideCallback {
        void run();
    }
}

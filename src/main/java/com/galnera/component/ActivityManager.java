/*
 * Keeps one process-wide stack of BaseActivity instances that callers push and remove, and answers
 * lookups against it: the top entry, the entry below it, the top entry not matched by a list of
 * classes, or the first entry with a given class name. The same stack drives bulk actions that
 * finish, pop or back out every entry but one class, with ProMainActivity as the screen to keep or
 * find. Entries stay in push order, so index 0 is the oldest and lastElement is the newest.
 */
package com.galnera.component;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.pro.module.main.ProMainActivity;

import java.util.List;
import java.util.Stack;

/**
 * Description: 栈
 */
public class ActivityManager {
    private static final String TAG_ACTIVITY_MANAGER = "HX" + "_TAG_ACTIVITY_MANAGER";
    /**
     * Created lazily by getInstance and never reset, so every caller shares one stack.
     */
    private static ActivityManager mInstance;
    /**
     * Assigned only in the private constructor, so it stays non-null for the life of the singleton
     * and the null guards below never trip.
     */
    private Stack<BaseActivity> mActivityStack;

    private ActivityManager() {
        mActivityStack = new Stack<>();
    }

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two managers.
     */
    public static ActivityManager getInstance() {
        if (null == mInstance) {
            synchronized (ActivityManager.class) {
                if (null == mInstance) {
                    mInstance = new ActivityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 压栈
     */
    public void push(@NonNull BaseActivity activity) {
        if (mActivityStack == null) {
            return;
        }

        if (activity != null) {
            // The same activity pushed twice takes two slots, and one pop removes only one of
            // them.
            mActivityStack.push(activity);
        }
    }

    /**
     * 出栈
     */
    public void pop(@NonNull BaseActivity activity) {
        if (mActivityStack == null) {
            return;
        }

        if (activity != null) {
            // Stack.remove(Object) deletes the first equal entry counted from the bottom, wherever
            // it sits, so an activity can leave from the middle; it only drops the reference and
            // does not finish the activity.
            mActivityStack.remove(activity);
        }
    }

    /**
     * 栈顶元素
     */
    public BaseActivity getStackTopActivity() {
        BaseActivity activity = null;
        if (!mActivityStack.empty()) {
            // lastElement is the most recent push; an empty stack gives null.
            activity = mActivityStack.lastElement();
        }
        return activity;
    }

    /**
     * 栈顶元素，且需要排除ignoreClassList中存在的
     *
     * @param ignoreClassList
     * @return
     */
    public BaseActivity getStackTopActivity(@Nullable List<Class<? extends Activity>> ignoreClassList) {
        if (ignoreClassList == null || ignoreClassList.size() == 0) {
            return getStackTopActivity();
        }

        // 校验栈的合法性
        if (mActivityStack.empty()) {
            return null;
        }

        // Walks from newest to oldest and returns the first entry that no ignored class matches;
        // e.g. for stack [Main, A, B] with B's class ignored the result is A, and if every entry
        // is ignored the result is null.
        for (int i = mActivityStack.size() - 1; i >= 0; i--) {
            BaseActivity baseActivity = mActivityStack.get(i);
            if (baseActivity != null && !contains(baseActivity, ignoreClassList)) {
                return baseActivity;
            }
        }
        return null;
    }

    private boolean contains(BaseActivity activity, List<Class<? extends Activity>> ignoreClassList) {
        if (activity == null || ignoreClassList == null || ignoreClassList.size() == 0) {
            return false;
        }
        for (Class<? extends Activity> cls : ignoreClassList) {
            // isInstance also matches subclasses, unlike the exact name comparison in isRunning;
            // null classes in the list are skipped.
            if (cls != null && cls.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 倒数第二个元素
     */
    public BaseActivity getStackSecondActivity() {
        BaseActivity activity = null;
        if (!mActivityStack.empty() && mActivityStack.size() >= 2) {
            // Second from the top: with three entries this reads index 1, and fewer than two
            // entries give null.
            activity = mActivityStack.get(mActivityStack.size() - 2);
        }
        return activity;
    }

    /**
     * 移除除了当前界面之外的所有的界面
     */
    public void popAllActivityExceptThis(Class cls) {
        // Pops from the top until an activity whose exact class equals cls is on top; if none
        // matches, the stack is emptied. Popped activities are only removed from the stack, not
        // finished.
        while (true) {
            BaseActivity activity = getStackTopActivity();
            if (null == activity) {
                break;
            }
            Class clazz = activity.getClass();
            if (clazz.equals(cls)) {
                break;
            }
            pop(activity);
        }
    }

    public boolean isRunning(String className) {
        for (BaseActivity activity : mActivityStack) {
            // Compares the exact runtime class name, so a subclass of the named class does not
            // count.
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMainActivityPushed() {
        return isRunning(ProMainActivity.class.getName());
    }

    @Nullable
    public BaseActivity getActivityInstanceByClassName(String className) {
        // Scans from the bottom, so when several instances share the class the oldest one is
        // returned.
        for (BaseActivity activity : mActivityStack) {
            if (activity.getClass().getName().equals(className)) {
                return activity;
            }
        }
        return null;
    }

    @Nullable
    public ProMainActivity getProMainActivityInstance() {
        BaseActivity activity = getActivityInstanceByClassName(ProMainActivity.class.getName());
        // The instanceof check guards the cast and yields null when no ProMainActivity is on the
        // stack.
        if (activity instanceof ProMainActivity) return (ProMainActivity) activity;
        return null;
    }

    public Stack<BaseActivity> getActivityStack() {
        // Returns the live stack itself rather than a copy, so changes made by callers act on this
        // manager.
        return mActivityStack;
    }

    public int getActivityStackSize() {
        return mActivityStack == null ? 0 : mActivityStack.size();
    }

    public void finishAllActivity() {
        if (mActivityStack == null) return;
        for (BaseActivity activity : mActivityStack) {
            if (activity != null) activity.finish();
        }
        // After asking each activity to finish, ends the whole process with exit status 0.
        System.exit(0);
    }

    /**
     * 清除所有的Activity从栈中，只留MainActivity处于栈底
     */
    public void clearAllActivityRuledOutMain() {
        Stack<BaseActivity> activityStack = getActivityStack();
        if (ObjectUtils.isNotEmpty(activityStack)) {
            // Walks bottom to top by index and calls onBackPressed on each entry whose class name
            // differs from ProMainActivity's.
            for (int i = 0; i < activityStack.size(); i++) {
                BaseActivity activity = activityStack.get(i);
                if (activity != null
                        && !activity.getClass().getName().equals(ProMainActivity.class.getName())) {
                    activity.onBackPressed();
                }
            }
        }
    }

    public void finishActivity(Class<?> clazz) {
        if (mActivityStack == null) return;
        for (BaseActivity activity : mActivityStack) {
            // Finishes every entry of exactly this class, without matching subclasses and without
            // removing anything from the stack here.
            if (activity != null && activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }
}

/*
 * Tracks the app's open BaseActivity instances in one process-wide stack owned by a lazily created
 * singleton, with the last pushed entry treated as the top. Callers add entries with pushActivity
 * and drop them with removeActivity, and the lookup methods scan that stack by exact class, fully
 * qualified class name, instanceof, or position. The finish and back-press helpers never edit the
 * stack themselves, so entries leave it only through removeActivity, which popUntil also uses.
 * popUntil drops entries without finishing them.
 */
package app.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.pro.module.main.ProMainActivity;

import java.util.List;
import java.util.Stack;

public class ActivityManager2 {
    private static final String TAG = "HX_TAG_ACTIVITY_MANAGER";
    // 全局单例
    private static ActivityManager2 instance;

    /**
     * Backed by a Vector, so index 0 is the oldest entry and the last element is the top that
     * getTopActivity and getPreviousActivity read.
     */
    private Stack<BaseActivity> activityStack = new Stack<>();

    private ActivityManager2() {

    }

    /**
     * Uses Class.isInstance, so subclasses of a listed class also match, unlike the exact-class
     * checks elsewhere here; a null activity, null list or empty list gives false, and null list
     * entries are skipped.
     */
    private boolean isInstanceOfAny(BaseActivity activity, List<Class<? extends Activity>> exemptList) {
        if (activity == null || exemptList == null || exemptList.size() == 0) {
            return false;
        }
        for (Class<? extends Activity> clazz : exemptList) {
            if (clazz != null && clazz.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    public static ActivityManager2 getInstance() {
        // 双检查单例模式
        if (instance == null) {
            synchronized (ActivityManager2.class) {
                // Checked again inside the lock so two threads that both passed the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new ActivityManager2();
                }
            }
        }
        return instance;
    }

    /**
     * 返回除主栏以外的其他 Activity
     */
    public void backPressAllExceptMain() {
        Stack<BaseActivity> stacks = getStack();
        if (ObjectUtils.isNotEmpty(stacks)) {
            // Walks from bottom to top by index. The name comparison skips only the exact
            // ProMainActivity class; its subclasses are back-pressed too.
            for (int i = 0; i < stacks.size(); i++) {
                BaseActivity activity = stacks.get(i);
                if (activity != null && !activity.getClass().getName().equals(ProMainActivity.class.getName())) {
                    activity.onBackPressed();
                }
            }
        }
    }

    /**
     * 指定类的 Activity 全部关闭
     */
    public void finishActivitiesOf(Class<?> clazz) {
        if (activityStack == null) return;
        for (BaseActivity act : activityStack) {
            // Compares classes with ==, so only exact matches are finished and subclasses of clazz
            // stay open.
            if (act != null && act.getClass() == clazz) {
                act.finish();
            }
        }
    }

    public void finishAllExcept(Class<?> exceptName) {
        if (activityStack == null || activityStack.isEmpty()) return;
        for (BaseActivity activity : activityStack) {
            if (activity == null) {
                continue;
            }
            // Exact class comparison as in finishActivitiesOf; a null exceptName matches no entry,
            // so every non-null activity is finished.
            if (activity.getClass() != exceptName) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public void exitApp() {
        if (activityStack == null) {
            return;
        }
        for (BaseActivity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Ends the process right after the finish calls have been issued.
        System.exit(0);
    }

    /**
     * Scans from the bottom, so when several instances share the name the oldest is returned;
     * returns null when none match.
     */
    public BaseActivity findByClassName(@NonNull String name) {
        for (BaseActivity baseActivity : activityStack) {
            if (baseActivity.getClass().getName().equals(name)) {
                return baseActivity;
            }
        }
        return null;
    }

    public Stack<BaseActivity> getStack() {
        return activityStack;
    }

    public int getSize() {
        return activityStack == null ? 0 : activityStack.size();
    }

    @androidx.annotation.Nullable
    public ProMainActivity getMainActivity() {
        // The instanceof check keeps the cast from failing and turns a missing entry into null.
        BaseActivity baseActivity = findByClassName(ProMainActivity.class.getName());
        if (baseActivity instanceof ProMainActivity) {
            return (ProMainActivity) baseActivity;
        }
        return null;
    }

    /**
     * 获取当前栈中的上一个 Activity
     */
    public BaseActivity getPreviousActivity() {
        BaseActivity baseActivity = null;
        // Needs at least two entries; for example, with three entries it returns index 1, and with
        // one entry it returns null.
        if (!activityStack.empty() && activityStack.size() >= 2) {
            baseActivity = activityStack.get(activityStack.size() - 2);
        }
        return baseActivity;
    }

    /**
     * 获取当前栈中的顶层 Activity
     */
    public BaseActivity getTopActivity() {
        BaseActivity baseActivity = null;
        if (!activityStack.empty()) {
            baseActivity = activityStack.lastElement();
        }
        return baseActivity;
    }

    /**
     * An empty or null exclusion list falls back to plain getTopActivity. Otherwise it walks from
     * the top down, skipping null entries and any entry that is an instance of an excluded class,
     * subclasses included, and returns null if nothing is left.
     */
    public BaseActivity getTopActivityExcluding(List<Class<? extends Activity>> excludes) {
        if (excludes == null || excludes.size() == 0) {
            return getTopActivity();
        }
        if (activityStack.empty()) {
            return null;
        }
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            BaseActivity activity = activityStack.get(i);
            if (activity == null) {
                continue;
            }
            if (!isInstanceOfAny(activity, excludes)) {
                return activity;
            }
        }
        return null;
    }

    public boolean hasMainActivity() {
        return hasActivityNamed(ProMainActivity.class.getName());
    }

    public boolean hasActivityNamed(@NonNull String name) {
        // Exact name equality, so a subclass of the named class does not count.
        for (BaseActivity baseActivity : activityStack) {
            if (baseActivity.getClass().getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从栈中移除 Activity
     */
    public void removeActivity(BaseActivity activity) {
        if (activityStack == null) return;
        if (activity != null) {
            // Stack.remove(Object) drops only the first equal entry; a duplicate pushed twice
            // needs two calls.
            activityStack.remove(activity);
        }
    }

    /**
     * 依次移除栈顶 Activity，直到栈顶为指定类或栈为空
     */
    public void popUntil(Class activityClass) {
        // Each pass removes the current top, so the loop ends when the top's exact class equals
        // activityClass or the stack is empty. For example, [Main, A, B] with popUntil(Main)
        // removes B, then A; a class that is not on the stack empties it.
        while (true) {
            BaseActivity topActivity = getTopActivity();
            if (topActivity == null || topActivity.getClass().equals(activityClass)) {
                break;
            }
            removeActivity(topActivity);
        }
    }

    /**
     * 将 Activity 压入栈
     */
    public void pushActivity(BaseActivity activity) {
        if (activityStack == null) return;
        if (activity != null) {
            // Pushing the same instance twice stores it twice.
            activityStack.push(activity);
        }
    }
}

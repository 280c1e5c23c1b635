/*
 * Turns AppBarLayout offset callbacks into three states for a subclass. Offset 0 is EXPANDED, an
 * absolute offset at or past the total scroll range is COLLAPSED, and anything between is IDLE.
 * EXPANDED and COLLAPSED are reported only on entry, while IDLE is reported on every change
 * between them. The last state is kept in mOffsetState for getState.
 */
package app.player;

import com.google.android.material.appbar.AppBarLayout;
import com.galnera.utils.DebugLog;

public abstract class AppBarStateListener implements  AppBarLayout.OnOffsetChangedListener {

    private  OffsetState mOffsetState = OffsetState.EXPANDED;

    public abstract void onStateChanged(AppBarLayout appBarLayout,
                                        OffsetState state, int verticalOffset);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        DebugLog.logInfo("onOffsetChanged","i-->>"+verticalOffset+"");
        DebugLog.logInfo("onOffsetChanged","getTotalScrollRange-->>"+appBarLayout.getTotalScrollRange()+"");
        // For example, with a scroll range of 300: offset 0 gives EXPANDED, -120 gives IDLE with
        // 120, and -300 gives COLLAPSED with 300. The offset passed on is always its absolute
        // value.
        if (verticalOffset == 0) {
            if (mOffsetState != OffsetState.EXPANDED) {
                onStateChanged(appBarLayout, OffsetState.EXPANDED, Math.abs(verticalOffset));
            }
            mOffsetState = OffsetState.EXPANDED; //展开状态
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
        {
            if (mOffsetState != OffsetState.COLLAPSED) {
                onStateChanged(appBarLayout, OffsetState.COLLAPSED, Math.abs(verticalOffset));
            }
            mOffsetState = OffsetState.COLLAPSED;//折叠状态
        } else {
            onStateChanged(appBarLayout, OffsetState.IDLE, Math.abs(verticalOffset));
            mOffsetState = OffsetState.IDLE;// 中间状态
        }
    }

    public OffsetState getState() {
        return mOffsetState;
    }

    public enum OffsetState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}

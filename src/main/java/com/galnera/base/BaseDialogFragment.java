/*
 * Base dialog fragment that receives default EventBus events only between onViewCreated and
 * onDestroyView. On destroy it cancels OkGo requests tagged with itself, then calls an optional
 * DismissListener. Both subscriber methods are empty, so subclasses override the ones they need.
 */
package com.galnera.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.route.EventMessage;

import com.galnera.component.event.Event;
import com.lzy.okgo.OkGo;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseDialogFragment extends RxDialogFragment {

    private DismissListener dismissListener;

    @Subscribe
    public void onEventReceived(EventMessage eventMessage) {
        // Empty body
    }

    /**
     * Empty handler for app Events, delivered over the same span as onEventReceived.
     */
    @Subscribe
    public void onEvent(Event event) {
    }

    @Override
    public void onDestroy() {
        // Cancels every OkGo request tagged with this fragment before teardown, so no callback
        // reaches a destroyed dialog.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Read into a local after super.onDestroy; with no listener set, nothing is called.
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    public interface DismissListener {
        void onDismiss();
    }
}

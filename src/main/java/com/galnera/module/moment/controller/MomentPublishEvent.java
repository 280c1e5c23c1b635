package com.galnera.module.moment.controller;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.info.Moment;

import java.util.List;

/**
 * Keeps a moment list in step with publishing: a moment just sent from the publish screen is put
 * at the top of the list its origin belongs to (the live topic page for 6102 and 6103, the home
 * list for the others but 6100), and its row is replaced, marked failed or dropped as the post
 * succeeds, fails or is deleted (matched by localId).
 */
public class MomentPublishEvent extends AbstractEventRoute {
    private final Activity mActivity;
    private MomentAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private int mOrigin;

    public MomentPublishEvent(Activity activity) {
        mActivity = activity;
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }

    public void setMomentAdapter(MomentAdapter adapter) {
        mAdapter = adapter;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onEvent(Event event) {
        if (mAdapter == null || event.getAction() == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The post service may send from its worker thread; the list is changed on the main thread.
        mActivity.runOnUiThread(() -> handle(event));
    }

    private void handle(Event event) {
        Bundle bundle = event.getBundle() == null ? new Bundle() : event.getBundle();
        switch (event.getAction()) {
            case "com.galnera.action.publish_insert_list":
                Moment moment = (Moment) bundle.getSerializable("com.galnera.arg_data");
                if (moment != null && acceptsOrigin(bundle.getInt("com.galnera.arg_origin"))) {
                    mAdapter.addData(firstFeedIndex(), moment);
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPosition(0);
                    }
                }
                break;
            case "com.galnera.action_moment_published_success": {
                int index = indexOfLocalId(bundle.getLong("com.galnera.arg_id"));
                Moment published = (Moment) bundle.getSerializable("com.galnera.arg_data");
                if (index >= 0 && published != null) {
                    mAdapter.setData(index, published);
                } else if (index >= 0) {
                    mAdapter.remove(index);
                }
                break;
            }
            case "com.galnera.action.24published_failure": {
                Moment failed = (Moment) bundle.getSerializable("com.galnera.arg_data");
                int index = failed == null || failed.localId == null ? -1 : indexOfLocalId(failed.localId);
                if (index >= 0) {
                    mAdapter.setData(index, failed);
                }
                break;
            }
            case "com.galnera.action.remove_local_item": {
                int index = indexOfLocalId(bundle.getLong("com.galnera.arg_id"));
                if (index >= 0) {
                    mAdapter.remove(index);
                }
                break;
            }
            default:
                break;
        }
    }

    private boolean acceptsOrigin(int origin) {
        boolean live = origin == 6102 || origin == 6103;
        if (mOrigin == 6102) {
            return live;
        }
        return mOrigin == 6001 ? !live && origin != 6100 : origin == mOrigin;
    }

    /** The first row after the subscribe and live rows pinned at the top. */
    private int firstFeedIndex() {
        List<Moment> data = mAdapter.getData();
        int index = 0;
        while (index < data.size() && data.get(index) != null && isPinned(data.get(index).getItemType())) {
            index++;
        }
        return index;
    }

    private static boolean isPinned(int type) {
        return type == Moment.SUBSCRIBE || type == Moment.LIVE || type == Moment.LIVE_VIDEO;
    }

    private int indexOfLocalId(long localId) {
        List<Moment> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) != null && data.get(i).localId != null && data.get(i).localId == localId) {
                return i;
            }
        }
        return -1;
    }
}

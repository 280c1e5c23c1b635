package com.galnera.common.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.galnera.module.moment.live.model.TeleviseInfo;
import com.galnera.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a live room's notices through one TextView, one every few seconds in a loop. The user's
 * own operation (a share, a praise, a comment) is shown at the next turn, before the list goes on.
 */
public class LiveTeleviseManager {
    private static final long INTERVAL_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TeleviseInfo> dataList = new ArrayList<>();
    private TextView textView;
    private String userOperate;
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (running) {
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public LiveTeleviseManager(Context context) {
    }

    public void initView(TextView textView) {
        this.textView = textView;
    }

    public void setDataList(List<TeleviseInfo> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        if (index >= dataList.size()) {
            index = 0;
        }
    }

    public void startTelevise() {
        if (!running) {
            running = true;
            handler.post(next);
        }
    }

    public void setUserOperate(String text) {
        userOperate = text;
    }

    /** After a sign-in, marks which notices are the user's own. */
    public void checkLogin() {
        String uid = UserManager.getInstance().getUid();
        for (TeleviseInfo info : dataList) {
            info.isSelf = uid != null && uid.equals(String.valueOf(info.uid));
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(next);
    }

    private void showNext() {
        if (textView == null) {
            return;
        }
        if (userOperate != null) {
            textView.setText(userOperate);
            userOperate = null;
        } else if (!dataList.isEmpty()) {
            textView.setText(dataList.get(index % dataList.size()).title);
            index = (index + 1) % dataList.size();
        }
    }
}

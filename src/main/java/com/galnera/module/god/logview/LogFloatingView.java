/*
 * Displays log text posted over EventBus in a draggable overlay list, with optional filters on
 * event name and page position. It receives messages only while attached to a window. onLogEvent
 * pretty-prints JSON payloads, drops those the active filters reject, appends the rest to
 * LogListAdapter and scrolls to the newest entry. Each switch copies its input text when turned on
 * and clears it when turned off. The close button only forwards to the listener and leaves removal
 * of the window to its owner.
 */
package com.galnera.module.god.logview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.route.EventMessage;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class LogFloatingView extends FrameLayout {

    public static final String TAG = "LogFloatingView";

    private final Context context;
    /**
     * Initial list handed to the adapter; entries are later added through the adapter, not through
     * this field.
     */
    private final List<String> logs = new ArrayList<>();
    private final OnCloseListener closeListener;
    private final WindowManager windowManager;
    private RecyclerView logRecyclerView;
    private TextView clearButton;
    /**
     * Raw screen position of the previous touch event, used to compute drag deltas.
     */
    private Point lastTouchPoint;
    private Point currentTouchPoint;
    private Switch eventFilterSwitch;
    private Switch pageFilterSwitch;
    private AppCompatEditText eventNameInput;
    private AppCompatEditText pagePositionInput;
    /**
     * Filter state read by onLogEvent; each text value is captured at the moment its switch turns
     * on.
     */
    private boolean eventFilterEnabled;
    private boolean pageFilterEnabled;
    private String eventNameFilter;
    private String pagePositionFilter;
    private LogListAdapter adapter;

    public LogFloatingView(Context context, OnCloseListener closeListener) {
        super(context);
        this.context = context;
        this.closeListener = closeListener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        initViews();
    }

    private void initViews() {
        final View root = inflate(context, R.layout.layout_debug_log_view, this);

        logRecyclerView = root.findViewById(R.id.rv_log_view);
        clearButton = root.findViewById(R.id.tv_log_clear);
        eventFilterSwitch = root.findViewById(R.id.siwtch);
        pageFilterSwitch = root.findViewById(R.id.siwtch2);
        eventNameInput = root.findViewById(R.id.et_1);
        pagePositionInput = root.findViewById(R.id.et_2);

        final ImageView closeButton = root.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        clearButton.setOnClickListener(this::onClearClicked);
        eventFilterSwitch.setOnCheckedChangeListener(this::onEventFilterChanged);
        pageFilterSwitch.setOnCheckedChangeListener(this::onPageFilterChanged);

        // Overrides smooth scrolling so the target item is pulled to the top of the list at a
        // fixed pace.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Aligns the item's start with the list's start whatever the snap
                        // preference. For example, an item at 300 in a list starting at 0 moves by
                        // -300.
                        return (boxStart - viewStart);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // 50 divided by dots per inch gives milliseconds per pixel, so every inch
                        // takes 50 ms. At 440 dpi that is about 0.11 ms per pixel.
                        return 50f / displayMetrics.densityDpi;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };

        logRecyclerView.setLayoutManager(layoutManager);
        adapter = new LogListAdapter(logs);
        logRecyclerView.setAdapter(adapter);
    }

    /**
     * Does not remove the window itself; the listener's owner decides what closing means.
     */
    private void onCloseClicked(View v) {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void onClearClicked(View v) {
        if (adapter != null) {
            // Empties the displayed list; later logs are added after this reset.
            adapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * The input text is copied only when the switch turns on. Edits made while it stays on take
     * effect only after toggling it off and on again, and turning it off clears the filter.
     */
    private void onEventFilterChanged(CompoundButton buttonView, boolean isChecked) {
        eventFilterEnabled = isChecked;
        if (isChecked) {
            if (eventNameInput != null && eventNameInput.getText() != null) {
                eventNameFilter = eventNameInput.getText().toString();
            } else {
                eventNameFilter = "";
            }
        } else {
            eventNameFilter = "";
        }
    }

    /**
     * Same capture rule as the event filter, applied to the page position input.
     */
    private void onPageFilterChanged(CompoundButton buttonView, boolean isChecked) {
        pageFilterEnabled = isChecked;
        if (isChecked) {
            if (pagePositionInput != null && pagePositionInput.getText() != null) {
                pagePositionFilter = pagePositionInput.getText().toString();
            } else {
                pagePositionFilter = "";
            }
        } else {
            pagePositionFilter = "";
        }
    }

    private void scrollTo(boolean isSmoothScroll, int toPosition) {
        if (logRecyclerView != null) {
            if (isSmoothScroll) {
                logRecyclerView.smoothScrollToPosition(toPosition);
            } else {
                logRecyclerView.scrollToPosition(toPosition);
            }
        }
    }

    private void scrollToLatest(boolean isSmoothScroll) {
        if (adapter != null && logRecyclerView != null) {
            // Computed now, before posting. onLogEvent calls this only after addData, so the index
            // is at least 0.
            int toPosition = adapter.getData().size() - 1;
            // Posting defers the scroll until the list has processed the inserted item.
            logRecyclerView.post(() -> scrollTo(isSmoothScroll, toPosition));
        }
    }

    /**
     * Delivered only between onAttachedToWindow and onDetachedFromWindow, and on the posting
     * thread because no thread mode is given.
     */
    @Subscribe
    public void onLogEvent(EventMessage message) {
        if (message == null) {
            return;
        }

        if ("com.galnera.actions_ha_log_test_update".equals(message.getAction())) {
            final Bundle data = message.getBundle();
            String logText = data.getString("com.galnera.arg_string");
            if (TextUtils.isEmpty(logText)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(logText);
                // Re-serialises the JSON with two-space indentation. When the text is not a JSON
                // object, the exception is printed and the raw text is kept.
                logText = jsonObject.toString(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (logText == null) {
                return;
            }

            // An enabled filter rejects anything that is not a JSON object containing the key.
            // With empty filter text, only the key's presence is required.
            if (eventFilterEnabled) {
                if (!logText.startsWith("{") || !logText.contains("event_name")) {
                    return;
                }
                if (!TextUtils.isEmpty(eventNameFilter)) {
                    // Relies on the indented form, e.g. "event_name": "click", which becomes click
                    // after the text is cut at the key and the first comma or line break and the quotes and
                    // colons are removed.
                    String subText = logText.split("event_name")[1].split("[,\\n]")[0].replace("\"", "").replace(":", "").trim();
                    if (!eventNameFilter.equals(subText)) {
                        return;
                    }
                }
            }

            if (pageFilterEnabled) {
                if (!logText.startsWith("{") || !logText.contains("page_position")) {
                    return;
                }
                if (!TextUtils.isEmpty(pagePositionFilter)) {
                    // Extracts the page_position value the same way as the event name above and
                    // compares it exactly.
                    String subText = logText.split("page_position")[1].split("[,\\n]")[0].replace("\"", "").replace(":", "").trim();
                    if (!pagePositionFilter.equals(subText)) {
                        return;
                    }
                }
            }

            if (adapter != null) {
                adapter.addData(logText);
            }
            // Runs even when adapter is null, in which case scrollToLatest does nothing.
            scrollToLatest(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing on attach and unsubscribing on detach ties log delivery to the window's
        // presence, so a hidden view stops receiving events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On DOWN the start point is recorded, and each MOVE shifts the window by the distance
        // since the previous event. For example, moving from (100, 200) to (130, 190) adds 30 to x
        // and -10 to y.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so they stay consistent while the window
                // itself moves under the finger.
                lastTouchPoint = new Point(((int) event.getRawX()), ((int) event.getRawY()));
                break;
            case MotionEvent.ACTION_MOVE:
                currentTouchPoint = new Point(((int) event.getRawX()), ((int) event.getRawY()));
                int offsetX = currentTouchPoint.x - lastTouchPoint.x;
                int offsetY = currentTouchPoint.y - lastTouchPoint.y;
                // The cast holds because FloatingLogWindow attaches this view with
                // WindowManager.LayoutParams.
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) getLayoutParams();
                layoutParams.x = layoutParams.x + offsetX;
                layoutParams.y = layoutParams.y + offsetY;
                windowManager.updateViewLayout(this, layoutParams);
                // Moving the reference point on every step keeps each delta incremental rather
                // than cumulative.
                lastTouchPoint = currentTouchPoint;
                break;
        }
        return false;
    }
}

/*
 * The manager creates one ReactSmartRefreshLayout per React view. addEventEmitters attaches one
 * listener that turns the layout's callbacks into RefreshEvent values and sends each through send
 * to the view's React tag. getExportedCustomDirectEventTypeConstants registers every RefreshEvent
 * name as a direct event, so a new enum value reaches JS with no other change. JS commands arrive
 * by string id in receiveCommand.
 */
package com.galnera.module.rn.viewemanager.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.Map;

/**
 * Exposes ReactSmartRefreshLayout to React Native as "SmartRefreshLayout": each RefreshEvent goes to
 * JavaScript under its event name, and the "finishRefresh" / "finishLoadMore" commands end a refresh.
 */
public class SmartRefreshLayoutManager extends ViewGroupManager<ReactSmartRefreshLayout> {

    @NonNull
    @Override
    public String getName() {
        return "SmartRefreshLayout";
    }

    @NonNull
    @Override
    protected ReactSmartRefreshLayout createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new ReactSmartRefreshLayout(reactContext);
    }

    @Override
    protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull ReactSmartRefreshLayout view) {
        // Only the overridden callbacks reach JS; the other callbacks keep the adapter's inherited
        // behaviour.
        view.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                send(reactContext, view, RefreshEvent.REFRESH, null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                send(reactContext, view, RefreshEvent.LOAD_MORE, null);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Only percent, offset and headerHeight are sent; maxDragHeight and the header
                // object are dropped. percent is a float widened to a double for the map.
                WritableMap map = Arguments.createMap();
                map.putDouble("percent", percent);
                map.putInt("offset", offset);
                map.putInt("headerHeight", headerHeight);
                send(reactContext, view, RefreshEvent.HEADER_MOVING, map);
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                send(reactContext, view, RefreshEvent.HEADER_RELEASED, null);
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // Only these two target states produce events; every other transition, such as
                // into Refreshing, is ignored here, and onRefresh reports the start of a refresh
                // instead.
                if (newState == RefreshState.PullDownToRefresh) send(reactContext, view, RefreshEvent.PULL_DOWN_TO_REFRESH, null);
                else if (newState == RefreshState.ReleaseToRefresh) send(reactContext, view, RefreshEvent.RELEASE_TO_REFRESH, null);
            }
        });
    }

    private static void send(ThemedReactContext context, ReactSmartRefreshLayout view, RefreshEvent event, @Nullable WritableMap data) {
        // An empty map is sent in place of null, so JS handlers always get an event object.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), event.toString(), data == null ? Arguments.createMap() : data);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        for (RefreshEvent event : RefreshEvent.values()) {
            // The event key and its registrationName are both the enum's toString, so that string
            // is the prop name the JS component must use.
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @Override
    public void receiveCommand(@NonNull ReactSmartRefreshLayout view, String commandId, @Nullable ReadableArray args) {
        // Unknown command ids are ignored, and args are never read.
        if ("finishRefresh".equals(commandId)) view.finishRefresh();
        else if ("finishLoadMore".equals(commandId)) view.finishLoadMore();
    }
}

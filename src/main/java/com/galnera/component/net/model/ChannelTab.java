/*
 * Channel tab model used both for parsed data and as an item in an editable channel list with
 * header rows and item rows. getItemType returns the type field, which picks one of the four row
 * constants. The recommend tab is built once as a static constant with id "1", channel type 0 and
 * the fixed, not-editable flag. Equality and hashing use channel type, app_tab, id and name, so
 * the row type and the tracking flag are ignored.
 */
package com.galnera.component.net.model;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.App;

import java.util.Objects;

public class ChannelTab extends BaseModel implements MultiItemEntity {

    /**
     * Built when the class loads, so App.getInstance must already return the application; the name
     * is read from string resources at that moment.
     */
    public static final ChannelTab RECOMMEND_CHANNEL = getRecommendChannel();

    public static ChannelTab getRecommendChannel() {
        ChannelTab recommend = new ChannelTab(String.valueOf(1), App.getInstance().getString(R.string.main_tab_recommend));
        recommend.channel_type = ChannelType.TYPE_0;
        recommend.app_tab = FIXED_NOT_EDITABLE;
        return recommend;
    }

    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_MORE_CHANNEL_HEADER = 2;
    public static final int TYPE_MORE = 3;

    public static final String WHATEVER = "0";
    public static final String FIXED_EDITABLE = "1";// 固定置顶可编辑

    public static final String FIXED_NOT_EDITABLE = "2";// 固定置顶不可编辑

    public @interface ChannelType {
        int TYPE_0 = 0;
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
    }

    @ChannelType
    public int channel_type;

    public String channel_id;

    public String name;

    public int type;

    public boolean isTrackedPv;

    public ChannelTab(String channel_id, String name) {
        this.channel_id = channel_id;
        this.name = name;
    }

    /**
     * Private, but still filled by Gson from JSON; it is set directly only for the recommend tab.
     */
    private String app_tab; //是否是置顶渠道

    /**
     * Falls back to 1 on an id that is not numeric, while getChannelId falls back to 0; for
     * example, a null channel_id gives 1 here and 0 there.
     */
    public int getId() {
        try {
            return Integer.parseInt(channel_id);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public int getChannelId() {
        try {
            return Integer.parseInt(channel_id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getChannelType() {
        return channel_type;
    }

    // 渠道是否可编辑
    public boolean isEditable() {
        // Only "2" makes a tab non-editable; null, "0" and "1" all count as editable.
        return !TextUtils.equals(FIXED_NOT_EDITABLE, app_tab);
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChannelTab that = (ChannelTab) o;
        return channel_type == that.channel_type
                && Objects.equals(app_tab, that.app_tab)
                && Objects.equals(channel_id, that.channel_id)
                && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(app_tab, channel_id, name, channel_type);
    }
}

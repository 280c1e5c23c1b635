/*
 * Plain data for a live-room watch dialog. It carries a watch limit in seconds, a watch status,
 * and the texts for its titles, content, bottom line and two buttons.
 */
package com.galnera.module.live.liveroom.dialog;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.moment.live.model.WatchInfo;

public class DialogInfo extends BaseModel {
    public long watchLimitSecond;
    @WatchInfo.WatchStatus
    public int watchStatus;
    public String levelTitle1;
    /**
     * Typed as CharSequence, like levelTitle2, so these two fields can carry styled text, while
     * the other texts are plain Strings.
     */
    public CharSequence levelContent1;
    public CharSequence levelTitle2;
    public String bottomText;
    public String leftButton;
    public String rightButton;

}

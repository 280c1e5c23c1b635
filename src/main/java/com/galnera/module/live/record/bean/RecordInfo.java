/*
 * Describes one live session to record, with room and stream data held in public fields. The
 * getters derive encoder settings from screen_type and orientation from canvas_type rather than
 * from stored fields.
 */
package com.galnera.module.live.record.bean;

import com.galnera.component.net.model.BaseModel;
import com.qiniu.pili.droid.streaming.StreamingProfile;

public class RecordInfo extends BaseModel {
    public String live_room_name;
    public String live_actor_id;
    public String moment_live_id;
    public String uid ;
    public int canvas_type;
    public int live_room_canvas_type;
    public int screen_type;
    public int live_room_id;
    public String rtmp_push_url;
    private int quality;
    private StreamingProfile.ENCODING_ORIENTATION orientation;

    /**
     * screen_type 1 gives 22, 3 gives 12, and any other value, including 0 when unset, gives 21.
     */
    public int getQuality() {
        switch (screen_type) {
            case 1:
                return 22;
            case 3:
                return 12;
            default:
                return 21;
        }
    }

    /**
     * Uses the same screen_type cases: 1 gives 3, 3 gives 1, and anything else gives 2.
     */
    public int getEncodingSizeLevel() {
        switch (screen_type) {
            case 1:return 3;
            case 3:return 1;
            default:
                return 2;
        }
    }

    public StreamingProfile.ENCODING_ORIENTATION getOrientation() {
        return canvas_type == 2 ?
                StreamingProfile.ENCODING_ORIENTATION.PORT :
                StreamingProfile.ENCODING_ORIENTATION.LAND ;
    }
}

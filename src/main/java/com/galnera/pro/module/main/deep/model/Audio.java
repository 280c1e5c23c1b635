/*
 * Holds one audio entry of a column, with its playback info, a new-flag and flags marking the
 * entry as first, last or only in a list.
 */
package com.galnera.pro.module.main.deep.model;

import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.BaseModel;

public class Audio extends BaseModel {
    public String          id;
    public String          aid;
    public String          column_icon;
    public String          column_name;
    public String          article_title;
    public String          short_name;
    public Mp3Info         audio_info;
    public int             is_new;
    public boolean         firstOne;
    public boolean         lastOne;
    public boolean         onlyOne;

    /**
     * Only the value 1 counts as new; 0 or any other number reads as not new.
     */
    public boolean isNew() {
        return is_new == 1;
    }
}

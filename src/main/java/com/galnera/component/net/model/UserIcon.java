/*
 * Icon attached to a user, read by Gson with snake_case keys renamed. It picks its day or night
 * image from the shared UserCache.isDarkMode flag at call time.
 */
package com.galnera.component.net.model;

import com.google.gson.annotations.SerializedName;
import com.galnera.utils.UserCache;

public class UserIcon extends BaseModel {
    public int type;
    public String order;//排序值
    public String name;//图标名称
    @SerializedName("position_id")
    public int positionId;//标签展示形态id，1:昵称图标

    @SerializedName("icon_path")
    public String iconPath;

    @SerializedName("icon_night_path")
    public String iconNightPath;


    public UserIcon(String iconPath,String iconNightPath,String name) {
        this.iconPath = iconPath;
        this.iconNightPath = iconNightPath;
        this.name = name;
    }

    public String getMarkImageUrl() {
        // The flag is read on every call, so the same icon returns a different URL once the mode
        // changes. Either path may be null.
        return UserCache.isDarkMode ? iconNightPath : iconPath;
    }

    public String getName() {
        return name;
    }

    /**
     * positionId 1 marks a nickname icon. User.getUserIcons keeps only icons for which this
     * returns true.
     */
    public boolean nikeNameMode(){
        return this.positionId == 1;
    }

    public static UserIcon create(String iconPath,String iconNightPath,String name){
        return new UserIcon(iconPath,iconNightPath,name);
    }

}

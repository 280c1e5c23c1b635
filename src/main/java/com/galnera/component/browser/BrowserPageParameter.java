/*
 * A Serializable value object carried in the intent extra from BrowserActivity.start to the
 * activity. Every field, including shareInfo, has to be serializable itself for the intent to be
 * written.
 */
package com.galnera.component.browser;

import com.galnera.module.share.HxShareInfo;

import java.io.Serializable;

/**
 * 打开内置浏览器页面的参数：地址、标题、来源、启动 flags、分享信息及是否隐藏顶部/底部菜单。
 */
public class BrowserPageParameter implements Serializable {
    /**
     * url2 has no getter or setter, so callers read and set that field directly.
     */
    public String url;
    // The page address for day mode (dark mode gets url)
    public String url2;
    public String title;
    public int from;
    public int flags;
    public HxShareInfo shareInfo;
    /**
     * Both menu flags default to false, so a page shows both menus unless a caller sets them.
     */
    public boolean hindTopMenu;
    public boolean hindBottomMenu;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public int getFrom() { return from; }

    public void setFrom(int from) { this.from = from; }

    public int getFlags() { return flags; }

    public void setFlags(int flags) { this.flags = flags; }

    public HxShareInfo getShareInfo() { return shareInfo; }

    public void setShareInfo(HxShareInfo shareInfo) { this.shareInfo = shareInfo; }

    public boolean isHindTopMenu() { return hindTopMenu; }

    public void setHindTopMenu(boolean hindTopMenu) { this.hindTopMenu = hindTopMenu; }

    public boolean isHindBottomMenu() { return hindBottomMenu; }

    public void setHindBottomMenu(boolean hindBottomMenu) { this.hindBottomMenu = hindBottomMenu; }
}

/*
 * Maps a page name through the PageHandler list of the shared Config. The first non-null handler
 * whose interrupt accepts the type and name supplies the replacement name; otherwise the original
 * name is returned.
 */
package com.galnera.component.ha.provider.page;

import com.blankj.utilcode.util.ObjectUtils;

import javax.annotation.Nullable;

public final class PageProvider {
    private static final Config CONFIG = new Config();

    public static Config configuration() {
        return CONFIG;
    }

    /**
     * 获取对应的 {@link PageHandler#getPageName} 页面名称，允许在用户获取自定义对外提供页面数据
     */
    public static String getPageName(int type, @Nullable String originPageName) {
        // Null or empty names are returned unchanged, without consulting any handler.
        if (ObjectUtils.isEmpty(originPageName)) {
            return originPageName;
        }

        if (ObjectUtils.isEmpty(CONFIG.getPageHandlerList())) {
            return originPageName;
        }

        for (PageHandler handler : CONFIG.getPageHandlerList()) {
            if (handler != null && handler.interrupt(type, originPageName)) {
                return handler.getPageName();
            }
        }

        return originPageName;
    }
}

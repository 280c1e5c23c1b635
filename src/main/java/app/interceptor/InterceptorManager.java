/*
 * Passes text through interceptors from one static registry shared by all callers; null or empty
 * text, or an empty registry, returns the input unchanged.
 */
package app.interceptor;

import com.blankj.utilcode.util.ObjectUtils;

import javax.annotation.Nullable;

public final class InterceptorManager {

    private static final InterceptorRegistry REGISTRY = new InterceptorRegistry();

    /**
     * 获取拦截器注册表
     *
     * @return {@link InterceptorRegistry}
     */
    public static InterceptorRegistry getRegistry() {
        return REGISTRY;
    }

    /**
     * 处理文字
     *
     * @param modeConfig 模式配置{@link ModeDef}
     * @param text   文字
     * @return {@link java.lang.String}
     */
    public static String resolveText(int modeConfig, @Nullable String text) {
        if (ObjectUtils.isEmpty(text)) return text;
        if (ObjectUtils.isEmpty(REGISTRY.getInterceptors())) return text;

        // Checked in registration order, skipping null entries; the first intercept call that
        // returns true ends the loop, and its replacement, possibly null, is returned.
        for (Interceptor interceptor : REGISTRY.getInterceptors()) {
            if (interceptor == null) continue;
            if (interceptor.intercept(modeConfig, text)) {
                return interceptor.getReplacement();
            }
        }
        return text;
    }
}

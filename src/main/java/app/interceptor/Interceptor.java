package app.interceptor;

import androidx.annotation.NonNull;

import javax.annotation.Nullable;

/**
 * getReplacement is read only right after intercept returned true on the same instance.
 */
public interface Interceptor {
    /**
     * 拦截指定文字
     *
     * @param modeConfig 模式配置{@link ModeDef}
     * @param text       文字
     * @return  {@link java.lang.Boolean} 返回true表示拦截成功
     */
    boolean intercept(int modeConfig, @NonNull String text);

    /**
     * 获取拦截后的替换文案
     *
     * @return {@link java.lang.String}
     */
    @Nullable
    String getReplacement();
}

package app.interceptor;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The list keeps insertion order and allows duplicates. InterceptorManager stops at the first
 * interceptor that matches, so order of adding decides which replacement wins.
 */
public class InterceptorRegistry {
    private ArrayList<Interceptor> interceptors = new ArrayList<>();

    /**
     * 添加拦截器
     *
     * @param interceptors 拦截器集合
     * @return {@link InterceptorRegistry}
     */
    public InterceptorRegistry addInterceptors(@NonNull List<Interceptor> interceptors) {
        this.interceptors.addAll(interceptors);
        return this;
    }

    /**
     * 添加拦截器
     *
     * @param interceptor 拦截器
     * @return {@link InterceptorRegistry}
     */
    public InterceptorRegistry addInterceptor(@NonNull Interceptor interceptor) {
        this.interceptors.add(interceptor);
        return this;
    }

    /**
     * 清除所有拦截器
     *
     * @return {@link InterceptorRegistry}
     */
    public InterceptorRegistry clear() {
        this.interceptors.clear();
        return this;
    }

    /**
     * 获取所有拦截器
     *
     * @return {@link java.util.ArrayList}
     */
    public ArrayList<Interceptor> getInterceptors() {
        // This returns the live list, not a copy. Changes made through it by a caller change the
        // registry itself.
        return interceptors;
    }

    /**
     * 移出指定拦截器
     *
     * @param interceptor 拦截器
     * @return {@link InterceptorRegistry}
     */
    public InterceptorRegistry removeInterceptor(@NonNull Interceptor interceptor) {
        // ArrayList.remove(Object) removes only the first equal entry, so a duplicate that was
        // added twice stays once.
        this.interceptors.remove(interceptor);
        return this;
    }
}

/*
 * Expands lists of schemes, authorities and paths into a uri for every combination.
 */
package cn.refactor.columbus;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Uri 组合器，会将 scheme、authority、path 的笛卡尔积转换成全列表
 */
public class UriCombiner {

    /**
     * 示例：
     * <p>
     * schemes = ["http", "https"]
     * authority = "cn.refactor.columbus"
     * path = ["/buy", "/sell"]
     * <p>
     * =>
     * <p>
     * [
     * http://cn.refactor.columbus/buy
     * http://cn.refactor.columbus/sell
     * https://cn.refactor.columbus/buy
     * https://cn.refactor.columbus/sell
     * ]
     */
    @NonNull
    public static List<Uri> buildUris(@NonNull List<String> schemes,
                                      @NonNull List<String> authorities,
                                      @NonNull List<String> paths) {
        List<Uri> uris = new ArrayList<>();

        // Scheme varies slowest and path fastest, so two schemes, one authority and two paths give
        // four uris in the order scheme1/path1, scheme1/path2, scheme2/path1, scheme2/path2. An
        // empty input list yields an empty result.
        for (String scheme : schemes) {
            for (String authority : authorities) {
                for (String path : paths) {
                    uris.add(new Uri.Builder().scheme(scheme).authority(authority).path(path).build());
                }
            }
        }

        // Duplicates in the inputs produce duplicate uris, because nothing is removed.
        return uris;
    }
}

/*
 * Gathers small standalone helpers for device identifiers, an RxJava chain and URL query handling.
 * The Rx pieces are the only ones that work together: runRxDemo splits seven numbers into pairs
 * and passes each pair through processListWithDelay, whose map step sleeps and may throw, and an
 * error there ends the whole stream. No scheduler is set, so the chain runs synchronously on the
 * calling thread.
 */
package com.galnera;

import android.content.Context;
import android.net.Uri;

import com.google.common.collect.Lists;
import com.galnera.utils.UriUtils;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 示例和帮助工具类
 * 包含设备信息获取、RxJava示例和URL处理示例
 */
public class SampleHelper {

    /**
     * 获取设备ID信息
     * 获取设备的通用设备ID和MAC地址
     *
     * @param context 应用上下文
     * @return 包含设备ID和MAC地址的字符串数组
     */
    public static String[] getDeviceIds(Context context) {
        // Both slots start null, and a null context returns them unfilled.
        String[] deviceIds = new String[2];
        if (context == null) {
            return deviceIds;
        }
        // Any exception is swallowed, so a failing getMac leaves slot 1 null while slot 0 keeps
        // the ID already read.
        try {
            deviceIds[0] = DeviceConfig.getDeviceIdForGeneral(context);
            deviceIds[1] = DeviceConfig.getMac(context);
        } catch (Exception e) {
        }
        return deviceIds;
    }

    /**
     * 处理列表数据的延迟操作示例
     * 首元素为3时抛出异常
     *
     * @param list 需要处理的数据列表
     * @return 处理后的Observable
     */
    public static Observable<List<Integer>> processListWithDelay(List<Integer> list) {
        return Observable.just(list)
            .map(new Func1<List<Integer>, List<Integer>>() {
                @Override
                public List<Integer> call(List<Integer> integers) {
                    try {
                        // Blocks the subscribing thread for two seconds per list.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Unboxes the first element, so an empty list throws IndexOutOfBoundsException
                    // before this check; in the demo the list [3, 4] reaches the throw.
                    if (integers.get(0) == 3) {
                        throw new NullPointerException("lala");
                    }
                    return integers;
                }
            });
    }

    /**
     * 主方法入口
     */
    public static void main(String[] args) {
    }

    /**
     * 运行RxJava示例
     * 包括分区、延迟处理和错误处理
     */
    public static void runRxDemo() {
        // 创建数据列表并分区
        Iterable<List<Integer>> list = Lists.partition(Arrays.asList(1, 2, 3, 4, 5, 6, 7), 2);
        
        // 使用RxJava处理数据
        Observable.from(list)
            .concatMap(new Func1<List<Integer>, Observable<List<Integer>>>() {
                // concatMap subscribes to each inner Observable only after the previous one
                // completes, keeping order: [1, 2] is printed after two seconds, then [3, 4]
                // raises an error two seconds later, so [5, 6] and [7] are never processed.
                @Override
                public Observable<List<Integer>> call(List<Integer> list) {
                    // 异步处理列表数据
                    return processListWithDelay(list);
                }
            })
            .subscribe(new Action1<List<Integer>>() {
                @Override
                public void call(List<Integer> integers) {
                    // 处理成功数据
                    System.out.println("onNext");
                    System.out.println(integers);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // 处理错误
                    System.out.println(throwable.getMessage());
                }
            }, new Action0() {
                // Runs only when no error occurred, so with this demo's data it is never reached.
                @Override
                public void call() {
                    // 处理完成
                    System.out.println("onCompleted");
                }
            });
    }

    /**
     * 打印分享URL示例
     * 演示如何处理包含特定参数的URL
     */
    public static void printShareUrl() {
        // 处理包含分享标题参数的URL
        Uri uri = UriUtils.removeQueryParam(Uri.parse("https://gu.qq.com/resources/shy/news/detail-v2/index.html?a=1&share_title=迪士尼英语宣布退出中国市场或有“白衣骑士”出手？"), "share_title");

        System.out.println("\u549a\u549a\u549a\uff1a" + uri.toString());
    }
}

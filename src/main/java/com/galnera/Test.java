/*
 * Manual test helpers. They read two device identifiers, strip one query parameter from a URI, and
 * run batched work through RxJava to watch how an error ends a concatMap chain.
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

public class Test {

	/**
	 * Slot 0 holds the general device id and slot 1 the MAC. Both stay null when the context is
	 * null. The exception is swallowed, so if the second call throws, slot 0 is still filled.
	 */
	public static String[] getTestDeviceInfo(Context context) {
		String[] devIDS = new String[2];
		try {
			if (context != null) {
				devIDS[0] = DeviceConfig.getDeviceIdForGeneral(context);
				devIDS[1] = DeviceConfig.getMac(context);
			}
		} catch (Exception e) {
		}
		return devIDS;
	}

	public static void testRemoveQuery() {
		String testUrl = "https://gu.qq.com/resources/shy/news/detail-v2/index.html?a=1&share_title=" +
				"迪士尼英语宣布退出中国市场或有“白衣骑士”出手？";

		// Only the share_title parameter is removed; a=1 is kept, and the result is printed.
		Uri uri = UriUtils.removeQuery(Uri.parse(testUrl), "share_title");

		System.out.println("咚咚咚：" + uri.toString());
	}

	public static void test() {
		// partition gives [1,2], [3,4], [5,6], [7]. concatMap runs them one after another, so
		// "onNext [1,2]" prints first. The [3,4] batch then throws "lala", which goes to the error
		// action. [5,6] and [7] never run, and onCompleted is never printed.
		Observable.from(Lists.partition(Arrays.asList(1, 2, 3, 4, 5, 6, 7), 2))
				.concatMap(new Func1<List<Integer>, Observable<List<Integer>>>() {
					@Override
					public Observable<List<Integer>> call(List<Integer> list) {
						return getUploadObservable(list);
					}
				}).subscribe(new Action1<List<Integer>>() {
			@Override
			public void call(List<Integer> statuses) {
				System.out.println("onNext");
				System.out.println(statuses);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				System.out.println(throwable.getMessage());
			}
		}, new Action0() {
			@Override
			public void call() {
				System.out.println("onCompleted");
			}
		});
	}

	public static Observable<List<Integer>> getUploadObservable(final List<Integer> list) {
		return Observable.just(list).map(new Func1<List<Integer>, List<Integer>>() {
			@Override
			public List<Integer> call(List<Integer> list) {
				try {
					// Blocks the calling thread for 2 s per batch to simulate a slow upload.
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Fails any batch whose first element is 3, which in test() is the second batch.
				if (list.get(0) == 3) {
					throw new NullPointerException("lala");
				}
				return list;
			}
		});
	}

	public static void main(String[] args) {
	}


}

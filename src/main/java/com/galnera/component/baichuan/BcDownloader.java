/*
 * Builds an Observable that downloads a URL with OkGo into a folder under the app cache dir. The
 * request runs on the io scheduler, and the file Response is delivered on the Android main thread.
 */
package com.galnera.component.baichuan;

import com.galnera.base.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 * Description: 下载
 *
 */
public class BcDownloader {
    public Observable<Response<File>> getDownloadSplashImageObservable(String url) {
        String targetPath = App.getInstance().getCacheDir().getAbsolutePath() + FileConvert.DM_TARGET_FOLDER;
        File file = new File(targetPath);
        // FileConvert writes into this folder, so it is created first; the mkdirs result is not
        // checked.
        if (!file.exists()) {
            file.mkdirs();
        }
        return OkGo.<File>get(url)
                .converter(new FileConvert(targetPath, null))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

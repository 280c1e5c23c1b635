/*
 * Builds an Observable that downloads a picture into app-private storage, naming the file by its
 * publish time. Nothing is fetched until the Observable is subscribed.
 */
package com.galnera.common.manager;

import com.galnera.base.App;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.FileConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Downloads a hole picture into files/hole/, named by its publish time (the name HodorDataRepo prunes by). */
public class HolePictureDownloader {

    public Observable<Response<File>> getHoleImageDownloadObservable(String url, String publishTime) {
        // For example, a publishTime of "1700" yields the file <filesDir>/hole/1700.
        String dir = App.getInstance().getFilesDir().getAbsolutePath() + File.separator + "hole" + File.separator;
        File folder = new File(dir);
        // The folder is created on the calling thread, before the download starts, so that
        // FileConvert can write into it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The request runs on the io scheduler, and its response is delivered on the main thread.
        return OkGo.<File>get(url)
                .converter(new FileConvert(dir, publishTime))
                .adapt(new ObservableResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

/*
 * An RxJava mapping step that fills in read status on a list of Mp3Info items, synchronously on
 * whatever thread the map runs. A null list or any exception while filling yields null instead of
 * a list.
 */
package com.galnera.component.audioplayer.func;

import com.galnera.base.App;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.readrecorder.HxReadRecorder;

import java.util.List;

import rx.functions.Func1;

public class ProAudioReadMapFunc implements Func1<List<Mp3Info>, List<Mp3Info>> {

    @Override
    public List<Mp3Info> call(List<Mp3Info> mp3InfoPros) {
        if (mp3InfoPros != null) {
            try {
                return HxReadRecorder.newInstance(App.getInstance()).fillMp3AudioReadStatusSync(mp3InfoPros);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}

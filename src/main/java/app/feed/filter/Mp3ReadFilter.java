/*
 * An RxJava Func1 step that hands an Mp3Info list to the read recorder's
 * fillMp3AudioReadStatusSync and returns that list in place of the input.
 */
package app.feed.filter;

import androidx.annotation.Keep;

import com.galnera.base.App;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.readrecorder.HxReadRecorder;

import java.util.List;

import rx.functions.Func1;

@Keep
public class Mp3ReadFilter implements Func1<List<Mp3Info>, List<Mp3Info>> {

    @Override
    public List<Mp3Info> call(List<Mp3Info> list) {
        if (list != null) {
            try {
                return HxReadRecorder.newInstance(App.getInstance()).fillMp3AudioReadStatusSync(list);
            } catch (Exception e) {
                // An exception from the recorder gives null downstream, as does a null input list.
                return null;
            }
        }
        return null;
    }
}

/*
 * Callback whose convertResponse decodes the HTTP response body into a Bitmap with OkGo's
 * BitmapConvert, leaving onSuccess to subclasses. The constructor chosen sets the decode limits:
 * none, a maximum width and height, or those plus a Bitmap config and scale type.
 */
package app.http.callback;

import android.graphics.Bitmap;
import android.widget.ImageView;

import okhttp3.Response;

public abstract class BitmapCallback extends SimpleCallback<Bitmap> {

    private com.lzy.okgo.convert.BitmapConvert converter;

    public BitmapCallback() {
        converter = new com.lzy.okgo.convert.BitmapConvert();
    }

    public BitmapCallback(int maxWidth, int maxHeight) {
        converter = new com.lzy.okgo.convert.BitmapConvert(maxWidth, maxHeight);
    }

    public BitmapCallback(int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        converter = new com.lzy.okgo.convert.BitmapConvert(maxWidth, maxHeight, decodeConfig, scaleType);
    }

    @Override
    public Bitmap convertResponse(Response response) throws Throwable {
        Bitmap bitmap = converter.convertResponse(response);
        // The response is closed once decoding has returned, releasing its body and connection.
        response.close();
        return bitmap;
    }
}

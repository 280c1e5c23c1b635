/*
 * Response body that forwards length, type and data to the wrapped body while counting the bytes
 * read and passing whole-percent progress to the listener registered for its URL. The listener is
 * looked up once, at construction. Its map entry is removed when reading reaches the end.
 */
package com.galnera.lib.base.imageloader;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private ResponseBody delegate;
    private LoadListener listener;
    private String url;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody delegate) {
        this.delegate = delegate;
        this.url = url;
        listener = ProgressInterceptor.getListener(url);
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and then reused, so repeated source calls share one stream and one byte
        // count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(delegate.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        long bytesRead = 0;
        int lastPercent;

        ProgressSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(@NonNull Buffer sink, long byteCount) throws IOException {

            long read = super.read(sink, byteCount);
            long contentLength = delegate.contentLength();
            // At end of stream the count is set to the content length. A known length therefore
            // reports 100, and the equality check below removes the listener even when the length
            // is -1.
            if (read == -1L) {
                bytesRead = contentLength;
            } else {
                bytesRead += read;
            }
            int percent = (int) (bytesRead * 100f / contentLength);
            // 举个例子：文件总大小100，总共读取了20字节时，百分比为20%
            if (listener != null && contentLength > 0 && percent != lastPercent) {
                listener.onProgress(percent);
            }

            if (listener != null && bytesRead == contentLength) {
                ProgressInterceptor.removeListener(url);
            }
            // Updated after every read, with or without a listener, so each comparison uses the
            // previous read's value.
            lastPercent = percent;
            return read;
        }
    }
}

/*
 * Glide decoder that turns an InputStream of GIF data into an animated GifDrawable. Glide first
 * calls handles, which checks the options and the header type reported by the given parsers. Only
 * when that returns true does decode read the whole stream into memory and build the drawable from
 * a direct ByteBuffer.
 */
package com.galnera.lib.base.imageloader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class GifStreamDecoder implements ResourceDecoder<InputStream, GifDrawable> {


    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    GifStreamDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    @Nullable
    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull Options options) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies the stream in 1024-byte chunks until read returns -1. The requested width and
        // height are not used.
        while ((len = source.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        byte[] bytes = baos.toByteArray();
        // GifDrawable reads only direct buffers.
        ByteBuffer wrapped = ByteBuffer.allocateDirect(bytes.length);
        // put leaves the position at the end of the data, so rewind moves it back to 0 and
        // GifDrawable reads from the start.
        wrapped.put(bytes).rewind();

        return new GifDrawableResource(new GifDrawable(wrapped));
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
        // Returns false when animation is disabled in the options, which leaves the GIF to other
        // decoders. The header check reads from the stream through the array pool.
        return !options.get(GifOptions.DISABLE_ANIMATION) &&
                ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;

    }
}

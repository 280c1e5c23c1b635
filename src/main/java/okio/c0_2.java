/*
 * Static entry points that turn files, java.nio paths, sockets and java.io streams into Okio Sink
 * and Source objects, wrap sinks and sources as buffered or Cipher-based ones, and return a
 * blackhole sink. Each method holds no state and passes its arguments unchanged to d0_2 or e0_2.
 * Behaviour such as whether a file is created, truncated or appended to therefore lives in those
 * classes.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import javax.crypto.Cipher;

import kotlin.jvm.JvmName;
import kotlin.jvm.JvmOverloads;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;
import org.jetbrains.annotations.NotNull;

@kotlin.Metadata(d1 = {"okio/d0", "okio/e0"}, d2 = {}, k = 4, mv = {1, 4, 0})
public final class c0_2 {
    @NotNull
    public static final Sink a(@NotNull File file) throws FileNotFoundException {
        return d0_2.b(file);
    }

    @JvmName(name = "blackhole")
    @NotNull
    public static final Sink blackhole() {
        return e0_2.a();
    }

    @NotNull
    public static final BufferedSink c(@NotNull Sink sink) {
        return e0_2.b(sink);
    }

    @NotNull
    public static final BufferedSource d(@NotNull Source source) {
        return e0_2.c(source);
    }

    @NotNull
    public static final CipherSink e(@NotNull Sink sink, @NotNull Cipher cipher) {
        return d0_2.c(sink, cipher);
    }

    @NotNull
    public static final CipherSource f(@NotNull Source source, @NotNull Cipher cipher) {
        return d0_2.d(source, cipher);
    }

    // Returns whatever d0_2.f decides about the given AssertionError; no check is made here.
    public static final boolean g(@NotNull AssertionError error) {
        return d0_2.f(error);
    }

    // @JvmOverloads covers Kotlin default parameters; h is the one-argument form and always passes
    // append as false.
    @JvmOverloads
    @NotNull
    public static final Sink h(@NotNull File file) throws FileNotFoundException {
        return m(file, false, 1, null);
    }

    @JvmOverloads
    @NotNull
    public static final Sink i(@NotNull File file, boolean append) throws FileNotFoundException {
        return d0_2.h(file, append);
    }

    @NotNull
    public static final Sink j(@NotNull OutputStream stream) {
        return d0_2.i(stream);
    }

    @NotNull
    public static final Sink k(@NotNull Socket socket) throws IOException {
        return d0_2.j(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Sink l(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return d0_2.k(path, options);
    }

    // mask and marker are passed through untouched; h calls this with 1 and null.
    public static Sink m(File file, boolean append, int mask, Object marker) throws FileNotFoundException {
        return d0_2.l(file, append, mask, marker);
    }

    @NotNull
    public static final Source n(@NotNull File file) throws FileNotFoundException {
        return d0_2.m(file);
    }

    @NotNull
    public static final Source o(@NotNull InputStream stream) {
        return d0_2.n(stream);
    }

    @NotNull
    public static final Source p(@NotNull Socket socket) throws IOException {
        return d0_2.o(socket);
    }

    @NotNull
    @IgnoreJRERequirement
    public static final Source q(@NotNull Path path, @NotNull OpenOption... options) throws IOException {
        return d0_2.p(path, options);
    }
}

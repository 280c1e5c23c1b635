/*
 * Static factory that returns a new GalreNiaBuilder on every call; the private constructor
 * prevents creating instances.
 */
package app.galrenia;

public final class GalreNiaBuilders {

    private GalreNiaBuilders() {
    }

    public static GalreNiaBuilder newBuilder() {
        return new GalreNiaBuilder();
    }

}

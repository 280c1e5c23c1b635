package imageload;

/**
 * Told each time one image of a grid has been loaded.
 */
public interface OnImageLoadListener {
    void onImageLoaded();
}

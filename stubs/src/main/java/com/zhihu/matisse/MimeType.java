// Replacement for the unserved Matisse library: the picker's image types.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Image types only; the library also lists video types.
 */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp", "image/bmp"), WEBP("image/webp");

    private final String[] mimeTypes;

    MimeType(String... mimeTypes) { this.mimeTypes = mimeTypes; }

    public static Set<MimeType> ofImage() { return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP); }

    public boolean matches(String mimeType) {
        for (String m : mimeTypes) if (m.equalsIgnoreCase(mimeType)) return true;
        return false;
    }
}

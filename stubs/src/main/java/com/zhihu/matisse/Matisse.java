// Replacement for the unserved Matisse library: starts a picker configuration and reads the
// picker's result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private Matisse() { }

    /**
     * Ignores the activity; the library keeps it to start the picker screen later.
     */
    public static Matisse from(Activity activity) { return new Matisse(); }

    public static Matisse from(Fragment fragment) { return new Matisse(); }

    public static List<Uri> obtainResult(Intent data) { return data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION); }

    public static List<String> obtainPathResult(Intent data) { return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH); }

    public SelectionCreator choose(Set<MimeType> mimeTypes) { return new SelectionCreator(mimeTypes); }
}

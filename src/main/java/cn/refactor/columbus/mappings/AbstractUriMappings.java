package cn.refactor.columbus.mappings;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import cn.refactor.columbus.Navigation;

/**
 * A registered route: says whether it takes a uri and handles the navigation; higher priorities are tried first.
 */
public abstract class AbstractUriMappings {

    public abstract boolean shouldHandle(Uri uri);

    public abstract void handleUriInternal(@NonNull Context context, @NonNull Navigation navigation);

    public abstract int getPriority();
}

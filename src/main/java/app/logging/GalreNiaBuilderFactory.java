/*
 * Creates GalreNiaBuilder instances and, when a context is available, pre-fills them with that
 * context's page names. The only way to get a factory is newInstance, because the constructor is
 * private.
 */
package app.logging;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import provider.HaLogBuilderProvider;

import com.galnera.component.ha.utils.HaUtils;

public final class GalreNiaBuilderFactory implements HaLogBuilderProvider<GalreNiaBuilder> {

    public static GalreNiaBuilderFactory newInstance() {
        return new GalreNiaBuilderFactory();
    }

    private GalreNiaBuilderFactory() {

    }

    @Override
    public GalreNiaBuilder newBuilder() {
        return new GalreNiaBuilder();
    }

    /**
     * With a context, the current page name is used as both the event id and log.curPage, and the
     * previous page goes into log.prePage through setModule. Without one, the builder carries only
     * its default actionType.
     */
    private GalreNiaBuilder build(@Nullable Context context) {
        if (context == null) {
            return newBuilder();
        }
        GalreNiaBuilder builder;
        String currentPager = HaUtils.getActivityPageName(context);
        String previousPager = HaUtils.getActivityPrePage(context);
        builder = new GalreNiaBuilder()
                .setEventId(currentPager)
                .setPageName(currentPager)
                .setModule(previousPager);
        return builder;
    }

    @Override
    public GalreNiaBuilder fromActivity(Activity activity) {
        return build(activity);
    }

    @Override
    public GalreNiaBuilder fromContext(Context context) {
        return build(context);
    }

    @Override
    public GalreNiaBuilder fromFragment(Fragment fragment) {
        // A detached fragment has a null context, so it yields newBuilder().
        return build(fragment.getContext());
    }

}

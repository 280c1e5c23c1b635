/*
 * Creates GalreNiaBuilder instances, filling event id, page name and module from the page
 * information HaUtils reads from a context. Activities, fragments and plain contexts all go
 * through one helper, and a null context yields a builder with none of those fields set.
 */
package analytics.ha;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galnera.component.ha.utils.HaUtils;

import provider.HaLogBuilderProvider;

/**
 * @Describe 用于创建 GalreNiaBuilder 的工厂实现
 */
public final class GalreNiaBuilderFactory implements HaLogBuilderProvider<GalreNiaBuilder> {

  private GalreNiaBuilderFactory() {}

  private GalreNiaBuilder buildFromContext(@Nullable Context context) {
    if (context == null) {
      return createDefault();
    }

    String pageName = HaUtils.getActivityPageName(context);
    String module = HaUtils.getActivityPrePage(context);

    // The page name serves as both the event id and the page name.
    return new GalreNiaBuilder()
               .setEventId(pageName)
               .setPageName(pageName)
               .setModule(module);
  }

  public static GalreNiaBuilderFactory create() {
    return new GalreNiaBuilderFactory();
  }

  @Override
  public GalreNiaBuilder forActivity(Activity activity) {
    return buildFromContext(activity);
  }

  @Override
  public GalreNiaBuilder forContext(Context context) {
    return buildFromContext(context);
  }

  @Override
  public GalreNiaBuilder forFragment(Fragment fragment) {
    // A fragment not attached to a host gives a null context here and so gets the default builder.
    return buildFromContext(fragment.getContext());
  }

  @Override
  public GalreNiaBuilder createDefault() {
    return new GalreNiaBuilder();
  }
}

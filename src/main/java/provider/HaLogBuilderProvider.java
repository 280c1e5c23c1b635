package provider;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Creates log builders, prefilled with the page names of the given screen where it has them.
 */
public interface HaLogBuilderProvider<B> {

    B fromActivity(Activity activity);

    B fromContext(Context context);

    B fromFragment(Fragment fragment);

    B newBuilder();
}

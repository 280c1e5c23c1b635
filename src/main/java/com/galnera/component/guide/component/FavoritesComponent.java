/*
 * Guide overlay with a single button. onViewCreated binds mFavoriteIKnowTv through ButterKnife,
 * then subscribes to its clicks so that each click calls the dismiss listener inherited from
 * BaseHxGuideComponent.
 */
package com.galnera.component.guide.component;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.component.guide.BaseHxGuideComponent;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.utils.viewclicks.ViewClick;

public class FavoritesComponent extends BaseHxGuideComponent {

    public static final int RES_ID = R.layout.layout_moment_favorites_guide;

    @Bind(R.id.iv_favorite_i_know)
    View mFavoriteIKnowTv;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);

        // The listener may be unset, so it is checked on every click; with none set, a click does
        // nothing.
        ViewClick.clicks(mFavoriteIKnowTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (null != mOnDialogDismissListener) {
                    mOnDialogDismissListener.onDismiss();
                }
            }
        });
    }
}

/*
 * Displays a related article as a compact row with a picture, a title and a video marker, and
 * handles taps on the whole row. A tap launches the bound article through the router. Then, if the
 * article has an id, it logs an event pairing that id with the current article id from the
 * holder's arguments. The data is held by the base class through super.bind and getData.
 */
package com.galnera.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.navigator.ActivityRouter;
import com.galnera.component.net.model.RelatedArticles;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class RelatedArticleChildViewHolder extends BaseAdvancedViewHolder<RelatedArticles> {

    ImageView mStartIv;
    ImageView mVideoIv;
    TextView  mTitleTv;

    private Options mOptions = new Options()
            .error( ViewUtils.getPlaceholderRes() )
            .placeholder( ViewUtils.getPlaceholderRes() );

    public RelatedArticleChildViewHolder( View itemView ) {
        super( itemView );
        ViewClick.clicks( itemView ).subscribe( new SubscriberExtension<Void>() {
            @Override
            public void onCall( Void aVoid ) {
                RelatedArticles related = getData();
                // With no bound item there is nothing to open or log.
                if ( related == null ) {
                    return;
                }
                // The current article id is read from the arguments under com.galnera.arg_article_id
                // and logged with the tapped article.
                String aId = ( String ) getArguments().get( "com.galnera.arg_article_id" );
                // The launch happens before the id check, so an empty aid still triggers the
                // launch call but produces no log event.
                ActivityRouter.launchActivity( getContext(), related.aid, 1 );
                if ( TextUtils.isEmpty( related.aid ) ) {
                    return;
                }
                // Parsing either id or building the event may throw; the exception is printed and
                // swallowed, so a logging failure does not affect the launch already made.
                try {
                    HaAgent.onEvent( GalreNiaFactory.createLogWithAlgorithmAndReferId( 1, Utils.stringToInt( related.aid ).intValue(),
                            ObjectType.ARTICLE, 2, Utils.stringToInt( aId ).intValue(), related.type, related.algorithm ) );
                } catch ( Exception e ) {
                    e.printStackTrace();
                }
            }
        } );

    }

    @Override
    public void bind( RelatedArticles related ) {
        super.bind( related );
        ImageLoader.displayImage( getContext(), mStartIv, related.getPicPath(), mOptions );
        // Visibility is set in both cases, so a recycled row from a video item does not keep its
        // marker.
        mVideoIv.setVisibility( related.video != null ? View.VISIBLE : View.GONE );
        mTitleTv.setText( related.title );
    }
}

/*
 * Renders a related article as a vertical item and opens its detail page when the container is
 * tapped. The constructor binds the views, builds one image option set and subscribes the click.
 * bind stores the item and sets the picture, title, author, video badges and tag label. The click
 * reads mItem.aid, so it relies on bind having run first.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.RelatedArticles;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;

public class RelatedArticleChildVerticalViewHolder extends BaseViewHolder implements
        IViewHolder<RelatedArticles> {

    LinearLayout    mContentAll;
    ImageView       mPicIv;
    TextView        mDurationTv;
    TextView        mLabelTv;
    TextView        mTitleTv;
    TextView        mAuthorTv;
    ImageView       mPlayIv;

    private Context mContext;
    private Options mOptions;
    private RelatedArticles mItem;

    public RelatedArticleChildVerticalViewHolder( View itemView ) {
        super( itemView );
        ButterKnife.bind( this, itemView );
        mContext = itemView.getContext();
        // The same placeholder resource serves as both the loading and the error image; it is
        // built once and reused on every bind.
        mOptions = new Options()
                .error( ViewUtils.getPlaceholderRes() )
                .placeholder( ViewUtils.getPlaceholderRes() );

        // Taps are throttled to one per 1000 ms. The context is cast to Activity, so the item must
        // be inflated with an Activity context.
        ViewClick.clicks( mContentAll, 1000L ).subscribe( new SubscriberExtension<Void>() {
            @Override
            public void onCall( Void aVoid ) {
                ArticleDetailActivity.startArticle( ( Activity ) mContext, mItem.aid );
            }
        } );
    }

    @Override
    public void bind( RelatedArticles item ) {
        mItem = item;
        ImageLoader.displayImage( mContext, mPicIv, mItem.getPicPath(), mOptions );
        mTitleTv.setText( item.title );
        // A null author clears the text, so a recycled item does not keep the previous article's
        // author.
        if ( mItem.author_info == null ) {
            mAuthorTv.setText( null );
        } else {
            mAuthorTv.setText( mItem.author_info.username );
        }
        // The duration and play icon appear only when a video object exists. Both are hidden
        // otherwise, which resets recycled items.
        if ( mItem.video != null ) {
            mDurationTv.setText( mItem.video.duration );
            mDurationTv.setVisibility( View.VISIBLE );
            mPlayIv.setVisibility( View.VISIBLE );
        } else {
            mDurationTv.setVisibility( View.GONE );
            mPlayIv.setVisibility( View.GONE );
        }

        LinearLayout.LayoutParams layoutParams = ( LinearLayout.LayoutParams ) mTitleTv.getLayoutParams();
        // With no tag, the label is hidden and the title gets a 6 dp top margin; with a tag, the
        // margin is 0 and the label shows the formatted tag. The cast above requires LinearLayout
        // params on the title.
        if ( ObjectUtils.isEmpty( mItem.video_article_tag ) ) {
            mLabelTv.setVisibility( View.GONE );
            layoutParams.topMargin = ConvertUtils.dp2px( 6.0F );
        } else {
            layoutParams.topMargin = 0;
            mLabelTv.setText( mContext.getString( R.string.hottest_topic_tag, mItem.video_article_tag ) );
            mLabelTv.setVisibility( View.VISIBLE );
        }
        mTitleTv.setLayoutParams( layoutParams );
    }
}

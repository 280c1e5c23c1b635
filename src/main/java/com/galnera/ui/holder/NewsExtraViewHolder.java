/*
 * Shows one feed item as an "extra" card. bind loads the cover and sizes the image, corner and
 * mask views from the screen width, the item's style_type and its image_type, then fills the tags,
 * title, date and join count. Tapping root opens ExtraActivity, passing shared-element transition
 * pairs on Lollipop and newer, and then records tracking and click-log events chosen by mOrigin.
 * The iv_more icon, wired through the companion binder, opens ContentPageActivity. Both click
 * paths read mItem, mOrigin and mContext, which are held by the base class.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.umtrack.channal.ChannelNewTracker;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.extra.transfer.ExtraTransfer;
import com.galnera.module.extrav3.ExtraActivity;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class NewsExtraViewHolder extends AbstractViewHolder<FeedItem> {

    /**
     * These fields are assigned by id from the binder in the same package, so they must stay
     * non-private.
     */
    ImageView      mImageView;
    ImageView      mMaskIv;
    RelativeLayout root;
    FrameLayout    mExtraTagNormalFl;
    FrameLayout    mExtraTagSponsorFl;
    TextView       mExtraTagSponsorTv;
    TextView       mExtraTagNormalTv;
    TextView       mTitleTv;
    TextView       mIntroduceTv;
    TextView       mTimeTv;
    TextView       mJoinPersonNum;
    View           mCornerView;
    /**
     * mActivity is the item view's context cast to Activity, so the holder can only be built from
     * a view whose context is an Activity; any other context fails the cast.
     */
    private Activity mActivity;

    public NewsExtraViewHolder( View itemView ) {
        super( itemView );

        mActivity = ( Activity ) itemView.getContext();
        // root must already be bound when the constructor reaches this line. throttleFirst passes
        // the first tap in each one-second window and drops the rest, so a double tap opens the
        // detail screen once.
        RxView.clicks( root )
                .throttleFirst( 1, TimeUnit.SECONDS )
                .subscribeOn( AndroidSchedulers.mainThread() )
                .subscribe( new SubscriberExtension<Void>() {
                    @Override
                    public void onCall( Void aVoid ) {
                        // Shared element transitions are only available from Lollipop on
                        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                            // A bg_type of 1 selects the normal mask transition name; any other
                            // value selects the sponsor one.
                            boolean maskNormal = 1 == mItem.bg_type;

                            // The navigation bar background may not exist in the decor view, so it
                            // is paired only when it is found.
                            View navigationBar = mActivity.getWindow()
                                    .getDecorView()
                                    .findViewById( android.R.id
                                            .navigationBarBackground );
                            // Each pair ties a view to a transition name string. The receiving
                            // screen has to use the same names for those views to animate across.
                            List<Pair<View, String>> list = new ArrayList<>();
                            if ( navigationBar != null ) {
                                list.add( Pair.create( navigationBar, mActivity.getString( R.string
                                        .transition_nav_bar ) ) );
                            }
                            list.add( Pair.create( mImageView, mActivity.getString( R.string
                                    .transition_extra_image ) ) );
                            list.add( Pair.create( mTitleTv, mActivity.getString( R.string
                                    .transition_extra_title ) ) );
                            list.add( Pair.create( mTimeTv, mActivity.getString( R.string
                                    .transition_extra_time ) ) );
                            list.add( Pair.create( mMaskIv, mActivity.getString( maskNormal ? R
                                    .string.transition_extra_mask_normal : R.string
                                    .transition_extra_mask_sponsor ) ) );
                            // Tags, the introduction and the join count are added only when bind
                            // left them VISIBLE, so hidden views never join the transition. For
                            // example, a style_type 2 item adds the sponsor tag pair but not the
                            // normal one.
                            if ( mExtraTagNormalFl.getVisibility() == View.VISIBLE ) {
                                list.add( Pair.create( mExtraTagNormalFl, mActivity.getString( R
                                        .string.transition_extra_label_normal ) ) );
                            }
                            if ( mExtraTagSponsorFl.getVisibility() == View.VISIBLE ) {
                                list.add( Pair.create( mExtraTagSponsorFl, mActivity.getString( R
                                        .string.transition_extra_label_sponsor ) ) );
                            }
                            if ( mIntroduceTv.getVisibility() == View.VISIBLE ) {
                                list.add( Pair.create( mIntroduceTv, mActivity.getString( R.string
                                        .transition_extra_introduce ) ) );
                            }
                            if ( mJoinPersonNum.getVisibility() == View.VISIBLE ) {
                                list.add( Pair.create( mJoinPersonNum, mActivity.getString( R.string
                                        .transition_extra_join_number ) ) );
                            }
                            // Navigation happens before any of the tracking below, so a failure
                            // while tracking cannot stop the screen from opening.
                            ExtraActivity.launchActivity( mActivity,
                                    ExtraTransfer.transfer( mItem ), list );
                        } else {
                            // Below Lollipop the same item data is passed with no transition
                            // pairs.
                            ExtraActivity.launchActivity( mActivity,
                                    ExtraTransfer.transfer( mItem ) );
                        }
                        // Origin 7024 counts the click on the channel tracker. Any other origin
                        // records the index counter and, when the item has an event id, a second
                        // index event carrying that id under index_event_id.
                        if ( mOrigin == 7024 ) {
                            ChannelNewTracker.getInstance().clickExtraToDetailNum();
                        } else {
                            BaseUMTracker.track( "app_index", "点击号外的次数" );
                            if ( mItem != null && ObjectUtils.isNotEmpty( mItem.event_id ) ) {
                                HashMap<String, String> map = new HashMap<>( 1 );
                                map.put( "index_event_id", String.valueOf( mItem.event_id ) );
                                BaseUMTracker.track( "app_index", map );
                            }
                        }

                        // The click log is sent only for items with an event id. Any exception
                        // while building or sending it is printed and swallowed.
                        if ( mItem != null && ObjectUtils.isNotEmpty( mItem.event_id ) ) {
                            try {
                                // The click params combine "13", the holder's adapter position and
                                // the event id, each as a string.
                                GalreNia log = GalreNiaFactory.createClickLog( HaUtils
                                        .getActivityPageName( mContext ), HaUtils
                                        .getActivityPrePage( mContext ), Param
                                        .createClickParams( "13",
                                                String.valueOf( getAdapterPosition() ), String
                                                        .valueOf( mItem.event_id ) ) );
                                log.objectType = ObjectType.EXTRA;
                                // objectId is parsed from the event id's string form.
                                log.objectId = HaUtils.parseInt( String.valueOf( mItem
                                        .event_id ) );
                                // refer is 1 for origin 6008 and 3 for origin 7024. For 7024,
                                // referId also comes from the channel id argument when arguments
                                // exist. Any other origin sets neither field here.
                                if ( mOrigin == 6008 ) {
                                    log.refer = 1;
                                } else if ( mOrigin == 7024 ) {
                                    log.refer = 3;
                                    if ( getArguments() != null ) {
                                        log.referId = getArguments().getInt( "com.galnera.arg_channel_id" );
                                    }
                                }
                                HaAgent.onEvent( log );
                            } catch ( Exception e ) {
                                e.printStackTrace();
                            }
                        }
                    }
                } );
    }

    @Override
    public void bind( FeedItem item ) {
        super.bind( item );
        // cover_path is turned into a WebP URL before loading. The same placeholder serves for
        // both loading and error, corners are rounded by 8dp converted to pixels, and
        // diskCacheStrategy is given 0.
        String imageUrl = CDNImageArguments.getFormatWebpUrl( item.cover_path );
        Options options = new Options().placeholder( ViewUtils.getPlaceholderRes() )
                .error( ViewUtils.getPlaceholderRes() )
                .setRoundRadius( ConvertUtils.dp2px( 8 ) )
                .diskCacheStrategy( 0 );
        ImageLoader.displayImage( mActivity, mImageView, imageUrl, options );

        // style_type 1 shows only the normal tag, 2 shows only the sponsor tag, and any other
        // value hides both. Both tags are set on every bind because a recycled holder keeps the
        // previous item's visibility.
        mExtraTagNormalFl.setVisibility( item.style_type == 1 ? View.VISIBLE : View.GONE );
        mExtraTagSponsorFl.setVisibility( item.style_type == 2 ? View.VISIBLE : View.GONE );

        // The image spans the screen width minus root's horizontal padding. For example, a 1080px
        // screen with 30px of padding on each side gives 1020.
        int screenWidth = ScreenUtils.getScreenWidth() - root.getPaddingLeft() - root
                .getPaddingRight();
        // These casts assume both views sit directly in a FrameLayout; under any other parent the
        // casts throw.
        FrameLayout.LayoutParams lp = ( FrameLayout.LayoutParams ) mImageView.getLayoutParams();
        FrameLayout.LayoutParams maskLp = ( FrameLayout.LayoutParams ) mMaskIv.getLayoutParams();

        // Style 1 always uses a square image and mask and hides the introduction, whatever
        // image_type says.
        if ( item.style_type == 1 ) {
            lp.width = screenWidth;
            lp.height = screenWidth;
            mImageView.setLayoutParams( lp );
            // The corner view is given the image's own params object, so it shares the image's
            // exact size.
            mCornerView.setLayoutParams( lp );
            maskLp.width = screenWidth;
            maskLp.height = screenWidth;
            mMaskIv.setLayoutParams( maskLp );
            mMaskIv.setBackgroundResource( R.drawable.bg_extra_masking );
            // Both tag texts get the sponsor name, or extra_title when the name is empty, even
            // though at most one tag is visible.
            mExtraTagNormalTv.setText( TextUtils.isEmpty( item.sponsor_name ) ? mActivity.getString
                    ( R
                            .string.extra_title ) : item.sponsor_name );
            mExtraTagSponsorTv.setText( TextUtils.isEmpty( item.sponsor_name ) ? mActivity.getString
                    ( R
                            .string.extra_title ) : item.sponsor_name );
            mIntroduceTv.setVisibility( View.GONE );

        } else {
            // An empty introduction hides the text. Image type "2" gives a 3:4 portrait cover.
            // Anything else gives a square.
            if ( TextUtils.isEmpty( item.introduce ) ) {
                mIntroduceTv.setVisibility( View.GONE );
                lp.width = screenWidth;
                // For a width of 1020 the float math gives 340 * 4 = 1360. For a width of 1000 it
                // gives 1333.33, which is truncated to 1333.
                lp.height = "2".equals( item.image_type ) ? ( int ) ( ( float ) screenWidth / 3 * 4 ) : screenWidth;
                mImageView.setLayoutParams( lp );
                mCornerView.setLayoutParams( lp );
                maskLp.width = screenWidth;
                // The mask copies whichever height the image got, so it stays aligned with the
                // image in both cases of the ternary.
                maskLp.height = lp.height;
                mMaskIv.setLayoutParams( maskLp );
            } else if ( "2".equals( item.image_type ) ) {
                // The introduction shows only when it is non-empty and image_type is "2". It uses
                // the same portrait height as above.
                mIntroduceTv.setVisibility( View.VISIBLE );
                mIntroduceTv.setText( item.introduce );
                lp.width = screenWidth;
                lp.height = ( int ) ( ( float ) screenWidth / 3 * 4 );
                mImageView.setLayoutParams( lp );
                mCornerView.setLayoutParams( lp );
                maskLp.width = screenWidth;
                maskLp.height = ( int ) ( ( float ) screenWidth / 3 * 4 );
                mMaskIv.setLayoutParams( maskLp );
            } else {
                // A non-empty introduction with any other image_type is still hidden, and the
                // image is square.
                mIntroduceTv.setVisibility( View.GONE );
                lp.width = screenWidth;
                lp.height = screenWidth;
                mImageView.setLayoutParams( lp );
                mCornerView.setLayoutParams( lp );
                maskLp.width = screenWidth;
                maskLp.height = screenWidth;
                mMaskIv.setLayoutParams( maskLp );
            }
            mMaskIv.setBackgroundResource( R.drawable.bg_extra_masking );
            // Outside style 1 the fallback label is sponsor_label_default rather than extra_title.
            mExtraTagNormalTv.setText( TextUtils.isEmpty( item.sponsor_name ) ? mActivity.getString(
                    R
                            .string.sponsor_label_default ) : item.sponsor_name );
            mExtraTagSponsorTv.setText( TextUtils.isEmpty( item.sponsor_name ) ? mActivity
                    .getString( R
                            .string.sponsor_label_default ) : item.sponsor_name );
        }
        // A null or empty name leaves the title blank instead of passing null to setText.
        mTitleTv.setText( TextUtils.isEmpty( item.name ) ? "" : item.name );
        SimpleDateFormat date = new SimpleDateFormat( "yyyy-MM-dd",
                Locale.getDefault() );
        // create_time holds seconds. Multiplying by the long 1000L keeps the milliseconds product
        // in long range before it is formatted as yyyy-MM-dd in the default locale.
        mTimeTv.setText( TimeUtils.millis2String( item.create_time * 1000L, date ) );
        // The count is formatted into a string resource. A count of zero hides the view, which
        // also keeps it out of the transition list.
        mJoinPersonNum.setText( mContext
                .getString( R.string.extra_title_join_num, item.join_person_num ) );
        mJoinPersonNum.setVisibility( item.join_person_num == 0 ? View.GONE : View.VISIBLE );
    }

    /**
     * Called through the binder's listener on iv_more. Any other id falls to default and does
     * nothing.
     */
    public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.iv_more:
                // Opens the content page with argument 2. It then counts the click on the channel
                // tracker for origin 7024, or on the index tracker otherwise.
                ContentPageActivity.launchActivity( mActivity, 2 );
                if ( mOrigin == 7024 ) {
                    ChannelNewTracker.getInstance().clickExtraMoreToDetailNum();
                } else {
                    BaseUMTracker.track( "app_index", "点击号外more的次数" );
                }
                break;
            default:
                break;
        }
    }
}

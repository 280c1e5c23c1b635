/*
 * Shows one search result and opens its article when tapped. The list may pass in the total size
 * and the content type through setters. bind fills in the time, source, title and content,
 * highlights text carrying <em> markers, and hides the divider on the last row. onClick reads
 * mItem and mType, so bind and setContentType should run before taps arrive.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.TextViewUtil;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;

public class SearchHolder extends BaseViewHolder implements IViewHolder<FeedItem> {

    TextView     mTitleTv;
    TextView     mContentTv;
    TextView     comefrom;
    TextView     time;
    View         viewLine;

    private FeedItem mItem;
    /**
     * Total row count; both setSize and setDataSize write it, and bind compares it with the
     * adapter position to find the last row.
     */
    private int      mDataSize;
    private int      mType;
    private Activity mContext;
    private String   keyword;
    private String   from;

    public SearchHolder( View itemView ) {
        super( itemView );
        ButterKnife.bind( this, itemView );
        // The cast to Activity is needed because onClick starts the detail activity from it;
        // inflating with another context type throws here.
        mContext = ( Activity ) itemView.getContext();
    }

    public void setSize( int size ) {
        this.mDataSize = size;
    }

    public void setKeyword( String keyword ) {
        this.keyword = keyword;
    }

    public void setContentType( int mType ) {
        this.mType = mType;
    }

    public void setDataSize( int mDataSize ) {
        this.mDataSize = mDataSize;
    }

    public void onClick( View v ) {
        switch ( v.getId() ) {
            case R.id.layout_content:
                // A second tap within 1000 ms is ignored, in addition to the listener's own
                // debounce.
                if ( Utils.isFastClick( 1000L ) ) {
                    return;
                }
                // Content type 2 skips the analytics event; other types, including the default 0,
                // record it.
                if ( mType != 2 ) {
                    UMEvent.eventMap( App.getInstance(), "app_home_search_article", "点击搜索结果" );
                }

                Intent intent = ArticleDetailActivity.createIntent( mContext, mItem.aid );
                mContext.startActivity( intent );
                break;
        }
    }

    @Override
    public void bind( FeedItem feedItem ) {
        mItem = feedItem;
        if ( mItem == null ) {
            return;
        }
        String timeStr = Utils.getDateStringYear( mItem.dateline );
        time.setText( timeStr );
        String source = mItem.author;
        // Only text containing <em> goes through keyStyleShow with the highlight color; plain text
        // is set as is. The title and content below follow the same rule.
        if ( !TextUtils.isEmpty( source ) && source.contains( "<em>" ) ) {
            comefrom.setText( TextViewUtil.keyStyleShow( source, mContext, ViewUtils.getColorRes( mContext, R.color.dn_content_12 ) ) );
        } else {
            comefrom.setText( source );
        }
        // Example: with mDataSize 5, the row at position 4 satisfies 4 + 1 == 5 and hides its
        // divider, while rows 0 to 3 show it.
        if ( getAdapterPosition() + 1 == mDataSize ) {
            viewLine.setVisibility( View.GONE );
        } else {
            viewLine.setVisibility( View.VISIBLE );
        }

        String title = mItem.title;
        if ( !TextUtils.isEmpty( title ) && title.contains( "<em>" ) ) {
            mTitleTv.setText( TextViewUtil.keyStyleShow( title, mContext, ViewUtils.getColorRes( mContext, R.color.dn_content_12 ) ) );
        } else {
            mTitleTv.setText( title );
        }
        String content = mItem.content;
        if ( !TextUtils.isEmpty( content ) && content.contains( "<em>" ) ) {
            mContentTv.setText( TextViewUtil.keyStyleShow( content, mContext, ViewUtils.getColorRes( mContext, R.color.dn_content_12 ) ) );
        } else {
            mContentTv.setText( content );
        }
    }

    public void setFrom( String from ) {
        this.from = from;
    }
}

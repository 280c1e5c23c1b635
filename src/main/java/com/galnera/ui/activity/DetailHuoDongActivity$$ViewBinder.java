/*
 * Connects DetailHuoDongActivity's view fields to its layout and sends clicks to its one onClick
 * method. bind looks up each view in source through the Finder and casts it to the field's type.
 * For clickable views it also attaches a DebouncingOnClickListener that passes the clicked View to
 * target.onClick. unbind nulls the same fields so the activity stops holding its views. bind needs
 * the layout already set, because findRequiredView fails on a missing id.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;

public class DetailHuoDongActivity$$ViewBinder<T extends DetailHuoDongActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind( ButterKnife.Finder finder, final T target, Object source ){
        // bottom_bar is only stored in a field; the activity shows and hides it but never handles
        // clicks on it.
        target.bottom_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_bar, "field 'bottom_bar'"), R.id.bottom_bar, "field 'bottom_bar'");
        View view;
        // The local view is reused for each clickable id, so one lookup feeds both the field cast
        // and the listener. The description names both field and method so a failed lookup reports
        // both.
        view = (View) finder.findRequiredView(source, R.id.btn_dangzanzhushang, "field 'btn_dangzanzhushang' and method 'onClick'");
        target.btn_dangzanzhushang = (Button) finder.castView(view, R.id.btn_dangzanzhushang,  "field 'btn_dangzanzhushang'");
        // Each clickable view gets its own DebouncingOnClickListener, and all of them call the
        // same target.onClick, which tells the views apart by id.
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View p0 ){
                target.onClick( p0 );
            }
        } );
        view = (View) finder.findRequiredView(source, R.id.btn_lijigoupiao, "field 'btn_lijigoupiao' and method 'onClick'");
        target.btn_lijigoupiao = (Button) finder.castView(view, R.id.btn_lijigoupiao,  "field 'btn_lijigoupiao'");
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View p0 ){
                target.onClick( p0 );
            }
        } );
        view = (View) finder.findRequiredView(source, R.id.footer_share_txt, "field 'footer_share_txt' and method 'onClick'");
        target.footer_share_txt = (RelativeLayout) finder.castView(view, R.id.footer_share_txt,  "field 'footer_share_txt'");
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View p0 ){
                target.onClick( p0 );
            }
        } );

        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");

        // The id share_huodong fills the field mIvShare, so renaming either side means changing
        // this pairing and the case in the activity's onClick.
        view = (View) finder.findRequiredView(source, R.id.share_huodong, "field 'mIvShare' and method 'onClick'");
        target.mIvShare = (ImageView) finder.castView(view, R.id.share_huodong, "field 'mIvShare'");
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View p0 ){
                target.onClick( p0 );
            }
        } );

        target.mMultiStateLayout = (MultiStateLayout) finder.castView((View) finder.findRequiredView(source, R.id.multi_state_layout, "field 'mMultiStateLayout'"), R.id.multi_state_layout, "field 'mMultiStateLayout'");
        // back is bound only for its click, with no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener( new DebouncingOnClickListener(){
            @Override
            public void doClick( View p0 ){
                target.onClick( p0 );
            }
        } );
    }

    @Override
    public void unbind( T target ){
        // unbind clears the seven fields bind assigned; a field added to bind needs a matching
        // null here.
        target.bottom_bar = null;
        target.btn_dangzanzhushang = null;
        target.btn_lijigoupiao = null;
        target.footer_share_txt = null;
        target.mRecyclerView  = null;
        target.mIvShare = null;
        target.mMultiStateLayout = null;
    }
}

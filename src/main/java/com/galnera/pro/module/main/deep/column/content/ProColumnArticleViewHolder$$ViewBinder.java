/*
 * Looks up the three audio-row views that ProColumnArticleViewHolder adds on top of its parent
 * holder and stores them in its package-private fields. unbind sets those fields back to null.
 * Both methods call the parent binder first, so the inherited views are handled along with these
 * three.
 */
package com.galnera.pro.module.main.deep.column.content;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.pro.module.main.deep.holder.ProDeepArticleViewHolder$$ViewBinder;
import com.galnera.widget.playerstatusbutton.PlayerStatusButton;

public class ProColumnArticleViewHolder$$ViewBinder<T extends ProColumnArticleViewHolder> extends ProDeepArticleViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Inherited views are bound before the three extra fields of this holder.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, naming the quoted field, if the inflated row has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.ps_btn_audio, "field 'psBtn'");
        target.psBtn = (PlayerStatusButton) finder.castView(view, R.id.ps_btn_audio, "field 'psBtn'");
        view = finder.findRequiredView(source, R.id.pb_audio, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.pb_audio, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.tv_new, "field 'mNewTv'");
        target.mNewTv = (TextView) finder.castView(view, R.id.tv_new, "field 'mNewTv'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references after the parent's lets the holder drop every bound view.
        super.unbind(target);
        target.psBtn = null;
        target.mProgressBar = null;
        target.mNewTv = null;
    }
}

/*
 * Connects the player screen's layout to the activity's view fields and routes its click events.
 * bind looks up twenty views by resource id, casts each to its field's type and stores it on the
 * target. Seven of those views also get a listener that forwards every click to the target's
 * single buttonClick handler. unbind clears all twenty fields again. The activity relies on bind
 * having run before its onCreate body reads these fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class AudioPlayerActivity$$ViewBinder<T extends com.galnera.ui.activity.AudioPlayerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups in a fixed order, and each one must succeed before the next begins. The
     * shared local view is reused for every id. This matters for the click-bound entries: the
     * listener is attached to the view just found, not to the cast field.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only describes the field, and the finder uses it in the error it
        // raises when the id is missing from the layout. A layout without this id therefore fails
        // at bind time, not later with a null field.
        view = finder.findRequiredView(source, R.id.audio_player_artice_cover_img, "field 'audioPlayerArticeCoverImg'");
        target.audioPlayerArticeCoverImg = finder.castView(view, R.id.audio_player_artice_cover_img, "field 'audioPlayerArticeCoverImg'");
        view = finder.findRequiredView(source, R.id.audio_player_artice_auth_tv, "field 'audioPlayerArticeAuthTv'");
        target.audioPlayerArticeAuthTv = finder.castView(view, R.id.audio_player_artice_auth_tv, "field 'audioPlayerArticeAuthTv'");
        view = finder.findRequiredView(source, R.id.audio_player_artice_title_tv, "field 'audioPlayerArticeTitleTv'");
        target.audioPlayerArticeTitleTv = finder.castView(view, R.id.audio_player_artice_title_tv, "field 'audioPlayerArticeTitleTv'");
        view = finder.findRequiredView(source, R.id.audio_player_curr_time_tv, "field 'audioPlayerCurrTimeTv'");
        target.audioPlayerCurrTimeTv = finder.castView(view, R.id.audio_player_curr_time_tv, "field 'audioPlayerCurrTimeTv'");
        view = finder.findRequiredView(source, R.id.saudio_player_sb, "field 'saudioPlayerSb'");
        target.saudioPlayerSb = finder.castView(view, R.id.saudio_player_sb, "field 'saudioPlayerSb'");
        view = finder.findRequiredView(source, R.id.audio_player_total_time_tv, "field 'audioPlayerTotalTimeTv'");
        target.audioPlayerTotalTimeTv = finder.castView(view, R.id.audio_player_total_time_tv, "field 'audioPlayerTotalTimeTv'");
        view = finder.findRequiredView(source, R.id.audio_player_pre_img, "field 'audioPlayerPreImg'");
        target.audioPlayerPreImg = finder.castView(view, R.id.audio_player_pre_img, "field 'audioPlayerPreImg'");
        view = finder.findRequiredView(source, R.id.audio_player_status_img, "field 'audioPlayerStatusImg'");
        target.audioPlayerStatusImg = finder.castView(view, R.id.audio_player_status_img, "field 'audioPlayerStatusImg'");
        // This description names both the field and buttonClick because the view serves both. The
        // same pattern repeats for the close, order, article, list, previous and next views. All
        // of them share one handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.audio_player_puse_fl, "field 'audioPlayerPuseFl' and method 'buttonClick'");
        target.audioPlayerPuseFl = finder.castView(view, R.id.audio_player_puse_fl, "field 'audioPlayerPuseFl'");
        // The debouncing listener drops clicks that arrive too soon after one it already accepted.
        // A quick double tap on play/pause or next therefore reaches buttonClick once, not twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_next_img, "field 'audioPlayerNextImg'");
        target.audioPlayerNextImg = finder.castView(view, R.id.audio_player_next_img, "field 'audioPlayerNextImg'");
        view = finder.findRequiredView(source, R.id.audio_player_close_ly, "field 'audioPlayerCloseLy' and method 'buttonClick'");
        target.audioPlayerCloseLy = finder.castView(view, R.id.audio_player_close_ly, "field 'audioPlayerCloseLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_order_ly, "field 'audioPlayerOrderLy' and method 'buttonClick'");
        target.audioPlayerOrderLy = finder.castView(view, R.id.audio_player_order_ly, "field 'audioPlayerOrderLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_artice_ly, "field 'audioPlayerArticeLy' and method 'buttonClick'");
        target.audioPlayerArticeLy = finder.castView(view, R.id.audio_player_artice_ly, "field 'audioPlayerArticeLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_list_ly, "field 'audioPlayerListLy' and method 'buttonClick'");
        target.audioPlayerListLy = finder.castView(view, R.id.audio_player_list_ly, "field 'audioPlayerListLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_order_img, "field 'audioPlayerOrderImg'");
        target.audioPlayerOrderImg = finder.castView(view, R.id.audio_player_order_img, "field 'audioPlayerOrderImg'");
        view = finder.findRequiredView(source, R.id.audio_player_order_tv, "field 'audioPlayerOrderTv'");
        target.audioPlayerOrderTv = finder.castView(view, R.id.audio_player_order_tv, "field 'audioPlayerOrderTv'");
        view = finder.findRequiredView(source, R.id.audio_player_pre_ly, "field 'audioPlayerPreLy' and method 'buttonClick'");
        target.audioPlayerPreLy = finder.castView(view, R.id.audio_player_pre_ly, "field 'audioPlayerPreLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.audio_player_next_ly, "field 'audioPlayerNextLy' and method 'buttonClick'");
        target.audioPlayerNextLy = finder.castView(view, R.id.audio_player_next_ly, "field 'audioPlayerNextLy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        // The close and share frames are only bound here, with no listener. Their clicks are
        // subscribed in the activity's initUI through ViewClick, so removing that subscription
        // would leave both buttons inert.
        view = finder.findRequiredView(source, R.id.fl_close, "field 'mCloseFl'");
        target.mCloseFl = finder.castView(view, R.id.fl_close, "field 'mCloseFl'");
        view = finder.findRequiredView(source, R.id.fl_share, "field 'mShareFl'");
        target.mShareFl = finder.castView(view, R.id.fl_share, "field 'mShareFl'");
    }

    /**
     * Sets each field bound above back to null so the target stops referencing its views. The
     * audio list pop window is not touched here, because bind never set it. Any code running after
     * unbind must not use these fields.
     */
    @Override
    public void unbind(T target) {
        target.audioPlayerArticeCoverImg = null;
        target.audioPlayerArticeAuthTv = null;
        target.audioPlayerArticeTitleTv = null;
        target.audioPlayerCurrTimeTv = null;
        target.saudioPlayerSb = null;
        target.audioPlayerTotalTimeTv = null;
        target.audioPlayerPreImg = null;
        target.audioPlayerStatusImg = null;
        target.audioPlayerPuseFl = null;
        target.audioPlayerNextImg = null;
        target.audioPlayerCloseLy = null;
        target.audioPlayerOrderLy = null;
        target.audioPlayerArticeLy = null;
        target.audioPlayerListLy = null;
        target.audioPlayerOrderImg = null;
        target.audioPlayerOrderTv = null;
        target.audioPlayerPreLy = null;
        target.audioPlayerNextLy = null;
        target.mCloseFl = null;
        target.mShareFl = null;
    }
}

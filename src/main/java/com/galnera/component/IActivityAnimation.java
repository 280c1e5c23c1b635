package com.galnera.component;

import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.audio.ProAudioPlayerActivity;
import com.galnera.pro.module.main.deep.ProMyLiveReservationListActivity;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.ui.activity.SubmitCommentActivity;

/**
 * Description: 共有动画
 */
public interface IActivityAnimation {

    /**
     * 目标Activity集合
     */
    Class<?>[] SKIP_ANIMATION_ARRAY = {
            PictureActivity.class,
            SubmitCommentActivity.class,
            VideoPlayerFullActivity.class,
            ProSearchActivity.class,
            MemberCenterActivity.class,
            SharePreviewActivity.class,
            ProAudioPlayerActivity.class,
            ProMyLiveReservationListActivity.class
    };

    /**
     * 判断是否使用共有动画
     *
     * @param className
     * @return true为使用， false为不使用
     */
    boolean startAnimation(String className);


    /**
     * 判断是否使用公有退出动画
     *
     * @return true为使用， false为不使用
     */
    boolean finishAnimation();
}

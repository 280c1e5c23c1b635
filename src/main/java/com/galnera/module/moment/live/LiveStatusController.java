/*
 * Sets a live item's status label text and the colored dot beside it from a LiveInfo or from
 * status and type codes. handleLiveStatus only writes text, while loadLivePointRes chooses a dot
 * image and may start a red-dot animation through a LivePointHelper. That helper is the only state
 * the controller keeps, and it is shared between loadLivePointRes, loadImageRes and recycle. Call
 * recycle when the dot is no longer shown so a running helper is cancelled.
 */
package com.galnera.module.moment.live;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnera.R;
import com.galnera.module.moment.live.model.LiveInfo;
import com.galnera.utils.Check;
import com.galnera.utils.helper.LivePointHelper;

public class LiveStatusController {

    /**
     * The one helper started for the live red dot, or null when none has been started or it has
     * been cancelled.
     */
    private LivePointHelper mLivePointHelper;

    /***
     * 处理直播状态
     *
     * @param liveInfo 直播信息
     * @param status   标签显示的文案
     */
    public void handleLiveStatus(Context context, LiveInfo liveInfo, TextView status) {
        // Returns without touching the view when Check.isNull reports a missing argument.
        if (Check.isNull(context, liveInfo, status)) {
            return;
        }

        String result;
        // A non-empty label_text wins over every status and type combination. Otherwise status_int
        // 1, 2 and any other value pick the live, over and none texts, and type picks the plain
        // (1) or discussion (2) wording. For example, status_int 2 with type 2 shows
        // moment_live_discuss_over, and any other type leaves the view's previous text in place.
        if (!TextUtils.isEmpty(liveInfo.label_text)) {
            result = liveInfo.label_text;
            status.setText(result);
        } else if (liveInfo.status_int == 1) {
            if (liveInfo.type == 1) {
                result = context.getString(R.string.moment_live_ing);
                status.setText(result);
            } else if (liveInfo.type == 2) {
                result = context.getString(R.string.moment_live_discuss_ing);
                status.setText(result);
            }
        } else if (liveInfo.status_int == 2) {
            if (liveInfo.type == 1) {
                result = context.getString(R.string.moment_live_over);
                status.setText(result);
            } else if (liveInfo.type == 2) {
                result = context.getString(R.string.moment_live_discuss_over);
                status.setText(result);
            }
        } else {
            if (liveInfo.type == 1) {
                result = context.getString(R.string.moment_live_none);
                status.setText(result);
            } else if (liveInfo.type == 2) {
                result = context.getString(R.string.moment_live_discuss_none);
                status.setText(result);
            }
        }
    }

    /***
     * 加载直播标签图标
     * @param imageView 显示图标的 View
     * @param status 直播状态
     * @param type 直播类型
     */
    public void loadLivePointRes(ImageView imageView, int status, int type) {
        if (imageView == null) {
            return;
        }

        if (status == 1) {
            // 直播中
            if (type == 1) {
                // The previous helper is cancelled before being replaced, so this controller keeps
                // at most one. A call for a second ImageView therefore cancels the helper started
                // for the first view.
                if (mLivePointHelper != null) {
                    mLivePointHelper.cancel();
                }
                // The static red dot is set first, and the new helper then animates that image.
                imageView.setImageResource(R.drawable.shape_red_dot_6dp);
                mLivePointHelper = new LivePointHelper();
                mLivePointHelper.liveRedPointAnim(imageView);
            } else if (type == 2) {
                // Every branch except live type 1 goes through loadImageRes, which also cancels
                // and clears the helper so a still dot does not keep an old animation. For
                // example, status 2 type 1 gives a still red dot, status 1 type 3 a green dot, and
                // any status other than 1 or 2 a gray dot.
                loadImageRes(imageView, R.drawable.shape_gray_dot_6);
            } else {
                loadImageRes(imageView, R.drawable.shape_green_dot_6);
            }

        } else if (status == 2) {
            // 直播结束
            if (type == 1) {
                loadImageRes(imageView, R.drawable.shape_red_dot_6dp);
            } else if (type == 2) {
                loadImageRes(imageView, R.drawable.shape_gray_dot_6);
            } else {
                loadImageRes(imageView, R.drawable.shape_green_dot_6);
            }

        } else {
            // 尚未开启
            loadImageRes(imageView, R.drawable.shape_gray_dot_6);
        }
    }

    /**
     * Sets the image only for a non-null view, but drops the helper in either case.
     */
    private void loadImageRes(ImageView imageView, int res) {
        if (imageView != null) {
            imageView.setImageResource(res);
        }
        if (mLivePointHelper != null) {
            mLivePointHelper.cancel();
            mLivePointHelper = null;
        }
    }

    /**
     * Cancels and clears the helper; calling it again, or with no helper, does nothing.
     */
    public void recycle() {
        if (mLivePointHelper != null) {
            mLivePointHelper.cancel();
            mLivePointHelper = null;
        }
    }
}

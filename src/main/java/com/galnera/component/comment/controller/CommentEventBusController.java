/*
 * Turns a comment-share event into a share preview screen for one page. The owning screen first
 * fills the setters with its article title, image, origin, aid and picture type. It then passes
 * each event it receives to onEvent, which ignores other actions, other origins, and events that
 * arrive while its context is not the top activity. A matching event gets its share parameters
 * completed from this state before SharePreviewActivity opens.
 */
package com.galnera.component.comment.controller;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.event.Event;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.ui.adapter.CommentAdapter;

public class CommentEventBusController {

    private Context mContext;
    private String mECaeImag;
    private String origin;
    private CommentAdapter mAdapter;
    private RecyclerView mReclcyerView;
    private String aid;
    private String mArticleTitle;
    /**
     * Object type copied into every share this controller opens; it stays -1 unless a caller
     * assigns it.
     */
    public int mObjectType = -1;
    private int picType;

    public void setShareTitle(String title) {
        mArticleTitle = title;
    }

    public void setShareImage(String eCaeImag) {
        this.mECaeImag = eCaeImag;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setAdapter(CommentAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setReclcyerView(RecyclerView reclcyerView) {
        this.mReclcyerView = reclcyerView;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setPicType(int pictType) {
        this.picType = pictType;
    }

    public CommentEventBusController(Context context) {
        mContext = context;
    }

    public void onEvent(Event event) {
        if ("com.galnera.actions_article_comment_share".equals(event.getAction())) {
            CommentShareParams shareParams = (CommentShareParams) event.getBundle()
                    .getSerializable("com.galnera.arg_data");
            if (null != shareParams) {
                // setOrigin must be called before any share event arrives, because origin is
                // dereferenced here; the match keeps this controller to shares raised for its own
                // origin.
                if (origin.equals(shareParams.origin)) {
                    // When several screens hold a controller, only the one whose activity is on
                    // top of the stack opens the preview.
                    if (mContext != null && ((BaseActivity) mContext) != ActivityManager.getInstance().getStackTopActivity())
                        return;
                    shareParams.objectType = mObjectType;
                    shareParams.setAid(aid);
                    shareParams.picType = picType;
                    shareParams.setTitle(mArticleTitle)
                            .setImagePath(mECaeImag);
                    SharePreviewActivity
                            .startWithArgs(mContext,
                                    shareParams
                                    , 8);
                }

            }
        }
    }

}

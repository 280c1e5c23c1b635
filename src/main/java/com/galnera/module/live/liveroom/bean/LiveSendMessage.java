/*
 * Builds the JSON payload of a live comment that is sent as a flora Message. Whether the payload
 * is a reply depends only on toUid being non-empty.
 */
package com.galnera.module.live.liveroom.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.model.BaseModel;
import com.galnera.pro.component.keepalive.KeepAliveManager;

import cn.refactor.flora.message.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveSendMessage extends BaseModel {
    // 一级评论时为空
    public String parentCommentId;
    public String toCommentId;
    // message
    public String content;
    // 存在用户id时即为二级评论，其余情况皆为一级评论
    public String toUid;

    private boolean isReply(){
        return ObjectUtils.isNotEmpty(toUid);
    }

    /**
     * Returns null when JSONObject.put throws. A reply gets type "2" plus parent_comment_id,
     * to_comment_id and to_uid. Anything else gets type "1" with only content and ip. Example: an
     * empty toUid gives {"type":"1","content":...,"ip":...}.
     */
    public Message getSendMessageObject() {
        Message sendContent = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", isReply() ? "2" : "1");
            jsonObject.put("content", content);
            if (isReply()) {
                jsonObject.put("parent_comment_id", parentCommentId);
                jsonObject.put("to_comment_id", toCommentId);
                jsonObject.put("to_uid", toUid);
            }
            jsonObject.put("ip", KeepAliveManager.getInstance().getClientIp());
            // getBytes() with no argument uses the platform default charset, which is UTF-8 on
            // Android.
            sendContent = new Message(jsonObject.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sendContent;
    }
}

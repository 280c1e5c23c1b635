/*
 * Represents one analytics log record and turns it into the JSON object sent upstream.
 * GalreNiaFactory builds records through the constructors or by setting the public fields
 * directly. toJSONObject then maps each field to a snake_case key and leaves some keys out by
 * value rules. ranges is kept as JSON text and parsed again with Gson into Range objects at
 * serialization time. equals and hashCode rest only on id, uid, timestamp and sessionId, so two
 * records that differ only in action or object still compare equal.
 */
package com.galnera.component.ha.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.common.base.Objects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.component.net.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalreNia extends BaseModel {

    /**
     * Boxed so it can be null on records that have no id yet. It is sent as sequence_num.
     */
    public  Long   id;              // 记录id

    public  int    uid;             // 用户id

    public  int    actionType;      // 动作

    public  long   timestamp;       // 时间戳

    public  int    objectId;        // 对象id

    public  int    objectType;      // 对象类型

    public  int    refer;           // 转化来源

    public  int    referId;         // 转化来源ID

    public  String algorithm;       // 推荐算法

    public  int    aidType;         // 上报的属性id, 用于标记这一条数据使用哪一个属性

    /**
     * Held as JSON text that getRangesJSONArray parses with Gson into a Range list. Null or empty
     * text means no ranges are sent.
     */
    public  String ranges;          // 元素曝光的最大/最小值json字符串

    public  String eventName;       // 事件名

    public  String curPage;         // 记录页面

    public  String prePage;         // 来源页面

    public  String sessionId;       // session_id

    public  String param;           // 参数

    public  String moduleName;      // 模块名

    /**
     * Leaves id and the event, page, session, param and module fields null.
     */
    public GalreNia(int uid, int actionType,
                 long timestamp, int objectId,
                 int objectType, int refer,
                 int referId, String algorithm,
                 int aidType, String ranges) {
        this.uid = uid;
        this.actionType = actionType;
        this.timestamp = timestamp;
        this.objectId = objectId;
        this.objectType = objectType;
        this.refer = refer;
        this.referId = referId;
        this.algorithm = algorithm;
        this.aidType = aidType;
        this.ranges = ranges;
    }

    public GalreNia(Long id, int uid, int actionType,
                 long timestamp, int objectId, int objectType,
                 int refer, int referId, String algorithm,
                 int aidType, String ranges, String eventName,
                 String curPage, String prePage, String sessionId, String param, String moduleName) {
        this.id = id;
        this.uid = uid;
        this.actionType = actionType;
        this.timestamp = timestamp;
        this.objectId = objectId;
        this.objectType = objectType;
        this.refer = refer;
        this.referId = referId;
        this.algorithm = algorithm;
        this.aidType = aidType;
        this.ranges = ranges;
        this.eventName = eventName;
        this.curPage = curPage;
        this.prePage = prePage;
        this.sessionId = sessionId;
        this.param = param;
        this.moduleName = moduleName;
    }

    public GalreNia(int uid, int actionType,
                 long timestamp, int objectId,
                 int objectType, int refer,
                 String algorithm, int aidType, String ranges) {
        // Delegates with referId 0, so toJSONObject leaves refer_id out.
        this(uid, actionType, timestamp, objectId, objectType, refer, 0, algorithm, aidType, ranges);
    }

    /**
     * Leaves every field at its default; GalreNiaFactory.createSessionLog starts from here and
     * fills the fields directly.
     */
    public GalreNia() {
    }

    private JSONArray getRangesJSONArray() {
        String ranges = getRanges();
        JSONArray rangesJSONArray = new JSONArray();
        // Null or empty text gives an empty array, which toJSONObject treats as having no ranges.
        if (TextUtils.isEmpty(ranges)) {
            return rangesJSONArray;
        }
        try {
            // Wraps each parsed Range again as {"s": start, "e": end}. On a parse or JSON failure
            // the exception is printed and the entries added so far are returned.
            List<Range> rangeList = new Gson().fromJson(ranges, new TypeToken<ArrayList<Range>>() {
            }.getType());
            for (Range range : rangeList) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("s", range.start);
                jsonObject.put("e", range.end);
                rangesJSONArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rangesJSONArray;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match, so a subclass instance never equals a GalreNia.
        if (o == null || getClass() != o.getClass()) return false;
        GalreNia galreNia = (GalreNia) o;
        // id and sessionId are compared null-safely with Guava's Objects.equal; every other field
        // is ignored.
        return uid == galreNia.uid &&
                timestamp == galreNia.timestamp &&
                Objects.equal(id, galreNia.id) &&
                Objects.equal(sessionId, galreNia.sessionId);
    }

    public int getActionType() {
        return actionType;
    }

    public int getAidType() {
        return aidType;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getCurPage() {
        return curPage;
    }

    public String getEventName() {
        return eventName;
    }

    public Long getId() {
        return id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public String getParam() {
        return param;
    }

    public String getPrePage() {
        return prePage;
    }

    public String getRanges() {
        return ranges;
    }

    public int getRefer() {
        return refer;
    }

    public int getReferId() {
        return referId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, which keeps the two consistent for hash-based
        // collections.
        return Objects.hashCode(id, uid, timestamp, sessionId);
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAidType(int aidType) {
        this.aidType = aidType;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCurPage(String curPage) {
        this.curPage = curPage;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }

    public void setRefer(int refer) {
        this.refer = refer;
    }

    public void setReferId(int referId) {
        this.referId = referId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Builds a fresh JSONObject on each call and leaves the record itself unchanged.
     */
    public JSONObject toJSONObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            // uid, action_type, object_id, object_type, timestamp and refer are always written,
            // even when they are 0.
            jsonObject.put("uid", getUid());
            jsonObject.put("action_type", getActionType());
            jsonObject.put("object_id", getObjectId());
            jsonObject.put("object_type", getObjectType());
            jsonObject.put("timestamp", getTimestamp());
            jsonObject.put("refer", getRefer());

            // refer_id is left out for 0, for negatives and for 1, so only values of 2 or more are
            // sent.
            if (getReferId() > 0 && getReferId() != 1) {
                jsonObject.put("refer_id", getReferId());
            }
            // aid_type is sent only when positive. algorithm is sent only when ObjectUtils.isNotEmpty holds for
            // it.
            if (getAidType() > 0) {
                jsonObject.put("aid_type", getAidType());
            }
            if (ObjectUtils.isNotEmpty(getAlgorithm())) {
                jsonObject.put("algorithm", getAlgorithm());
            }
            // Example: ranges text that parses to two Range entries yields a two-element array
            // here and a ranges key. Unparseable text yields an empty array and no key.
            JSONArray jsonArray = getRangesJSONArray();
            if (jsonArray.length() > 0) {
                jsonObject.put("ranges", getRangesJSONArray());
            }
            // org.json's put removes the key when the value is null, so a null event_name,
            // cur_page, pre_page or sequence_num does not appear at all.
            jsonObject.put("event_name", getEventName());
            jsonObject.put("cur_page", getCurPage());
            jsonObject.put("pre_page", getPrePage());
            jsonObject.put("sequence_num", getId());
            // session_id is always present and falls back to "" when ObjectUtils.isEmpty holds for the stored
            // value.
            jsonObject.put("session_id", ObjectUtils.isEmpty(getSessionId()) ? "" : getSessionId());
            try {
                // param must hold JSON object text. If parsing fails, the exception is printed and
                // the record is still returned without param.
                if (ObjectUtils.isNotEmpty(getParam())) {
                    JSONObject paramsJSONObject = new JSONObject(getParam());
                    jsonObject.put("param", paramsJSONObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        } catch (Exception e) {
            return null;
        }
    }
}

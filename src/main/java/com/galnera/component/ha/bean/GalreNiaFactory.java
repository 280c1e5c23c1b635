/*
 * Builds GalreNia records for each kind of logged action. The object-event builders pass numbers
 * straight into GalreNia's constructors and carry no session id. The page, click, exposure and
 * boot builders start from createSessionLog, which copies the session id held by HaDeviceInfo, and
 * then set fields directly. That session id exists only after HaDeviceInfo.setSessionId has run,
 * so session logs made earlier carry null, which GalreNia serializes as an empty session_id.
 */
package com.galnera.component.ha.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaDeviceInfo;
import com.galnera.component.ha.utils.HaUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builders for GalreNia records. Each one stamps the record with HaUtils.getUserId() and
 * System.currentTimeMillis() at the moment of the call.
 */
public class GalreNiaFactory {

    public static GalreNia createBasicLog(int actionType,
                                       int objectId,
                                       int objectType,
                                       int refer) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        // Goes through the nine-argument constructor, so referId becomes 0. algorithm and ranges
        // are null and aidType is 0, and toJSONObject leaves all of these out.
        return new GalreNia(uid, actionType, timestamp, objectId, objectType, refer, null, 0, null);
    }

    public static GalreNia createLogWithAidType(int actionType,
                                             int objectId,
                                             int objectType,
                                             int refer,
                                             int aidType) {
        // Same as createLogWithReferIds with referId 0.
        return createLogWithReferIds(actionType, objectId, objectType, refer, 0, aidType);
    }

    public static GalreNia createLogWithReferIds(int actionType,
                                              int objectId,
                                              int objectType,
                                              int refer,
                                              int referId,
                                              int aidType) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        return new GalreNia(uid, actionType, timestamp, objectId, objectType, refer, referId, null, aidType, null);
    }

    public static GalreNia createLogWithAlgorithmAndReferId(int actionType,
                                                         int objectId,
                                                         int objectType,
                                                         int refer,
                                                         int referId,
                                                         int aidType,
                                                         String algorithm) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        return new GalreNia(uid, actionType, timestamp, objectId, objectType, refer, referId, algorithm, aidType, null);
    }

    public static GalreNia createLogWithAlgorithmAndAidType(int actionType,
                                                         int objectId,
                                                         int objectType,
                                                         int refer,
                                                         int aidType,
                                                         String algorithm) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        // Unlike createLogWithAlgorithmAndReferId, this uses the nine-argument constructor and so
        // fixes referId at 0.
        return new GalreNia(uid, actionType, timestamp, objectId, objectType, refer, algorithm, aidType, null);
    }

    public static GalreNia createRangesLog(int objectId, List<Range> ranges) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        JSONArray rangesJSONArray = new JSONArray();
        try {
            // ranges must not be null: only JSONException is caught, so iterating a null list
            // throws.
            for (Range range : ranges) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("s", range.start);
                jsonObject.put("e", range.end);
                rangesJSONArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty list produces null rather than "[]", so the record carries no ranges and
        // toJSONObject adds no ranges key.
        String rangesJsonString = rangesJSONArray.length() == 0 ? null : rangesJSONArray.toString();

        // actionType 12, the article object type and refer 2 are fixed for every ranges log.
        return new GalreNia(uid, 12, timestamp, objectId, ObjectType.ARTICLE, 2, null, 0, rangesJsonString);
    }

    public static GalreNia createBootLog(@Nullable String startTime) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        // startTime is converted by HaUtils.parseLong and stored under start_time in the param
        // JSON built by Param.createBootParams.
        long startTimeParam = HaUtils.parseLong(startTime);

        GalreNia galreNia = createSessionLog();
        galreNia.uid = uid;
        galreNia.actionType = 14;
        galreNia.timestamp = timestamp;
        // param holds JSON text, which GalreNia.toJSONObject parses back into a nested object.
        galreNia.param = Param.createBootParams(startTimeParam).toString();
        galreNia.eventName = "boot";

        return galreNia;
    }

    public static GalreNia createPageViewLog(@Nullable String curPage, @Nullable String prePage, @Nullable JSONObject param) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        GalreNia galreNia = createSessionLog();
        galreNia.uid = uid;
        galreNia.actionType = 1;
        galreNia.timestamp = timestamp;
        // The page name doubles as the event name, so eventName and curPage match on page-view
        // records.
        galreNia.eventName = curPage;
        galreNia.curPage = curPage;
        galreNia.prePage = prePage;
        if (param != null) {
            galreNia.param = param.toString();
        }
        return galreNia;
    }

    public static GalreNia createPageExitLog(@Nullable String curPage, @Nullable String prePage, @Nullable JSONObject param) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();

        GalreNia galreNia = createSessionLog();
        galreNia.uid = uid;
        // Action type 8 is shared with createExposureLog.
        galreNia.actionType = 8;
        galreNia.timestamp = timestamp;
        galreNia.eventName = curPage;
        galreNia.curPage = curPage;
        galreNia.prePage = prePage;

        if (param != null) {
            galreNia.param = param.toString();
        }
        return galreNia;
    }

    @NonNull
    public static GalreNia createSessionLog() {
        GalreNia log = new GalreNia();
        // Reads the shared singleton at call time, so a later HaDeviceInfo.setSessionId does not
        // change records already built.
        log.sessionId = HaDeviceInfo.getInstance().getSessionId();
        return log;
    }

    @NonNull
    public static GalreNia attachSessionId(@NonNull GalreNia galreNia) {
        // Overwrites any session id already on the record, in place, and returns the same object
        // for chaining.
        galreNia.sessionId = HaDeviceInfo.getInstance().getSessionId();
        return galreNia;
    }

    public static GalreNia createClickLog(@Nullable String curPage, @Nullable String prePage, @Nullable JSONObject param) {
        int uid = HaUtils.getUserId();
        long timestamp = System.currentTimeMillis();
        GalreNia galreNia = createSessionLog();
        galreNia.uid = uid;
        // Click records use action type 16. createExposureLog reuses this builder and changes only
        // that value.
        galreNia.actionType = 16;
        galreNia.timestamp = timestamp;
        galreNia.eventName = curPage;
        galreNia.curPage = curPage;
        galreNia.prePage = prePage;
        if (param != null) {
            galreNia.param = param.toString();
        }
        return galreNia;
    }

    /**
     * Exposure of a module or item on the current page (action type 8, as "moduleExposure").
     */
    public static GalreNia createExposureLog(@Nullable String curPage, @Nullable String prePage, @Nullable JSONObject param) {
        GalreNia galreNia = createClickLog(curPage, prePage, param);
        // Every other field, including the event name and param, comes unchanged from
        // createClickLog.
        galreNia.actionType = 8;
        return galreNia;
    }
}

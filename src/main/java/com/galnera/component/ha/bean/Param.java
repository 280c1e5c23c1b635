/*
 * Builds the JSON objects that GalreNiaFactory stores as a log's param text, in three shapes.
 * Page-viewing-time params carry read_time plus optional content, customize and ranges. Page-view
 * params key an array of content entries by the module name under "module". Click params are flat,
 * with each non-null argument as its own key. Most overloads forward to the widest version with
 * nulls for the missing arguments, and null arguments are left out. JSONException is printed and
 * swallowed throughout, so each builder still returns an object, possibly with fewer keys.
 */
package com.galnera.component.ha.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.component.net.model.BaseModel;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builders for the JSON param objects attached to HA logs.
 */
public class Param extends BaseModel {

    public String subscribe;    // 模块订阅数据
    public String content;      // 模块内容
    public String read_time;    // 阅读时长
    public String module;       // 模块
    public String start_time;   // 启动时间
    public String ranges;       // 范围

    @NonNull
    public static JSONObject createArticlePageViewingTimeParams(long readTime, @Nullable String content, @Nullable List<Range> ranges, @Nullable Map<String, String> customize) {
        // Each range becomes {"s": start, "e": end}; a null or empty list leaves the array empty.
        JSONArray rangesParam = new JSONArray();
        try {
            if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(ranges)) {
                for (Range range : ranges) {
                    JSONObject rangeJSONObject = new JSONObject();
                    rangeJSONObject.put("s", range.start);
                    rangeJSONObject.put("e", range.end);
                    rangesParam.put(rangeJSONObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base object comes from the two-argument createPageViewingTimeParams, so read_time
        // and any non-null content are already set.
        JSONObject jsonObject = createPageViewingTimeParams(readTime, content);
        try {
            if (customize != null) {
                // JSONObject.wrap turns the map into a nested JSONObject of its entries.
                jsonObject.put("customize", JSONObject.wrap(customize));
            }
            // ranges is always written, as [] when no ranges were given. Example: readTime 3000,
            // content "a1" and one range with start 0 and end 500 give
            // {"read_time":3000,"content":"a1","ranges":[{"s":0,"e":500}]}.
            jsonObject.put("ranges", rangesParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createBootParams(long startTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            // start_time is always set, even when the value is 0.
            jsonObject.put("start_time", startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createClickParams(@Nullable String module) {
        return createClickParams(null, null, module);
    }

    @NonNull
    public static JSONObject createPageViewingTimeParams(long readTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("read_time", readTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createPvParams(@Nullable String module) {
        // Forwards as createPvParams(module, null, null, null), which gives {"module":{module:[]}}
        // for a non-null module.
        return createPvParams(module, null, null);
    }

    /**
     * Returns "[]" when ObjectUtils.isEmpty(ranges) holds. Otherwise it returns array text with one {"s","e"}
     * object per range.
     */
    public static String createRangesParam(@Nullable List<Range> ranges) {
        JSONArray rangesParam = new JSONArray();
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(ranges)) {
            return rangesParam.toString();
        }
        try {
            for (Range range : ranges) {
                JSONObject rangeJSONObject = new JSONObject();
                rangeJSONObject.put("s", range.start);
                rangeJSONObject.put("e", range.end);
                rangesParam.put(rangeJSONObject);
            }
        } catch (JSONException e) {
            // After a JSONException, the returned text holds only the ranges added before the
            // failure.
            e.printStackTrace();
        }
        return rangesParam.toString();
    }

    @NonNull
    public static JSONObject putContentTypeParam(@NonNull JSONObject param, int contentType) {
        if (param == null) {
            return param;
        }
        try {
            param.put("content_type", contentType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @NonNull
    public static JSONObject createClickParams(@Nullable String module, @Nullable String content) {
        // Forwards to the three-argument form with subscribe left null.
        return createClickParams(module, null, content);
    }

    @NonNull
    public static JSONObject createPvParams(@Nullable String module, @Nullable String content) {
        // Forwards the same way as the click variant but ends in the nested page-view shape.
        return createPvParams(module, null, content);
    }

    @NonNull
    public static JSONObject createClickParams(@Nullable String module, @Nullable String subscribe, @Nullable String content) {
        return createClickParams(module, subscribe, content, null);
    }

    @NonNull
    public static JSONObject createPvParams(@Nullable String module, @Nullable String subscribe, @Nullable String content) {
        return createPvParams(module, subscribe, content, null);
    }

    @NonNull
    public static JSONObject createClickParams(@Nullable String module, @Nullable String subscribe, @Nullable String content, @Nullable String contentId) {
        return createClickParams(module, subscribe, content, contentId, null);
    }

    @NonNull
    public static JSONObject createPageViewingTimeParams(long readTime, @Nullable Map<String, String> customize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("read_time", readTime);
            if (customize != null) {
                jsonObject.put("customize", JSONObject.wrap(customize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createPvParams(@Nullable String module, @Nullable String subscribe, @Nullable String content, @Nullable Map<String, String> customize) {
        JSONObject param = new JSONObject();
        // A null module yields an empty object, so the subscribe, content and customize values are
        // dropped as well.
        if (module == null) {
            return param;
        }
        try {
            JSONObject moduleJSONObject = new JSONObject();
            JSONArray contentJSONArray = new JSONArray();
            JSONObject contentJSONObject = new JSONObject();
            if (subscribe != null) {
                contentJSONObject.put("subscribe", subscribe);
            }
            if (content != null) {
                contentJSONObject.put("content", content);
            }
            if (customize != null) {
                contentJSONObject.put("customize", JSONObject.wrap(customize));
            }
            // The content entry is added only when it has at least one key, so with all three
            // values null the module maps to an empty array. Example: module "feed" and content
            // "a1" give {"module":{"feed":[{"content":"a1"}]}}.
            if (contentJSONObject.length() > 0) {
                contentJSONArray.put(contentJSONObject);
            }
            // The module name is the key inside the module object, unlike createClickParams, where
            // module is a plain string value.
            moduleJSONObject.put(module, contentJSONArray);

            param.put("module", moduleJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @NonNull
    public static JSONObject createClickParams(@Nullable String module, @Nullable String subscribe, @Nullable String content, @Nullable String contentId, @Nullable Map<String, String> customize) {
        // Flat shape: e.g. module "feed" and contentId "9" give
        // {"module":"feed","content_id":"9"}. Unlike createPvParams, a null module still keeps the
        // other keys.
        JSONObject param = new JSONObject();
        try {
            if (module != null) {
                param.put("module", module);
            }
            if (subscribe != null) {
                param.put("subscribe", subscribe);
            }
            if (content != null) {
                param.put("content", content);
            }
            if (contentId != null) {
                param.put("content_id", contentId);
            }
            if (customize != null) {
                param.put("customize", JSONObject.wrap(customize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    @NonNull
    public static JSONObject createPageViewingTimeParams(long readTime, String content, @Nullable Map<String, String> customize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("read_time", readTime);
            if (content != null) {
                jsonObject.put("content", content);
            }
            if (customize != null) {
                jsonObject.put("customize", JSONObject.wrap(customize));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createPageViewingTimeParams(long readTime, @Nullable String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("read_time", readTime);
            if (content != null) {
                jsonObject.put("content", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @NonNull
    public static JSONObject createPvParams(@Nullable String module, int type, @Nullable String subscribe, @Nullable String content) {
        // Builds the same nested module shape as the map-taking createPvParams, but with no
        // customize entry.
        JSONObject param = new JSONObject();
        if (module == null) {
            return param;
        }
        try {
            JSONObject moduleJSONObject = new JSONObject();
            JSONArray contentJSONArray = new JSONArray();
            JSONObject contentJSONObject = new JSONObject();
            if (subscribe != null) {
                contentJSONObject.put("subscribe", subscribe);
            }
            if (content != null) {
                contentJSONObject.put("content", content);
            }
            if (contentJSONObject.length() > 0) {
                contentJSONArray.put(contentJSONObject);
            }
            moduleJSONObject.put(module, contentJSONArray);

            param.put("module", moduleJSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }
}

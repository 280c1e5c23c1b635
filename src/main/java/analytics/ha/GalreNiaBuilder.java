/*
 * Collects analytics fields through chainable setters, writing some straight onto the inherited
 * galreNia record and holding the rest in inherited fields until build. build first lets the
 * optional GalreNiaProcessor edit the record, then packs the held fields into a JSON object, lets
 * the optional HaJsonProcessor rewrite that object, and stores its string form in galreNia.param.
 * Setters may be called in any order, but changes made after build only reach param if build runs
 * again.
 */
package analytics.ha;

import androidx.annotation.NonNull;

import app.tracking.ModuleBuilder;

import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.logic.internal.LogParams;

import transform.HaJsonProcessor;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.GalreNiaProcessor;

/**
 * @Describe 日志构建类，把业务字段以 JSON 写入 GalreNia 的 param
 */
public final class GalreNiaBuilder extends LogParams
    implements ModuleBuilder<GalreNiaBuilder> {

  public GalreNiaBuilder() {
    // New builders start with action type 16 until setPosition is called again.
    setPosition(16);
  }

  @Override
  public GalreNiaBuilder putParam(String key, String value) {
    // Writes into whatever map customize currently refers to, so after putParams the caller's own
    // map receives these entries.
    customize.put(key, value);
    return this;
  }

  @Override
  public GalreNiaBuilder setPageInfo(@NonNull final HaJsonProcessor interceptor) {
    this.interceptor = interceptor;
    return this;
  }

  @Override
  public GalreNiaBuilder setPosition(int action) {
    galreNia.actionType = action;
    return this;
  }

  @Override
  public GalreNiaBuilder setContent(String content) {
    this.content = content;
    return this;
  }

  @Override
  public GalreNiaBuilder setLegacyContent(String legacyContent) {
    this.contentId = legacyContent;
    return this;
  }

  @Override
  public GalreNiaBuilder setLegacyExtra(String legacyExtra) {
    this.contentType = legacyExtra;
    return this;
  }

  @Override
  public GalreNiaBuilder setPageName(String name) {
    galreNia.curPage = name;
    return this;
  }

  @Override
  public GalreNiaBuilder putParams(Map<String, String> params) {
    // Replaces the whole map rather than merging, so entries added earlier with putParam are
    // dropped.
    this.customize = params;
    return this;
  }

  @Override
  public GalreNiaBuilder setEventId(String id) {
    galreNia.eventName = id;
    return this;
  }

  @Override
  public GalreNiaBuilder setEventInfo(@NonNull final GalreNiaProcessor listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public GalreNiaBuilder setRange(int type, int id) {
    galreNia.objectType = type;
    galreNia.objectId = id;
    return this;
  }

  @Override
  public GalreNiaBuilder setDuration(long duration) {
    this.readTime = duration;
    return this;
  }

  @Override
  public GalreNiaBuilder setModule(String module) {
    galreNia.prePage = module;
    return this;
  }

  @Override
  public GalreNiaBuilder setItems(JSONArray arr) {
    this.ranges = arr;
    return this;
  }

  @Override
  public GalreNiaBuilder setSource(int type) {
    // setSource and setSize both write refer; whichever runs last wins, and only setSize also sets
    // referId.
    galreNia.refer = type;
    return this;
  }

  @Override
  public GalreNiaBuilder setSize(int type, int id) {
    galreNia.refer = type;
    galreNia.referId = id;
    return this;
  }

  @Override
  public GalreNia build() {
    // Returns the galreNia field itself, not a copy, with param overwritten on each call.
    return buildLog();
  }

  private GalreNia buildLog() {
    if (listener != null) {
      // Runs before the extras are built, so the listener sees the record before param is set.
      listener.process(galreNia);
    }
    JSONObject params = buildExtras();
    if (interceptor != null) {
      try {
        // If intercept throws, params keeps the unmodified extras because the assignment never
        // completes.
        params = interceptor.intercept(params);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    galreNia.param = params.toString();
    return galreNia;
  }

  private JSONObject buildExtras() {
    JSONObject extras = new JSONObject();
    try {
      if (ranges != null) {
        extras.put("ranges", ranges);
      }
      // A duration of zero is treated as unset and left out of the JSON.
      if (readTime != 0) {
        extras.put("read_time", readTime);
      }
      if (content != null) {
        extras.put("content", content);
      }
      if (contentId != null) {
        extras.put("content_id", contentId);
      }
      if (contentType != null) {
        extras.put("content_type", contentType);
      }
      // Null or empty maps are skipped, and JSONObject.wrap turns a filled map into a nested
      // object. Example: content "abc", readTime 0 and customize {a=1} give
      // {"content":"abc","customize":{"a":"1"}}.
      if (customize != null && customize.size() > 0) {
        extras.put("customize", JSONObject.wrap(customize));
      }
    } catch (JSONException e) {
      // A failing put leaves the keys added before it in place and the later ones missing.
      e.printStackTrace();
    }
    return extras;
  }
}

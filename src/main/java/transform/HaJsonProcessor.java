package transform;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page info of a log builder: gets the built param JSON and returns the JSON to store.
 */
public interface HaJsonProcessor {

    @NonNull
    JSONObject intercept(@NonNull JSONObject params) throws JSONException;
}

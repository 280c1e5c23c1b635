package com.galnera.utils.debug;

import com.galnera.base.App;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.dialog.model.DebugQuickLogin;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Debug builds only: the test accounts offered by the quick-login dialog, read from the optional asset
 * debug_quick_login.json (a JSON list of {username, password, description}).
 */
public class DebugQuickLoginLoader {

    static final String ASSET = "debug_quick_login.json";

    public static void loadDebugQuickLogins() {
        GalneraSpCache.saveQuickLoginUsers(read());
    }

    static List<DebugQuickLogin> read() {
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open(ASSET), StandardCharsets.UTF_8)) {
            List<DebugQuickLogin> users = new Gson().fromJson(reader, new TypeToken<ArrayList<DebugQuickLogin>>() {
            }.getType());
            return users == null ? new ArrayList<>() : users;
        } catch (Exception e) {
            // No accounts file in this build.
            return new ArrayList<>();
        }
    }
}

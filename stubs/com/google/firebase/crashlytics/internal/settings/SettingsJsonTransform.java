// Stand-in for crash reporting's settings parser (crash reporting is not rebuilt), implemented by
// the omid devicevolume classes.
package com.google.firebase.crashlytics.internal.settings;

import com.iab.omid.library.unity3d.devicevolume.b;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings buildFromJson(b settingsParser, JSONObject values) throws JSONException;
}

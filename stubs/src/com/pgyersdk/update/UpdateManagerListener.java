/*
 * Stand-in for the Pgyer update-check SDK (not served by any registry): the listener that
 * PgyUpdateManager reports to. MainActivity calls getAppBeanFromString unqualified inside its
 * listener, so the parser lives here.
 */
package com.pgyersdk.update;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onNoUpdateAvailable();

    /** @param result the update answer, a JSON object that describes the newer version */
    public abstract void onUpdateAvailable(String result);

    /**
     * Reads the update answer into an AppBean: the version fields are taken from the answer's
     * "data" object when it has one, else from the answer itself. Null when the answer is not JSON.
     */
    public static AppBean getAppBeanFromString(String result) {
        if (result == null) {
            return null;
        }
        try {
            JSONObject answer = new JSONObject(result);
            JSONObject version = answer.optJSONObject("data");
            if (version == null) {
                version = answer;
            }
            AppBean appBean = new AppBean();
            if (version.has("versionCode") && !version.isNull("versionCode")) {
                appBean.setVersionCode(version.getString("versionCode"));
            }
            return appBean;
        } catch (JSONException e) {
            return null;
        }
    }
}

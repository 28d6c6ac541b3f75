// Stand-in for Capacitor's PluginCall: the options of one call from the web side, and its outcome.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    private final JSONObject data;
    private boolean resolved;
    private String errorMessage;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String name) {
        return data.optString(name, null);
    }

    public void resolve() {
        resolved = true;
    }

    public void reject(String message) {
        errorMessage = message;
    }

    public boolean isResolved() {
        return resolved;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

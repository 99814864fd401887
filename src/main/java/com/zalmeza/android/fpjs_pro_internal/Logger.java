/*
 * Declares error logging with a source object, and JSON validation.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public interface Logger {
    void logError(Object source, String error);

    void validateJson(JSONObject jsonObject);
}

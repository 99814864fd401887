/*
 * Reads typed values from a JSONObject and turns any failure into null: a missing key, a null
 * object or a value of the wrong type.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.json.JSONObject;

public abstract class JsonValues {
   public static final String getString(JSONObject json, String key) {
     try {
       // The cast rejects non-String values such as numbers or JSONObject.NULL, which then yield
       // null.
       return (String) json.get(key);
     } catch (Throwable ignored) {
       return null;
     }
   }
   public static final Long getLong(JSONObject json, String key) {
     try {
        // getLong, getInt and getBoolean coerce where org.json allows, so the string "42" yields
        // 42 here and in getInteger.
        return Long.valueOf(json.getLong(key));
     } catch (Throwable ignored) {
       return null;
     }
   }
   public static final Integer getInteger(JSONObject json, String key) {
     try {
        return Integer.valueOf(json.getInt(key));
     } catch (Throwable ignored) {
       return null;
     }
   }
   public static final Boolean getBoolean(JSONObject json, String key) {
     try {
        return Boolean.valueOf(json.getBoolean(key));
     } catch (Throwable ignored) {
       return null;
     }
   }
}

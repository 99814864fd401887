/*
 * Receives a single result value through onResult.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface Callback {
     void onResult(Object value);
}

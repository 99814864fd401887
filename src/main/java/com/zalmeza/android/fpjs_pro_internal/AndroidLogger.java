/*
 * Writes error text to the Android log and checks that a JSONObject can be rendered as indented
 * text.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.util.Log;

import java.util.Iterator;

import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class AndroidLogger implements Logger{
    @Override
    public final void logError(Object source, String error){
        // Prefixes the error with the source's canonical class name, then splits on newlines so
        // each line becomes a separate Log.e entry under one tag. A null source throws
        // NullPointerException.
        Iterator itr = StringsKt.split(source.getClass().getCanonicalName() + ": " + error, new char[]{'\n'}, false, 0).iterator();
        while(itr.hasNext()) {
            String logline = (String)itr.next();
            Log.e("ZalmeZa", logline);
        }
    }

    @Override
    public final void validateJson(JSONObject jsonObject) {
        try {
            // The indented string is discarded; only whether toString(2) throws matters. Any
            // Throwable leaves unchecked through rethrow.
            jsonObject.toString(2);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception is thrown unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

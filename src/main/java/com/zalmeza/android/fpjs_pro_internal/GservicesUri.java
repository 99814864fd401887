/*
 * Picks, once at class load, which Google services content URI string to expose, based on the
 * running Android API level. The static getter then always returns that fixed value.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public abstract class GservicesUri {
    @NotNull
    public final static String getUri() {
        return gservicesUri;
    }
    @NotNull
    private final static String gservicesUri;

    static {
        String uri;
        // Devices at VANILLA_ICE_CREAM or newer get the path-suffixed form, and older devices get
        // the bare authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            uri = "content://com.google.android.gsf.gservices/prefix";
        } else {
            uri = "content://com.google.android.gsf.gservices";
        }
        gservicesUri = uri;
    }
}

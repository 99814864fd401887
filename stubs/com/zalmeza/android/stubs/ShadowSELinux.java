package com.zalmeza.android.stubs;

import android.os.SELinux;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's SELinux kernel state, which Robolectric does not shadow: enforcing as
 * on a device unless a test or the example sets another mode (null: SELinux off).
 */
@Implements(value = SELinux.class, isInAndroidSdk = false)
public class ShadowSELinux {
    public static Boolean enforcing = true;

    @Implementation
    protected static boolean isSELinuxEnabled() {
        return enforcing != null;
    }

    @Implementation
    protected static boolean isSELinuxEnforced() {
        return Boolean.TRUE.equals(enforcing);
    }

    @Resetter
    public static void reset() {
        enforcing = true;
    }
}

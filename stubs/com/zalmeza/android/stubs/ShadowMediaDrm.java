package com.zalmeza.android.stubs;

import android.media.MediaDrm;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the DRM hardware, which Robolectric does not shadow: the device unique id is the
 * device's build fingerprint, so each device build gives its own value.
 */
@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    @Implementation
    protected void __constructor__(UUID uuid) {
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return Build.FINGERPRINT.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected void release() {
    }
}

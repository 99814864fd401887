package com.zalmeza.android.fpjs_pro;

/**
 * The device has no network with internet access.
 */
public class NetworkUnavailableError extends IdentificationError {
    public NetworkUnavailableError(String message) {
        super(message);
    }
}

package com.zalmeza.android.fpjs_pro;

/**
 * The exchange with the identification endpoint failed: no connection, or an HTTP error status.
 */
public class TransportError extends IdentificationError {
    public TransportError(String message) {
        super(message);
    }
}

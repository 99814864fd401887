package com.zalmeza.android.fpjs_pro;

/**
 * A failed identify call. The subclasses say how it failed.
 */
public abstract class IdentificationError extends Exception {
    /**
     * True when the SDK built the error with its diagnostics.
     */
    public boolean hasSdkDiagnostics;

    private String requestId;

    private String details;

    protected IdentificationError(String message) {
        super(message);
    }

    public String requestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * What the server answered with an error status, if anything.
     */
    public String details() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}

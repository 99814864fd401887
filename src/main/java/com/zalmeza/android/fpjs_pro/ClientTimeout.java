package com.zalmeza.android.fpjs_pro;

/**
 * A transport failure after the identify call's time budget was spent.
 */
public class ClientTimeout extends IdentificationError {
    public ClientTimeout(String message) {
        super(message);
    }
}

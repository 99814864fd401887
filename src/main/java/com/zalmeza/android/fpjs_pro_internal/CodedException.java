/*
 * Checked exception carrying an int code fixed at construction; it sets no message.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CodedException extends Exception{
    private final int code;

    public CodedException(int code) {
        this.code = code;
    }
}

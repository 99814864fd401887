/*
 * Declares one operation that converts a byte array into a Request.
 */
package com.zalmeza.android.fpjs_pro_internal;

public interface Serializer {
    Request serialize(byte[] data);
}

package com.zalmeza.android.fpjs_pro_internal;

public interface Serializer {
    FetchResult serialize(byte[] data);
}

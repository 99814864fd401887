package com.zalmeza.android.fpjs_pro_internal;

/**
 * Where a ByteTransformer payload's output goes.
 */
public interface OutputSink {
}

package com.zalmeza.android.fpjs_pro_internal;

/**
 * Unchecked exception type that adds no members of its own.
 */
public final class InternalFailure extends RuntimeException{
}

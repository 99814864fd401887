package com.zalmeza.android.fpjs_pro_internal;

/**
 * State of one hidden-string decode; the decoding itself is not part of this project.
 */
public final class DecodeState {
    public int index;
    public int count;
    public char current;
    public char previous;
}

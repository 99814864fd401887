package com.zalmeza.android.fpjs_pro_internal;

/**
 * Cursor of one hidden-string decode; the decoding itself is not part of this project.
 */
public final class CharCursor {
    public int position;
    public int offset;

    public static char[] prepare(long key, char[] input, int seed) {
        throw new UnsupportedOperationException();
    }
}

package com.zalmeza.android.fpjs_pro_internal;

/**
 * Block state of one hidden-string decode; the decoding itself is not part of this project.
 */
final class Cipher {
    int index;
    int left;
    int right;

    static void permuteKeys(int[] roundKeys) {
        throw new UnsupportedOperationException();
    }

    static int roundFunction(int value) {
        throw new UnsupportedOperationException();
    }
}

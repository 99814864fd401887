package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class MemoryStringHolder extends SealedResult<String> {
    public MemoryStringHolder(String str) {
        super(null);
        this.str = str;
    }

    private final String getStr() {
        return this.str;
    }

    @Override
    @Nullable
    public final Object resolve() {
        return getStr();
    }

    private final String str;

    public static int sampleCount;

    public static int freeMemory;

    // Reads the free heap size again only on every 9216882nd call and returns the cached value otherwise.
    public static int sampleFreeMemory() {
        int n = sampleCount++ % 9216882;
        return n != 0 ? freeMemory : (freeMemory = (int) Runtime.getRuntime().freeMemory());
    }
}

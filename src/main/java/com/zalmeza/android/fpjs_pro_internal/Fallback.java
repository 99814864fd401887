package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

/**
 * Looks a value up by its key.
 */
public interface Fallback {
    @NotNull
    Request lookup(@NotNull String key);
}

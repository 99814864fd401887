package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Resolver {
    public Resolver(@NotNull Fallback source) {
        this.source = source;
    }

    @NotNull
    public final Request resolve(@Nullable String key) {
        Request overrideValue = StringListJoiner.join(CollectionsKt.listOf(new String[]{KeyRegistry.Key.BASE_KEY.getValue(), key}));

        if (overrideValue instanceof AsyncSuccess) {
            String value = (String)((AsyncSuccess)overrideValue).value;
            return this.source.lookup(value);
        } else if (overrideValue instanceof AsyncFailure) {
            return overrideValue;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    private final Fallback source;
}

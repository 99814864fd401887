/*
 * Joins the registry base key with a caller key and looks the joined string up in a Fallback. A
 * failed join is returned to the caller unchanged.
 */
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
        // The list keeps BASE_KEY's value first and the caller's key second, which sets the order
        // of the joined result.
        Request joinedKey = StringListJoiner.join(CollectionsKt.listOf(new String[]{KeyRegistry.Key.BASE_KEY.getValue(), key}));

        if (joinedKey instanceof AsyncSuccess) {
            String value = (String)((AsyncSuccess)joinedKey).value;
            return this.source.lookup(value);
        } else if (joinedKey instanceof AsyncFailure) {
            return joinedKey;
        } else {
            // Requests are treated as exactly AsyncSuccess or AsyncFailure, and any other subtype
            // ends here with an exception.
            throw new NoWhenBranchMatchedException();
        }
    }

    @NotNull
    private final Fallback source;
}

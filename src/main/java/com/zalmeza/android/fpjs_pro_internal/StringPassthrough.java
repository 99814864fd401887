/*
 * Holds a non-null string as a SealedResult variant. The parent constructor receives null, and
 * resolve returns the stored string unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringPassthrough extends SealedResult<String> {

    public StringPassthrough(@NotNull String value) {
        super(null);
        this.value = value;
    }

    @NotNull
    private final String getValue() {
        return this.value;
    }

    @Override
    @Nullable
    public final Object resolve() {
        return this.getValue();
    }

    @NotNull
    private final String value;
}

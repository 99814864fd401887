/*
 * Wraps a list of items as one SealedResult variant. It passes null to the parent constructor and
 * returns the stored list, unchanged, from resolve.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListHolder extends SealedResult<List<? extends ListItem>> {
    public ListHolder(@NotNull List items) {
        super(null);
        this.items = items;
    }

    @NotNull
    private final List getItems() {
        return this.items;
    }

    @Override
    @Nullable
    public final Object resolve() {
        return this.getItems();
    }

    @NotNull
    private final List items;
}

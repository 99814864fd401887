/*
 * Reports as an int flag whether a list contains the default known key: 0 when it does, and 1 when
 * it does not, including for an empty list.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class KnownKeyChecker {
    public final static int checkKnownKey(@NotNull List<?> fallbackNames) {
        return lookupKnownKey(fallbackNames);
    }

    private static final int lookupKnownKey(List<?> fallbackNames) {
        return !fallbackNames.contains(KnownKey.Default.INSTANCE) ? 1 : 0;
    }
}

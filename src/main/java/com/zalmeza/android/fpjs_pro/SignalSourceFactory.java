/*
 * Builds signal clients that share one SignalDataStore made from the given context. Each
 * createProvider call pairs that store with its configuration in a ConfigSource and wraps the pair
 * in a SignalProvider.
 */
package com.zalmeza.android.fpjs_pro;

import android.content.Context;

import com.zalmeza.android.fpjs_pro_internal.SignalDataStore;
import com.zalmeza.android.fpjs_pro_internal.SignalProvider;

public final class SignalSourceFactory {
    private final SignalDataStore dataStore;

    public SignalSourceFactory(Context appContext) {
        dataStore = new SignalDataStore(appContext);
    }

    public final SignalClient createProvider(Configuration configuration) {
        return new SignalProvider(new SignalDataStore.ConfigSource(dataStore, configuration));
    }
}

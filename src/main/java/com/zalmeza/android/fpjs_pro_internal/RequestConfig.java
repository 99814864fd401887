/*
 * Adapts an EndpointConfig into a RequestSource that carries only its endpoint string. The
 * endpoint is read once in the constructor, build always returns the shared default SourceState,
 * and both attribute and parameter maps are empty.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestConfig
        implements RequestSource {
    @Override
    public final String getEndpoint() {
        return this.endpoint;
    }

    @NotNull
    private final SourceState.Default state;

    @NotNull
    private final Map extras;

    @Override
    @NotNull
    public final Map getAttributes() {
        return this.extras;
    }

    @Override
    @NotNull
    public final SourceState build() {
        return this.state;
    }

    public RequestConfig(@NotNull EndpointConfig config) {
        endpoint = config.getEndpoint();
        state = SourceState.Default.INSTANCE;
        extras = MapsKt.emptyMap();
    }

    @Override
    public final Map buildParams(@Nullable RequestMetadata metadata) {
        return MapsKt.emptyMap();
    }

    private final String endpoint;
}

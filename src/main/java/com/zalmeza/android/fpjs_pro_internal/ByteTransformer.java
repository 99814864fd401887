/*
 * Declares a contract that turns a byte array plus an IntSource into a Request, along with a final
 * holder class that pairs a non-null IntSource with an OutputSink.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteTransformer {
    Request transform(byte[] data, IntSource source);

    final class Payload {

        public Payload(@NotNull IntSource first, @NotNull OutputSink second) {
            this.first = first;
            this.second = second;
        }

        @NotNull
        final IntSource first;

        @NotNull
        final OutputSink second;
    }
}

/*
 * Holds a non-null string that resolve hands back, plus static helpers that rebuild strings from
 * packed int arrays. decryptChars runs each two-int block through a 16-round Feistel network. Its
 * key decoding, part of each round and the step after each block are performed by static methods
 * that MethodCache finds by id and that are invoked reflectively. dispatchPair uses decoded names
 * to box a combined long and store it into a map taken from MapProvider. Every reflective failure
 * is unwrapped to its cause and rethrown unchecked.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectiveStringLoader extends SealedResult<String> {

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

    public ReflectiveStringLoader(@NotNull String value) {
        super(null);
        this.value = value;
    }

    // Decodes the packed int pairs block by block into chars, using the round keys resolved via reflection.
    private static void decryptChars(int[] data, int outputLength, Object[] out) {
        try {
            // The Cipher carries the left and right halves and the block index, and it is passed
            // as an argument to the reflected methods so they can read and change that state.
            Cipher cipher = new Cipher();
            char[] block = new char[4];
            // Each int supplies two 16-bit chars, so 4 input ints give an 8-char buffer.
            char[] chars = new char[data.length * 2];
            int[] schedule = keys;
            Throwable error;
            // Any reflective failure stores the throwable and breaks out of this block, skipping
            // the normal return and reaching the unwrap-and-rethrow code below it.
            failure: {
                // Each entry of keys goes through the method cached under id -1205400829. On a
                // cache miss, the method is resolved using values in which each system reading is
                // reduced to -1, 0 or 1 by sign checks before an offset is added.
                if (schedule != null) {
                    int count = schedule.length;
                    int[] decoded = new int[count];
                    for (int i = 0; i < count; i++) {
                        int value;
                        try {
                            Object[] args = {schedule[i]};
                            Object method = MethodCache.find(-1205400829);
                            if (method == null) {
                                char id = (char) ((android.os.Process.myTid() >> 22) + 11057);
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                method = MethodCache.resolve(id,
                                        (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 51,
                                        51 - TextUtils.indexOf("", '0', 0, 0), -319354691, false, "",
                                        new Class[]{int.class});
                            }
                            // The method is static because the receiver is null, and its Integer
                            // result is unboxed, so a null return would throw here.
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        decoded[i] = value;
                    }
                    schedule = decoded;
                }
                // Only the length of the decoded schedule is used from here on, as the number of
                // round keys.
                int count = schedule.length;
                int[] roundKeys = new int[count];
                // The same keys array is decoded again, through the same method id, and this
                // second result supplies the actual round key values.
                int[] source = keys;
                if (source != null) {
                    int sourceCount = source.length;
                    int[] decoded = new int[sourceCount];
                    for (int i = 0; i < sourceCount; i++) {
                        int value;
                        try {
                            Object[] args = {source[i]};
                            Object method = MethodCache.find(-1205400829);
                            if (method == null) {
                                long realtime = SystemClock.elapsedRealtime();
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                method = MethodCache.resolve((char) ((realtime < 0L ? -1 : realtime == 0L ? 0 : 1)
                                        + 11056),
                                        (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 52,
                                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 52, -319354691, false,
                                        "", new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        decoded[i] = value;
                    }
                    source = decoded;
                }
                // Copying into roundKeys means permuteKeys reshuffles this copy in place and
                // leaves the decoded array untouched.
                System.arraycopy(source, 0, roundKeys, 0, count);
                // This method never writes cipher.index after this reset, so moving through data
                // depends on what the reflected call at the end of each block does with the
                // Cipher.
                cipher.index = 0;
                while (true) {
                    int index = cipher.index;
                    if (index < data.length) {
                        // A block is built from two ints: both halves of data[index], then the
                        // high and low halves of data[index + 1]. For example, first = 0x00410042
                        // gives c0 = 0x41 and c1 = 0x42.
                        int first = data[index];
                        char c0 = block[0] = (char) (first >> 16);
                        char c1 = block[1] = (char) first;
                        char c2 = block[2] = (char) (data[index + 1] >> 16);
                        index++;
                        char c3 = block[3] = (char) data[index];
                        // Because the chars are unsigned, left rebuilds the exact bits of
                        // data[index] and right rebuilds those of data[index + 1].
                        cipher.left = (c0 << 16) + c1;
                        cipher.right = (c2 << 16) + c3;
                        // The round keys are permuted before and after each block, so every block
                        // sees a freshly reordered key set.
                        Cipher.permuteKeys(roundKeys);
                        // In each round, left is XORed with that round's key and mixed by
                        // roundFunction. The reflected method then produces the new right half
                        // while the old right becomes left.
                        for (int round = 0; round < 16; round++) {
                            int mixed = Cipher.roundFunction(cipher.left ^= roundKeys[round]);
                            int value;
                            try {
                                Object[] args = new Object[4];
                                args[3] = cipher;
                                args[2] = cipher;
                                args[1] = mixed;
                                args[0] = cipher;
                                Object method = MethodCache.find(1398337362);
                                if (method == null) {
                                    long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    char id = (char) ((realtimeNanos < 0L ? -1
                                            : realtimeNanos == 0L ? 0 : 1) + 2833);
                                    int offset = 1474 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    int size = 52 - (ViewConfiguration.getLongPressTimeout() >> 16);
                                    byte zero = (byte) 0;
                                    method = MethodCache.resolve(id, offset, size, 126414060, false,
                                            decodeChars(zero, zero, zero),
                                            new Class[]{Object.class, int.class, Object.class, Object.class});
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                error = e;
                                break failure;
                            }
                            cipher.left = cipher.right;
                            cipher.right = value;
                        }
                        // This undoes the swap from the final round, then XORs with roundKeys[16]
                        // and roundKeys[17], so the schedule must hold at least 18 keys.
                        int left = cipher.left;
                        int swapped = cipher.left = cipher.right;
                        cipher.right = left;
                        int right = left ^ roundKeys[16];
                        cipher.right = right;
                        int newLeft = swapped ^ roundKeys[17];
                        cipher.left = newLeft;
                        // The unsigned shifts split each 32-bit half into two chars without sign
                        // bits.
                        block[0] = (char) (newLeft >>> 16);
                        block[1] = (char) newLeft;
                        block[2] = (char) (right >>> 16);
                        block[3] = (char) right;
                        Cipher.permuteKeys(roundKeys);
                        // The block fills chars[position * 2] through chars[position * 2 + 3]. For
                        // example, index 2 writes chars 4 to 7, so consecutive blocks only avoid
                        // overlapping when index advances by 2.
                        int position = cipher.index;
                        chars[position * 2] = block[0];
                        chars[position * 2 + 1] = block[1];
                        chars[position * 2 + 2] = block[2];
                        chars[position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cipher;
                            args[0] = cipher;
                            Object method = MethodCache.find(710676757);
                            if (method == null) {
                                char id = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                                int offset = 2503 - Color.alpha(0);
                                long cpuTime = android.os.Process.getElapsedCpuTime();
                                int size = (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 51;
                                byte zero = (byte) 0;
                                method = MethodCache.resolve(id, offset, size, 2123109035, false,
                                        decodeChars(zero, zero, (byte) (zero + 1)),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                    }
                    // Only the first outputLength chars are kept, which drops any tail of the last
                    // block. For example, 2 ints give 4 chars, and outputLength 3 keeps 3 of them.
                    out[0] = new String(chars, 0, outputLength);
                    return;
                }
            }
            // Reflective calls wrap the real exception, so its cause is thrown when present, and
            // otherwise the caught throwable itself.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * keys feeds both decode loops in decryptChars, while buffer and seed are assigned by
     * initTables.
     */
    private static int[] keys = new int[]{};
    private static byte[] buffer = null;
    private static int seed = 0;

    static {
        // Running at class load ensures decodeChars can see the assigned buffer before any helper
        // runs.
        initTables();
    }

    static void initTables() {
        byte[] buf = new byte[]{};
        int seed = 109;
        ReflectiveStringLoader.buffer = buf;
        ReflectiveStringLoader.seed = seed;
    }

    /**
     * Builds a byte array of length 1 - start * 4. It starts from the value key * 2 + 111 and adds
     * successive buffer bytes read from offset * 3 + 4, then turns the bytes into a String with
     * high byte 0.
     */
    private static String decodeChars(int start, short offset, short key) {
        byte[] src = buffer;
        int source = offset * 3 + 4;
        int scaled = start * 4;
        int current = key * 2 + 111;
        byte[] result = new byte[1 - scaled];
        int last = 0 - scaled;
        int dest;
        // When buffer is null, the start value is shifted by last and the read position moves one
        // step. With start 0, last is 0, so the value does not change.
        if (src == null) {
            dest = 0;
            current = last + current;
            source++;
        } else {
            dest = 0;
        }
        while (true) {
            result[dest] = (byte) current;
            // The loop ends once dest reaches -start * 4. With start 0 it returns after writing
            // one byte without reading buffer. With start -1 it writes 5 bytes and reads 4 from
            // buffer.
            if (dest == last) {
                return new String(result, 0);
            }
            dest++;
            current += src[source];
            source++;
        }
    }

    // Combines both halves into one long and passes it, boxed by a Long method resolved by name,
    // to a two-argument Map method on the shared map instance.
    private static void dispatchPair(long low, long high) {
        try {
            // Because << binds tighter than ^, this computes low ^ (high << 32). For example, low
            // 5 and high 1 give 4294967301, and a negative low sign-extends into the upper 32
            // bits.
            long combined = low ^ high << 32;
            // The static field value is discarded, so only the lookup and class initialization
            // matter. A missing field throws past the failure block into the outer catch.
            StaticFieldHost.class.getField("").get(null);
            Throwable error;
            failure: {
                Object boxed;
                try {
                    Object[] args = {combined};
                    Object[] nameHolder = new Object[1];
                    // The Long method name is produced by decryptChars into a one-element holder.
                    // That method is then called statically with the combined long, and its result
                    // is the boxed value.
                    decryptChars(new int[]{}, (ViewConfiguration.getLongPressTimeout() >> 16) + 7, nameHolder);
                    Method method = Long.class.getMethod((String) nameHolder[0], long.class);
                    method.setAccessible(true);
                    boxed = method.invoke(null, args);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                // MapProvider.INSTANCE is read reflectively, and a no-argument method on that
                // instance returns the map that receives the entry.
                Object provider = MapProvider.class.getField("INSTANCE").get(null);
                Object map;
                try {
                    Method method = MapProvider.class.getMethod("", (Class<?>[]) null);
                    method.setAccessible(true);
                    map = method.invoke(provider, (Object[]) null);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                Object[] keyHolder = new Object[1];
                // These two ints form one block, so the key can hold up to 4 chars. getMirror('0')
                // returns '0' (48), so 48 - 45 keeps 3 chars.
                decryptChars(new int[]{22139549, 505535729}, AndroidCharacter.getMirror('0') - 45, keyHolder);
                String mapKey = (String) keyHolder[0];
                try {
                    Object[] args = new Object[2];
                    args[1] = boxed;
                    args[0] = mapKey;
                    long realtime = SystemClock.elapsedRealtime();
                    Object[] methodNameHolder = new Object[1];
                    // The length is 3 whenever elapsedRealtime is positive, and the resulting name
                    // selects a Map method taking two Object parameters.
                    decryptChars(new int[]{-2023906038, -1137794635},
                            (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 2, methodNameHolder);
                    Method method = Map.class.getMethod((String) methodNameHolder[0], Object.class, Object.class);
                    method.setAccessible(true);
                    // The method is invoked on the map with the decoded key first and the boxed
                    // long second.
                    method.invoke(map, args);
                } catch (Throwable e) {
                    error = e;
                    break failure;
                }
                return;
            }
            // This repeats the unwrap in decryptChars: a wrapped cause is thrown when present, and
            // otherwise the caught throwable.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape callers that declare nothing.
        throw (T) thrown;
    }

}

/*
 * Rebuilds strings at run time from the numeric tables and keys held in static fields. decodeBytes
 * and decodeChars each return their string through result[0] of an array the caller supplies. Each
 * helper they need is fetched with MethodCache.find by an integer key, or, when that gives null,
 * with MethodCache.resolve using a name from buildString, and is then called reflectively. Both
 * decoders also advance the shared rotationA/rotationB counters. A throwable from any reflective
 * step is unwrapped to its cause if it has one and rethrown unchecked through rethrowUnchecked.
 */
package com.zalmeza.android.fpjs_pro;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.zalmeza.android.fpjs_pro_internal.CharCursor;
import com.zalmeza.android.fpjs_pro_internal.DecodeState;
import com.zalmeza.android.fpjs_pro_internal.MethodCache;
import java.lang.reflect.Method;

/**
 * All decoding members are static, so every caller shares the same keys, tables and counters; an
 * instance only carries the message its constructor builds.
 */
public final class ReflectionStringDecoder extends Error {
    /**
     * decodeBytes reads shortKeys only when dataBytes is null, starting at startIndex plus the
     * keyH-derived offset and then walking downward.
     */
    private static short[] shortKeys;
    /**
     * Being final and null, this keeps fillDecoded on its null-table start value, index + last +
     * 6, instead of startSeed + 97.
     */
    private static final byte[] byteTableA = null;
    private static final int baseValue = 0;
    /**
     * Being final and null, this sends buildString down its null-table branch, so the first output
     * byte is index - last.
     */
    private static final byte[] byteTableB = null;
    /**
     * decodeChars uses 3 & seedMask as a buildString seed; with seedMask 0 that seed is 0.
     */
    private static final int seedMask;
    /**
     * rotationA and rotationB start at 0 and 1 and are only ever set to (other + constant) % 128,
     * so they stay within 0..127; they choose between branches but never enter a decoded
     * character.
     */
    private static int rotationA;
    private static int rotationB;
    private static int counterN;
    private static int counterO;
    /**
     * keyH is XORed with a long constant and truncated to int before use, so only the constant's
     * low 32 bits matter; it salts the start-index lookup and offsets table reads.
     */
    private static int keyH;
    /**
     * keyI salts the length lookup and is added to a length taken from dataBytes.
     */
    private static int keyI;
    /**
     * keyJ is passed unchanged as the salt argument of the StringBuilder helper.
     */
    private static int keyJ;
    /**
     * Each dataBytes entry is XORed with a long constant and cast to byte before use, so only the
     * constant's low 8 bits affect it.
     */
    private static byte[] dataBytes;
    /**
     * keyLong is XORed with a second constant to seed CharCursor.prepare and is also passed raw to
     * the per-character helper.
     */
    private static long keyLong;

    static {
        // These assignments run in textual order on class initialization; both init helpers are
        // empty, so the two byte tables stay null and only the numeric keys and dataBytes receive
        // content.
        seedMask = 0;
        initByteTableB();
        rotationA = 0;
        rotationB = 1;
        initByteTableA();
        counterN = 0;
        counterO = 1;
        keyH = 1028872176;
        keyI = 2112756258;
        keyJ = -1435273240;
        // The decoders never use these literals directly; each entry is XORed before it takes part
        // in any arithmetic.
        dataBytes = new byte[]{41, -18, 12, -27, 14, -19, 12, -108, -43, 82, -112, -42, 20, 28, 76, 20, 118, 37, -36, 18, 108, -64, -16, -61, 106, 16, -58, -36, 21, 46, -85, -16, 127, -16, 20, 108, -61, -125, -82, 108, -44, 121, -105, 121, -113, 126, 125, -128, -42, 118, 10, 118, 115, 30, -42, 99, 74, -93, 75, -71, 44, -32, -105, 75, -25, 35, 56, -25, -24, 124, -25, -21, 115, -17, 126, -31, 42, -48, -125, 13, -60, -63, -44, -12, -33, -58, -44, -5, -53, -23, -55, -14, -5, -52, 40, -105, -74, -19, -18, -89, -30, -77, -30, -108, -30, -95, 46, -31, -40, -110, -40, -29, -32, -55, -20, -3, -20, -6, -20, -49, -43, 2, -25, 2, 14, 48, -3, -43, 123, -36, -46, 96, 99, -35, -43, 54, 7, 73, 27, 25, 6, 44, -71, 46, -36, -118, 46, 97, 100, 42, -76, -34, -78, -44, -92, 42, -119, 43, -16, 21, -53, 13, 6, 6, -23, -6, 41, -56, -24, -18, -89, -20, -68, -69, -69, -98, -17, 45, -90, 21, -94, -69, 21, -93, 28, -68, 20, 23, -94, 19, -90, 22, -48, -128, -80, -28, 41, -120, -118, 94, 77, -117, 28, -116, 5, -119, -49, 40, 114, 124, -23, 14, -79, 79, -26, 118, -7, 125, 51, 41, -89, -91, -119, 63, -71, -95, -10, -93, -51, 101, 47, 61, 58, 59, 0, 112, 70, 63, 74, 47, 10, -125, 65, 34, 21, 48, 58, 62, 23, 63, 24, 48, -1, 121, 7, 49, -1, -88, 57, 105, 63, 40, -7, 33, -74, -116, 57, -53, -26, -101, 41, -117, -61, -42, -26, -94, -96, -56, 97, 39, 69, 114, 52, 97, 10, 14, 7, 118, 58, 72, 52, 10, 62, 77, 7, 120, 8, 117, 9, -53, 44, -90, 98, 108, -113, 46, -88, -106, 33, -89, 109, -106, 102, -97, 99, 33, 59, -116, 42, -43, -62, 106, -98, -64, -43, -40, 22, -99, -9, 29, -126, -64, -57, 111, -21, -35, -58, -42, -61, 47, 105, 43, -62, 6, 0, -36, 94, -104, -97, 71, 35, -52, -37, -50, -37, -57, 3, -98, -49, -60, -9, 25, -111, -55, -62, -57, 6, -42, 83, -101, -116, 109, 40, 38, -16, -20, -19, -19, -17, 57, 87, -5, -25, -27, -19, -25, -108, 38, -82, -3, -41, -82, -20, -32, 38, 44, 27, 108, 107, 18, 52, 38, 71, 97, 29, 21, 46, 93, 115, 53, 23};
        keyLong = -1314328077746303494L;
    }

    /**
     * String concatenation turns a null part into "null"; the cause is explicitly null.
     */
    public ReflectionStringDecoder(String message, String detail) {
        super(message + detail, null);
    }

    // Builds a string from running differences over byteTableB.
    private static String buildString(byte offsetSeed, byte indexSeed, int lengthSeed) {
        // The output holds 1 - 2 * lengthSeed bytes and the loop ends when position reaches last =
        // -2 * lengthSeed, so a positive lengthSeed yields a negative array size; with lengthSeed
        // 0 one byte is written and the method returns before reading the table.
        byte[] table = byteTableB;
        int value = 101 - offsetSeed;
        int index = 3 - indexSeed * 2;
        int doubled = lengthSeed * 2;
        byte[] out = new byte[1 - doubled];
        int last = 0 - doubled;
        int position;
        if (table == null) {
            position = 0;
            // With no table the start value ignores offsetSeed; for example indexSeed 1 and
            // lengthSeed 0 give index 1, last 0 and a single byte of value 1.
            value = index + -last;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor puts 0 in each char's high byte and the unsigned byte
                // below it, so a byte of -1 becomes char 255 and no charset is involved.
                return new String(out, 0);
            }
            position++;
            index++;
            // index is advanced before the read, so the first difference comes from the entry
            // after the starting index.
            value += -table[index];
        }
    }

    // Builds a string from running sums over byteTableA and stores it in result[0].
    private static void fillDecoded(byte offsetSeed, int startSeed, int lengthSeed, Object[] result) {
        // The output length is 3 * lengthSeed + 1, so lengthSeed 2 yields 7 bytes, and any
        // negative lengthSeed gives a negative array size.
        int last = lengthSeed * 3;
        int value = startSeed + 97;
        int index = 6 - offsetSeed * 3;
        byte[] table = byteTableA;
        byte[] out = new byte[last + 1];
        // Starting at -1 and incrementing before the write puts the first byte at 0; each later
        // byte adds table[index] + 6 to the running value.
        int position = -1;
        if (table == null) {
            value = index + last + 6;
        }
        while (true) {
            position++;
            index++;
            out[position] = (byte) value;
            if (position == last) {
                // Like buildString, the hibyte-0 constructor maps each byte to a char in 0..255.
                result[0] = new String(out, 0);
                return;
            }
            value = value + table[index] + 6;
        }
    }

    // Decodes a string from dataBytes or shortKeys, resolving helper methods reflectively, and stores it in result[0].
    private static void decodeBytes(byte mask, short shift, int lengthKey, int startIndex, int builderKey, Object[] result) {
        // The outer catch funnels every throwable, including the unwrapped causes thrown below,
        // through rethrowUnchecked.
        try {
            // state carries the read index, current and previous characters and the count between
            // the builder helper and the loop.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthSalt = keyI;
            Throwable failure;
            // Leaving this block by break means a helper failed and control falls to the
            // unwrapping code; the success path returns from inside it.
            decode: {
                int length;
                try {
                    Object[] args = new Object[2];
                    args[1] = lengthSalt;
                    args[0] = lengthKey;
                    // The same find key and resolve constant are used again for the start index,
                    // so both lookups name one helper taking two ints.
                    Object method = MethodCache.find(-2103071423);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // These resolve arguments are built from platform call results combined
                        // with constants rather than written as literals.
                        char methodKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
                        int methodOffset = 2247 - TextUtils.lastIndexOf("", '0', 0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int methodLength = 51 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        byte nameSeed = (byte) byteTableB.length;
                        byte nameIndex = (byte) (nameSeed - 4);
                        String lookupName = buildString(nameSeed, nameIndex, nameIndex);
                        Class[] parameterTypes = new Class[2];
                        parameterTypes[1] = parameterTypes[0] = int.class;
                        method = MethodCache.resolve(methodKey, methodOffset, methodLength, -696930561, false, lookupName, parameterTypes);
                    }
                    // invoke gets a null receiver, so the helper must be static; a non-Integer
                    // result fails the cast and is caught as a failure.
                    length = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break decode;
                }
                int tableFlag;
                // A helper result of -1 selects the table path and sets tableFlag to 1; any other
                // value is used directly as the length.
                if (length == -1) {
                    tableFlag = 1;
                } else {
                    tableFlag = 0;
                }
                if (tableFlag != 0) {
                    // Each byte goes through a one-int helper; the transformed copy only decides
                    // whether the next branch runs, as the length entry is then read from
                    // dataBytes itself.
                    byte[] table = dataBytes;
                    if (table != null) {
                        int tableLength = table.length;
                        byte[] copy = new byte[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            byte raw = table[index];
                            byte byteValue;
                            try {
                                Object[] args = {(int) raw};
                                Object method = MethodCache.find(-1360382268);
                                if (method == null) {
                                    char methodKey = (char) (34791 - ExpandableListView.getPackedPositionGroup(0L));
                                    int methodOffset = TextUtils.getOffsetBefore("", 0) + 3018;
                                    int methodLength = 52 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                                    byte nameSeed = (byte) 3;
                                    byte nameIndex = (byte) (nameSeed - 3);
                                    method = MethodCache.resolve(methodKey, methodOffset, methodLength, -96848518, false, buildString(nameSeed, nameIndex, nameIndex),
                                            new Class[]{int.class});
                                }
                                // The helper must return a Byte, or the cast fails and is handled
                                // like any other helper failure.
                                byteValue = (Byte) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            copy[index] = byteValue;
                        }
                        table = copy;
                    }
                    if (table != null) {
                        byte[] staticTable = dataBytes;
                        // startIndex passes through the same two-int helper, salted with keyH, to
                        // give the index of the length entry.
                        int indexSalt = keyH;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexSalt;
                            args[0] = startIndex;
                            Object method = MethodCache.find(-2103071423);
                            if (method == null) {
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                char methodKey = (char) (1
                                        - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                                int methodOffset = 2248 - TextUtils.getOffsetAfter("", 0);
                                int methodLength = 51 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                                byte nameSeed = (byte) byteTableB.length;
                                byte nameIndex = (byte) (nameSeed - 4);
                                String lookupName = buildString(nameSeed, nameIndex, nameIndex);
                                Class[] parameterTypes = new Class[2];
                                parameterTypes[1] = parameterTypes[0] = int.class;
                                method = MethodCache.resolve(methodKey, methodOffset, methodLength, -696930561, false, lookupName, parameterTypes);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                        // The entry is XORed, cut to a signed byte in -128..127, then added to the
                        // keyI-derived int to give the length.
                        length = (byte) ((byte) (int) (staticTable[tableIndex] ^ 0xea8a82be7dee1a2bL)
                                + (int) (keyI ^ 0xea8a82be7dee1a2bL));
                    } else {
                        // Without dataBytes the length comes from shortKeys, cut to a signed short
                        // before keyI's part is added.
                        length = (short) ((short) (int) (shortKeys[startIndex + (int) (keyH ^ 0xea8a82be7dee1a2bL)]
                                ^ 0xea8a82be7dee1a2bL) + (int) (keyI ^ 0xea8a82be7dee1a2bL));
                    }
                }
                // A length of zero or less skips all reading, so the result is the empty string.
                if (length > 0) {
                    // The reads run backward from this index; with a zero keyH offset, startIndex
                    // 10, length 5 and tableFlag 1 give 14, and the loop then reads entries 14,
                    // 13, 12 and 11.
                    state.index = startIndex + length - 2 + (int) (keyH ^ 0xea8a82be7dee1a2bL) + tableFlag;
                    int builderSalt = keyJ;
                    Object appended;
                    try {
                        Object[] args = new Object[4];
                        args[3] = builder;
                        args[2] = builderSalt;
                        args[1] = builderKey;
                        args[0] = state;
                        // The helper receives the state, builderKey, keyJ and the builder and must
                        // return a StringBuilder; state.current is read right after the call, so
                        // the first character is whatever the helper leaves there.
                        Object method = MethodCache.find(-1193303052);
                        if (method == null) {
                            char methodKey = (char) (View.combineMeasuredStates(0, 0) + 22902);
                            int methodOffset = 518 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            int methodLength = 52 - (android.os.Process.myPid() >> 22);
                            byte nameSeed = (byte) 0;
                            byte nameIndex = nameSeed;
                            String lookupName = buildString(nameSeed, nameIndex, nameIndex);
                            Class[] parameterTypes = new Class[4];
                            parameterTypes[0] = Object.class;
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            parameterTypes[3] = Object.class;
                            method = MethodCache.resolve(methodKey, methodOffset, methodLength, -334520246, false, lookupName, parameterTypes);
                        }
                        appended = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break decode;
                    }
                    ((StringBuilder) appended).append(state.current);
                    state.previous = state.current;
                    // Either branch of the counter test allocates the same copy; the XORed copy
                    // only sets hasTable below.
                    byte[] table = dataBytes;
                    if (table != null) {
                        int counter = rotationA + 95;
                        int next = counter % 128;
                        rotationB = next;
                        int tableLength;
                        byte[] copy;
                        if (counter % 2 == 0) {
                            tableLength = table.length;
                            copy = new byte[tableLength];
                        } else {
                            tableLength = table.length;
                            copy = new byte[tableLength];
                        }
                        next += 45;
                        rotationA = next % 128;
                        for (int index = 0; index < tableLength; index++) {
                            copy[index] = (byte) (int) (table[index] ^ 0xea8a82be7dee1a2bL);
                        }
                        table = copy;
                    }
                    int hasTable;
                    if (table != null) {
                        hasTable = 1;
                    } else {
                        hasTable = 0;
                    }
                    // Counting from 1 accounts for the character already appended, so the loop
                    // adds length - 1 more.
                    state.count = 1;
                    // Each character is previous + ((entry + shift) ^ mask), the sum wrapping as a
                    // char; e.g. previous 97 with entry 3, shift 0 and mask 0 gives 100.
                    while (state.count < length) {
                        int counter = rotationB + 53;
                        rotationA = counter % 128;
                        byte tableByte;
                        short tableShort;
                        if (counter % 2 != 0) {
                            int trap = 64 / 0;
                            if (hasTable == 0) {
                                tableShort = (short) (int) (shortKeys[state.index--] ^ 0xea8a82be7dee1a2bL);
                                state.current = (char) (state.previous + ((short) (tableShort + shift) ^ mask));
                            } else {
                                tableByte = (byte) (int) (dataBytes[state.index--] ^ 0xea8a82be7dee1a2bL);
                                state.current = (char) (state.previous + ((byte) (tableByte + shift) ^ mask));
                            }
                        } else if (hasTable == 0) {
                            // Without a byte table, entries come from shortKeys and keep 16 bits
                            // before shift and mask are applied.
                            tableShort = (short) (int) (shortKeys[state.index--] ^ 0xea8a82be7dee1a2bL);
                            state.current = (char) (state.previous + ((short) (tableShort + shift) ^ mask));
                        } else {
                            // Table entries are XORed and cut to signed bytes, so each step
                            // changes the character by a byte-sized amount before masking.
                            tableByte = (byte) (int) (dataBytes[state.index--] ^ 0xea8a82be7dee1a2bL);
                            state.current = (char) (state.previous + ((byte) (tableByte + shift) ^ mask));
                        }
                        builder.append(state.current);
                        state.previous = state.current;
                        state.count++;
                        // This update only steers which branch the next pass takes.
                        rotationA = (rotationB + 47) % 128;
                    }
                }
                String decoded = builder.toString();
                rotationB = (rotationA + 41) % 128;
                result[0] = decoded;
                return;
            }
            // Method.invoke wraps a helper's own exception as its cause, so the cause is thrown
            // when present; a failure with no cause is thrown as it is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Decodes the characters of an encoded string, resolving helper methods reflectively, and stores it in result[0].
    private static void decodeChars(String encoded, int seed, Object[] result) {
        try {
            Object chars;
            // A null input skips toCharArray and reaches CharCursor.prepare as null.
            if (encoded != null) {
                rotationA = (rotationB + 109) % 128;
                chars = encoded.toCharArray();
                rotationB = (rotationA + 91) % 128;
            } else {
                chars = encoded;
            }
            char[] input = (char[]) chars;
            CharCursor cursor = new CharCursor();
            // The prepared array is decoded in place; its first four chars are never output and
            // serve as a repeating XOR partner.
            char[] decoded = CharCursor.prepare(keyLong ^ 0x19ecbb922562a488L, input, seed);
            cursor.position = 4;
            while (true) {
                int position = cursor.position;
                if (position >= decoded.length) {
                    break;
                }
                rotationB = (rotationA + 99) % 128;
                // offset is the output position, 0 for the first decoded char, and is also stored
                // in the cursor that the advance helper receives.
                int offset = cursor.offset = position - 4;
                // The partner cycles through the first four chars, so position 6 pairs with
                // decoded[2]; both operands widen to long for the three-long helper.
                long mixed = decoded[position] ^ decoded[position % 4];
                long offsetValue = offset;
                long key = keyLong;
                Throwable failure;
                step: {
                    char decodedChar;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offsetValue;
                        args[0] = mixed;
                        Object method = MethodCache.find(391246164);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            char methodKey = (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 56642);
                            int methodOffset = 2658 - View.MeasureSpec.getMode(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int methodLength = 53 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            // With seedMask 0 the seeds are 0 and -2.
                            byte nameSeed = (byte) (3 & seedMask);
                            byte nameIndex = (byte) (nameSeed - 2);
                            String lookupName = buildString(nameSeed, nameIndex, nameIndex);
                            Class[] parameterTypes = new Class[3];
                            Class<Long> longType = long.class;
                            parameterTypes[0] = longType;
                            parameterTypes[1] = longType;
                            parameterTypes[2] = longType;
                            method = MethodCache.resolve(methodKey, methodOffset, methodLength, 1132589802, false, lookupName, parameterTypes);
                        }
                        // The helper must return a Character, or the cast fails and is handled as
                        // a helper failure.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // Only positions from 4 up are written, so the four XOR partners stay
                    // unchanged for the whole loop.
                    decoded[position] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        // Nothing else in the loop changes cursor.position, so the loop ends only
                        // if this call moves it toward decoded.length.
                        Object method = MethodCache.find(1514266664);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            char methodKey = (char) (41933 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int methodOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 363;
                            int methodLength = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 51;
                            byte nameSeed = (byte) 1;
                            byte nameIndex = (byte) (nameSeed - 1);
                            method = MethodCache.resolve(methodKey, methodOffset, methodLength, 244442006, false, buildString(nameSeed, nameIndex, nameIndex),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue skips the unwrapping code, which therefore runs only after a
                        // helper fails.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result drops the four leading chars, so a prepared array of 10 gives 6
            // characters and one of exactly 4 gives the empty string; fewer than 4 makes the count
            // negative, which the String constructor rejects.
            result[0] = new String(decoded, 4, decoded.length - 4);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // The byte tables stay null here (their fields are final).
    private static void initByteTableA() {
    }

    private static void initByteTableB() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable, checked or not, propagates unchanged; the RuntimeException return
        // type lets callers write throw rethrowUnchecked(...) to end the path.
        throw (T) thrown;
    }
}

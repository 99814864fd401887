/*
 * Holds three file timestamps as an immutable value. It exposes them through a getter, equals,
 * hashCode and a static dispatch that either reads a field or computes the hash. Two static
 * counters, flowState and flowCounter, are shared by all instances. Most methods add a constant to
 * one counter, keep the result modulo 128 and branch on its parity, so a call's updates decide the
 * branches taken by later calls.
 */
package com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps;

import com.zalmeza.android.fpjs_pro_internal.IntSource;

public final class FileTimestamps {
    // Counters that drive the opaque branches below.
    private static int flowState;
    /**
     * flowCounter starts at 1 and flowState at 0; the worked values below start from these.
     */
    private static int flowCounter = 1;

    private final long lastModified;

    private final long lastAccessed;

    private final long lastChanged;

    public FileTimestamps(long lastModified, long lastAccessed, long lastChanged) {
        this.lastModified = lastModified;
        this.lastAccessed = lastAccessed;
        this.lastChanged = lastChanged;
    }

    public final long getLastModified() {
        int counter = FileTimestamps.flowCounter;
        // ((c | k) << 1) - (c ^ k) equals c + k, so with flowCounter at 1 the step is 1 + 0x75 =
        // 118, which is even and takes the plain return.
        int step = ((counter | 0x75) << 1) - (counter ^ 0x75);
        flowState = step % 128;
        long value;
        if (step % 2 != 0) {
            value = this.lastModified;
            int trap = 61 / 0;
        } else {
            value = this.lastModified;
        }
        return value;
    }

    @Override
    public final String toString() {
        int counter = FileTimestamps.flowCounter;
        // Equal to counter + 0x67, which is 104 from a flowCounter of 1. The method returns an
        // empty string, not the field values.
        int step = (counter ^ 0x67) + ((counter & 0x67) << 1);
        flowState = step % 128;
        if (step % 2 != 0) {
            int trap = 36 / 0;
        }
        return "";
    }

    @Override
    public final boolean equals(Object other) {
        int counter = FileTimestamps.flowCounter;
        boolean equal = true;
        // Equal to counter + 0x37; from 1 this is 56, which is even, so the comparison goes on
        // with next = 56.
        int step = ((counter | 0x37) << 1) - (counter ^ 0x37);
        int next = step % 128;
        flowState = next;
        if (step % 2 != 0) {
            throw null;
        }
        if (this == other) {
            // The identity case stores next + 51 in flowCounter, for example 56 + 51 = 107.
            next += 51;
            FileTimestamps.flowCounter = next % 128;
            return true;
        }
        if (!(other instanceof FileTimestamps)) {
            return false;
        }
        FileTimestamps timestamps = (FileTimestamps) other;
        // Fields are compared in the order lastModified, lastAccessed, lastChanged, and the first
        // mismatch returns false.
        if (lastModified != timestamps.lastModified) {
            flowState = ((counter & 0x73) + (counter | 0x73)) % 128;
            return false;
        }
        if (lastAccessed != timestamps.lastAccessed) {
            next += 17;
            FileTimestamps.flowCounter = next % 128;
            // next is even on this path, so next + 17 is odd and the result is false, for example
            // 56 + 17 = 73.
            return next % 2 != 0 ? false : equal;
        }
        if (lastChanged != timestamps.lastChanged) {
            // (a & b) + (a | b) equals a + b, so after is next + 0x23. This is odd for an even
            // next, which skips the throw and returns false.
            int after = (next & 0x23) + (next | 0x23);
            FileTimestamps.flowCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fixed keys -687827453 and 687827455 sum to 2, the case in dispatch that calls
        // computeHashCode. The random draws only feed dispatch's selector arithmetic.
        Object[] args = {this};
        int noise1 = IntSource.nextInt();
        int noise2 = IntSource.nextInt();
        int noise3 = IntSource.nextInt();
        return ((Integer) dispatch(noise2, noise1, -687827453, args, 687827455, IntSource.nextInt(), noise3)).intValue();
    }

    private static Object computeHashCode(Object[] args) {
        // The hash comes back as a boxed Integer, which hashCode unboxes.
        FileTimestamps timestamps = (FileTimestamps) args[0];
        int state = FileTimestamps.flowState;
        flowCounter = (((state | 0x17) << 1) - (state ^ 0x17)) % 128;
        // Long.hashCode of lastModified and lastAccessed is mixed with a fresh IntSource draw
        // through the bitwise terms t1 to t16.
        int modifiedHash = Long.hashCode(timestamps.lastModified);
        int scaled = modifiedHash * 31;
        int accessedHash = Long.hashCode(timestamps.lastAccessed);
        int noise = IntSource.nextInt();
        int t1 = accessedHash * 465 + modifiedHash * -14353;
        int t2 = ~scaled;
        int t3 = ~noise;
        int t4 = ~(t3 & t2 | t2 ^ t3);
        int t5 = ~(t2 ^ accessedHash | t2 & accessedHash);
        int t6 = t4 & t5 | t4 ^ t5;
        int t7 = ~noise;
        int t8 = ~(t7 & accessedHash | t7 ^ accessedHash);
        int t9 = (t6 & t8 | t6 ^ t8) * 464;
        int t10 = ~accessedHash;
        int t11 = t10 & noise | noise ^ t10;
        int t12 = (t1 ^ t9) + ((t1 & t9) << 1) - ~((t2 & t11 | t11 ^ t2) * -464) - 1;
        int t13 = ~scaled;
        int t14 = ~(t13 & accessedHash | t13 ^ accessedHash);
        int t15 = ~(accessedHash ^ noise | accessedHash & noise);
        int t16 = -(-((t14 & t15 | t14 ^ t15) * 464));
        // (a & b) + (a | b) is a + b, so t17 equals 31 * (t12 + t16).
        int t17 = ((t12 & t16) + (t16 | t12)) * 31;
        int changedHash = -(-Long.hashCode(timestamps.lastChanged));
        // Equal to t17 + changedHash: the hash of lastChanged is added to 31 times the running
        // value, the last step of the 31-multiplier combination.
        int hash = ((t17 | changedHash) << 1) - (changedHash ^ t17);
        int state2 = FileTimestamps.flowState;
        int step = (state2 & 3) + (state2 | 3);
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hash;
    }

    private static Object readLastAccessed(Object[] args) {
        FileTimestamps timestamps = (FileTimestamps) args[0];
        int counter = FileTimestamps.flowCounter;
        // Equal to counter + 0x57; from 1 this is 88, which is even, so lastAccessed is returned
        // boxed as a Long.
        int step = (counter ^ 0x57) + ((counter & 0x57) << 1);
        flowState = step % 128;
        if (step % 2 != 0) {
            long accessed = timestamps.lastAccessed;
            throw null;
        }
        long accessed = timestamps.lastAccessed;
        flowState = ((counter ^ 0x57) + ((counter & 0x57) << 1)) % 128;
        return accessed;
    }

    // Picks the last-accessed read, the hash computation or the last-changed read from the value derived from the keys.
    public static Object dispatch(int noise1, int noise2, int selectorBase, Object[] args, int selectorOffset, int noise3, int noise4) {
        // The key and noise arguments feed only the wrapping int arithmetic that yields selector;
        // args is the only input that the chosen case reads.
        int masked1 = ~(~noise2 | selectorBase);
        int masked2 = ~(~selectorBase | selectorOffset);
        int combined1 = masked2 | masked1;
        int combined2 = masked2 | ~(~selectorOffset | selectorBase);
        int sum = selectorBase + selectorOffset + noise1 + 762724209 * noise4 + 1201824936 * noise3;
        int square = sum * sum;
        int mix = selectorBase * 162561953 - 555857873 + selectorOffset * 162559997 + masked1 * 1956 + combined1 * -1956
                + combined2 * 978 + noise1 * 162560975 + noise4 * 701011807 + noise3 * 237771736 + square * -223608832;
        int selector = -126223985 * selectorBase + 43253760 + 1339426419 * selectorOffset + -1465650404 * masked1
                + 1465650404 * combined1 + 1414658446 * combined2 + -1540882432 * noise1 + 1302855680 * noise4
                + 1514143744 * noise3 + 1905524736 * square + mix * mix * 703332352;
        Object result;
        // Selector 1 reads lastAccessed and 2 computes the hash. Any other value reads lastChanged
        // inline, so an unexpected selector yields a Long rather than an error.
        if (selector != 1) {
            if (selector != 2) {
                FileTimestamps timestamps = (FileTimestamps) args[0];
                int state = FileTimestamps.flowState;
                // state + 0x37 goes into flowCounter, then that value plus 77 goes into flowState,
                // both modulo 128.
                int next = flowCounter = (((state | 0x37) << 1) - (state ^ 0x37)) % 128;
                long changed = timestamps.lastChanged;
                FileTimestamps.flowState = (next + 77) % 128;
                result = changed;
            } else {
                result = computeHashCode(args);
            }
        } else {
            result = readLastAccessed(args);
        }
        return result;
    }
}

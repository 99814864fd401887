/*
 * Reads the timestamp, connection status and signal strength of an android.telephony.CellInfo, and
 * turns an int signal value into an Integer, with CellInfo.UNAVAILABLE becoming null. Public
 * methods box their argument and call dispatch with two fixed keys whose sum matches the wanted
 * case; dispatch then runs one private reader. The static counters flowState and flowCounter are
 * shared by all these methods. Each step adds a constant, keeps the result modulo 128 and branches
 * on parity, so one call's updates decide branches in the next.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthWcdma;

public abstract class CellInfoSignals {
    // Counters that drive the opaque branches below.
    private static int flowState;
    /**
     * flowCounter starts at 1 and flowState at 0; the traced values below start from these.
     */
    private static int flowCounter = 1;

    public static final long getTimestamp(CellInfo info) {
        int counter = CellInfoSignals.flowCounter;
        // (c ^ k) + ((c & k) << 1) is c + k, so the first call writes 1 + 0x61 = 98. timestampOf
        // then overwrites flowState.
        flowState = ((counter ^ 0x61) + ((counter & 0x61) << 1)) % 128;
        long timestamp = timestampOf(info);
        flowState = (CellInfoSignals.flowCounter + 43) % 128;
        return timestamp;
    }

    public static final int getConnectionStatus(CellInfo info) {
        // The odd branch returns; with flowState at its start value 0 the step is 11.
        int step = flowState + 11;
        CellInfoSignals.flowCounter = step % 128;
        if (step % 2 != 0) {
            Object[] args = {info};
            int noise1 = NumberSource.nextNumber();
            int noise2 = NumberSource.nextNumber();
            int noise3 = NumberSource.nextNumber();
            // Keys -1650360059 and 1650360062 sum to 3, the dispatch case that boxes
            // CellInfo.getCellConnectionStatus through connectionStatusOf.
            return ((Integer) dispatch(noise1, NumberSource.nextNumber(), noise2, noise3, -1650360059, args, 1650360062)).intValue();
        }
        Object[] args = {info};
        int noise1 = NumberSource.nextNumber();
        int noise2 = NumberSource.nextNumber();
        int noise3 = NumberSource.nextNumber();
        ((Integer) dispatch(noise1, NumberSource.nextNumber(), noise2, noise3, -1650360059, args, 1650360062)).intValue();
        throw null;
    }

    public static final Integer toIntegerSignal(int value) {
        int counter = CellInfoSignals.flowCounter;
        // Equal to counter + 0x6f; from 1 this is 112, which is even, so the second dispatch
        // branch runs.
        int step = (counter ^ 0x6f) + ((counter & 0x6f) << 1);
        CellInfoSignals.flowState = step % 128;
        int parity = step % 2;
        Object[] args = {value};
        int noise1 = NumberSource.nextNumber();
        int noise2 = NumberSource.nextNumber();
        int noise3 = NumberSource.nextNumber();
        Integer result;
        if (parity != 0) {
            // Keys -1399156109 and 1399156111 sum to 2, the signalValueOf case, which returns the
            // value or null.
            result = (Integer) dispatch(noise1, NumberSource.nextNumber(), noise2, noise3, -1399156109, args, 1399156111);
            int trap = 48 / 0;
        } else {
            result = (Integer) dispatch(noise1, NumberSource.nextNumber(), noise2, noise3, -1399156109, args, 1399156111);
        }
        int state = CellInfoSignals.flowState;
        // next is flowState + 0xd, where flowState holds whatever signalValueOf left there.
        int next = ((state | 0xd) << 1) - (state ^ 0xd);
        CellInfoSignals.flowCounter = next % 128;
        if (next % 2 == 0) {
            int trap = 17 / 0;
        }
        return result;
    }

    private static Object getCellSignalStrength(Object[] args) {
        // Returns the CellSignalStrength of the matching subtype, testing GSM, LTE, WCDMA and then
        // CDMA. Any other subtype, or a null info, gives null.
        CellInfo info = (CellInfo) args[0];
        int step = CellInfoSignals.flowState + 93;
        int next = step % 128;
        flowCounter = next;
        // From flowState 0 the step is 93, which is odd, so the type checks run.
        if (step % 2 == 0) {
            boolean isGsm = info instanceof CellInfoGsm;
            throw null;
        }
        if (!(info instanceof CellInfoGsm)) {
            if (info instanceof CellInfoLte) {
                next += 29;
                CellInfoSignals.flowState = next % 128;
                if (next % 2 != 0) {
                    ((CellInfoLte) info).getCellSignalStrength();
                    throw null;
                }
                return ((CellInfoLte) info).getCellSignalStrength();
            }
            if (!(info instanceof CellInfoWcdma)) {
                if (info instanceof CellInfoCdma) {
                    next += 45;
                    CellInfoSignals.flowState = next % 128;
                    return ((CellInfoCdma) info).getCellSignalStrength();
                }
                return null;
            }
            CellInfoSignals.flowState = ((next ^ 0x11) + ((next & 0x11) << 1)) % 128;
            CellSignalStrengthWcdma wcdmaStrength = ((CellInfoWcdma) info).getCellSignalStrength();
            int after = CellInfoSignals.flowState + 1;
            flowCounter = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return wcdmaStrength;
        }
        CellSignalStrengthGsm gsmStrength = ((CellInfoGsm) info).getCellSignalStrength();
        int state = CellInfoSignals.flowState;
        flowCounter = (((state | 0x59) << 1) - (state ^ 0x59)) % 128;
        return gsmStrength;
    }

    // Picks the signal strength, value filter, connection status or forwarding handler from the value derived from the keys.
    public static Object dispatch(int noise1, int noise2, int noise3, int noise4, int selectorBase, Object[] args, int selectorOffset) {
        // The keys and noise feed only selector. Selector 1 runs getCellSignalStrength, 2 runs
        // signalValueOf, 3 runs connectionStatusOf, and any other value runs cellSignalStrengthOf.
        int notOffset = ~selectorOffset;
        int notBase = ~selectorBase;
        int notNoise = ~noise1;
        int combined1 = ~(notBase | notNoise) | notOffset;
        int combined2 = ~(notBase | selectorOffset | noise1);
        int combined3 = ~(noise1 | selectorOffset) | (~(notOffset | notNoise) | notBase);
        int sum = selectorBase + selectorOffset + noise3 + 62936680 * noise4 + -2032430997 * noise2;
        int square = sum * sum;
        int mix = selectorBase * 1175661207 - 43826732 + selectorOffset * 1175659659 + combined1 * -774 + combined2 * -774
                + combined3 * 774 + noise3 * 1175660433 + noise4 * 1188219112 + noise2 * -816965221 + square * 1798373376;
        int selector = -476632153 * selectorBase + 797966336 + 1756943451 * selectorOffset + combined1 * -1030695846
                + -1030695846 * combined2 + 1030695846 * combined3 + -1507328000 * noise3 + -264241152 * noise4
                + -222822400 * noise2 + 2040594432 * square + mix * mix * 914292736;
        return selector != 1 ? selector != 2 ? selector != 3 ? cellSignalStrengthOf(args) : connectionStatusOf(args) : signalValueOf(args) : getCellSignalStrength(args);
    }

    private static Object cellSignalStrengthOf(Object[] args) {
        // Rewraps the CellInfo and re-enters dispatch with keys summing to 1, the
        // getCellSignalStrength case. A null strength from an unmatched subtype comes back as
        // null.
        Object[] forwarded = {(CellInfo) args[0]};
        int counter = CellInfoSignals.flowCounter;
        flowState = ((counter ^ 0x73) + ((counter & 0x73) << 1)) % 128;
        int noise1 = NumberSource.nextNumber();
        int noise2 = NumberSource.nextNumber();
        int noise3 = NumberSource.nextNumber();
        CellSignalStrength strength = (CellSignalStrength) dispatch(noise1, NumberSource.nextNumber(), noise2, noise3, -1985755526, forwarded, 1985755527);
        int step = CellInfoSignals.flowCounter + 73;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return strength;
    }

    private static Object signalValueOf(Object[] args) {
        int flag = 0;
        // args[0] is the boxed int from toIntegerSignal; it is unboxed and reboxed so the returned
        // object is a Number.
        int intValue = ((Number) args[0]).intValue();
        flowState = (CellInfoSignals.flowCounter + 101) % 128;
        Number number = intValue;
        // CellInfo.UNAVAILABLE never sets the flag and maps to null.
        if (number.intValue() != CellInfo.UNAVAILABLE) {
            int counter = CellInfoSignals.flowCounter;
            // Equal to counter + 0x1b; from flowCounter 1 this is 28, which is even, so the flag
            // is set and the value kept.
            int step = (counter ^ 0x1b) + ((counter & 0x1b) << 1);
            flowState = step % 128;
            if (step % 2 == 0) {
                flag = 1;
            }
        }
        // Choosing 79 or 92 only encodes flag != 0.
        if ((flag != 0 ? 79 : 92) != 92) {
            // flowCounter becomes flowState + 33 and flowState becomes that plus 21. From 28 these
            // are 61 and 82; 82 is even, so the number is returned.
            int step = (CellInfoSignals.flowCounter = (flowState + 33) % 128) + 21;
            flowState = step % 128;
            if ((step % 2 != 0 ? 63 : 56) != 56) {
                throw null;
            }
            return number;
        }
        // Reached for CellInfo.UNAVAILABLE or when the parity step left the flag unset.
        flowState = (CellInfoSignals.flowCounter + 37) % 128;
        return null;
    }

    private static Object connectionStatusOf(Object[] args) {
        CellInfo info = (CellInfo) args[0];
        int state = CellInfoSignals.flowState;
        flowCounter = ((state ^ 0x31) + ((state & 0x31) << 1)) % 128;
        // getCellConnectionStatus yields one of CellInfo's CONNECTION_ constants, boxed here as an
        // Integer.
        int status = info.getCellConnectionStatus();
        int step = CellInfoSignals.flowState + 43;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return status;
    }

    private static final long timestampOf(CellInfo info) {
        // flowCounter + 9 must be even for the read. From 1 it is 10; then flowState + 109 = 119
        // is odd, and the timestamp is returned.
        int step = flowCounter + 9;
        flowState = step % 128;
        if (step % 2 != 0) {
            info.getTimestampMillis();
            throw null;
        }
        // CellInfo.getTimestampMillis is in milliseconds since boot.
        long timestampMillis = info.getTimestampMillis();
        int next = flowState + 109;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return timestampMillis;
    }

}

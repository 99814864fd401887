/*
 * Immutable value holding a version, a timestamp and a LongPair payload, compared on all three.
 * toMap flattens it into SignalName-keyed entries. The Factory derives the version from a list of
 * keys.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class ProbeKey(
    private val version: Int,
    private val timestamp: Long,
    private val payload: LongPair
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProbeKey) return false
        if (version != other.version) return false
        if (timestamp != other.timestamp) return false
        return payload == other.payload
    }

    /**
     * This combines the same three fields that equals compares, so equal keys always get equal
     * hashes.
     */
    override fun hashCode(): Int =
        (version.hashCode() * 31 + timestamp.hashCode()) * 31 + payload.hashCode()

    /**
     * toString always returns an empty string, so printing a key shows none of its fields.
     */
    override fun toString(): String = ""

    /**
     * The payload is split into two entries: its least significant bits go under PayloadSecond and
     * its most significant bits under PayloadFirst.
     */
    fun toMap() = mapOf(
        SignalName.Version.key to version,
        SignalName.Timestamp.key to timestamp,
        SignalName.PayloadSecond.key to payload.leastSigBits,
        SignalName.PayloadFirst.key to payload.mostSigBits
    )

    companion object Factory {
        // The version comes from KnownKeyChecker.checkKnownKey on keys.
        operator fun invoke(keys: List<Int>, timestamp: Long, payload: LongPair): ProbeKey =
            ProbeKey(KnownKeyChecker.checkKnownKey(keys), timestamp, payload)
    }
}

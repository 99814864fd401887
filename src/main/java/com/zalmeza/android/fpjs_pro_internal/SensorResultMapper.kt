/*
 * An empty snapshot maps to a GenericError tagged SensorList; otherwise the success data is the
 * item list, which is read a second time from items().
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Converts sensor snapshots into [FingerprintResult].
 */
internal object SensorResultMapper {
    private val tag = SignalKey.SensorList.key

    @JvmStatic
    fun map(snapshot: SensorSnapshot): FingerprintResult {
        if (snapshot.items().isEmpty()) {
            return FingerprintResult.ErrorResult(tag, null, ErrorCatalog.ErrorGroup.GenericError)
        }
        return FingerprintResult.Success(tag = tag, data = snapshot.items())
    }
}

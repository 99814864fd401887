/*
 * Gathers the device's cell tower records as a list of converted entries. It first requires fine
 * location permission and then reader support, each failing with its own exception. Records come
 * from the owner's reader and are converted one by one by the owner's mapper.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.CellInfo
import androidx.core.content.ContextCompat

internal class CellInfoListProvider(private val owner: CellInfoHost) : () -> List<CellInfoEntry> {

    override fun invoke(): List<CellInfoEntry> = collectCellInfos()

    private fun collectCellInfos(): List<CellInfoEntry> {
        val granted = ContextCompat.checkSelfPermission(owner.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // The permission check runs before the support check, so a device lacking both reports the
        // permission failure.
        if (!granted) throw InternalFailure()
        val reader = owner.cellInfoReader
        val context: Context = owner.context
        if (!CellInfoReader.isSupported()) throw FeatureUnavailableFailure()
        // A null result from the reader counts as no cells and returns an empty list, not an
        // error.
        val raw: List<CellInfo> = reader.getAllCellInfoSafely(context) ?: emptyList()
        val entries = ArrayList<CellInfoEntry>()
        for (info in raw) {
            // A cell that fails to convert is skipped instead of failing the whole list
            val outcome: Request<CellInfoEntry, Throwable> = try {
                AsyncSuccess(owner.mapCellInfo(info))
            } catch (e: Throwable) {
                AsyncFailure(e)
            }
            // Using null as the default turns a failed conversion into nothing to add, so only
            // successful entries reach the list.
            val entry = RequestResults.getOrDefault(outcome, null)
            if (entry != null) {
                entries.add(entry)
            }
        }
        return entries
    }
}

/*
 * Turns an asynchronous cell-info lookup into a FingerprintResult that is tagged with the cells
 * key. On success, each CellInfoEntry becomes a map from CellInfoPropsIds keys to values. Some
 * values come straight from entry properties and others come from CellInfoEntry.dispatch. Optional
 * values are added only when non-null, so a missing key means the value was null. On failure, the
 * error or its direct cause is sorted into an error group and returned with no value.
 */
package com.zalmeza.android.fpjs_pro_internal

object ResponseMapper {
    /**
     * Success and error results share this tag, so a consumer can match either outcome to the
     * cells signal.
     */
    private val tag = CellInfoPropsIds.cells.key

    @JvmStatic
    fun mapResult(result: AsyncResult<List<CellInfoEntry>, Throwable>): FingerprintResult {
        return when (result) {
            is AsyncSuccess -> {
                // Builds one map per entry and keeps the list order. An empty entry list still
                // yields a Success holding an empty list.
                FingerprintResult.Success(
                    tag,
                    result.value.map { cellInfo ->
                        buildMap<String, Any> {
                            // Some entry values are only reachable through the entry's dispatcher
                            put(
                                CellInfoPropsIds.linesState.key,
                                (CellInfoEntry.dispatch(
                                    -277936758, DispatchKeys.Source.next(), 277936762, DispatchKeys.Source.next(),
                                    arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                                ) as LinesState).code
                            )
                            // The linesState code, registered, type and connectionStatus are
                            // written for every entry. Each dispatch result is cast to its
                            // expected type, so a return of another type fails here with
                            // ClassCastException.
                            put(
                                CellInfoPropsIds.registered.key,
                                CellInfoEntry.dispatch(
                                    1466600117, DispatchKeys.Source.next(), -1466600117, DispatchKeys.Source.next(),
                                    arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                                ) as Boolean
                            )
                            put(CellInfoPropsIds.type.key, cellInfo.type)
                            put(
                                CellInfoPropsIds.connectionStatus.key,
                                CellInfoEntry.dispatch(
                                    -166800574, DispatchKeys.Source.next(), 166800575, DispatchKeys.Source.next(),
                                    arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                                ) as Int
                            )

                            // From here on each value is put only when non-null. For example, an
                            // entry with a null cqi and a non-null mnc gets an mnc key and no cqi
                            // key at all.
                            val cqi = cellInfo.cqi
                            if (cqi != null) {
                                put(CellInfoPropsIds.cqi.key, cqi)
                            }

                            val cellBitError = cellInfo.cellBitErrorRate
                            if (cellBitError != null) {
                                put(CellInfoPropsIds.cellBitErrorRate.key, cellBitError)
                            }

                            // The mcc comes back from dispatch as a nullable String. A null result
                            // just leaves the mcc key out.
                            val mcc = CellInfoEntry.dispatch(
                                1085500149, DispatchKeys.Source.next(), -1085500144, DispatchKeys.Source.next(),
                                arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                            ) as String?
                            if (mcc != null) {
                                put(CellInfoPropsIds.mcc.key, mcc)
                            }

                            val mnc = cellInfo.mnc
                            if (mnc != null) {
                                put(CellInfoPropsIds.mnc.key, mnc)
                            }

                            // A null timing advance from dispatch skips the key rather than
                            // storing a placeholder.
                            val timingAdvance = CellInfoEntry.dispatch(
                                371569914, DispatchKeys.Source.next(), -371569906, DispatchKeys.Source.next(),
                                arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                            ) as Int?
                            if (timingAdvance != null) {
                                put(CellInfoPropsIds.timingAdvance.key, timingAdvance)
                            }

                            // The cid is read as a nullable Long, unlike the other dispatched
                            // identifiers, which are Int.
                            val cid = CellInfoEntry.dispatch(
                                726315851, DispatchKeys.Source.next(), -726315844, DispatchKeys.Source.next(),
                                arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                            ) as Long?
                            if (cid != null) {
                                put(CellInfoPropsIds.cid.key, cid)
                            }

                            val tac = cellInfo.tac
                            if (tac != null) {
                                put(CellInfoPropsIds.tac.key, tac)
                            }

                            // As with the other dispatched fields, a null pci means the key is
                            // omitted.
                            val pci = CellInfoEntry.dispatch(
                                1895284551, DispatchKeys.Source.next(), -1895284548, DispatchKeys.Source.next(),
                                arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                            ) as Int?
                            if (pci != null) {
                                put(CellInfoPropsIds.pci.key, pci)
                            }

                            // The uarfcn value is stored under the uarfcn key.
                            val uarfcn = cellInfo.uarfcn
                            if (uarfcn != null) {
                                put(CellInfoPropsIds.uarfcn.key, uarfcn)
                            }

                            val psc = CellInfoEntry.dispatch(
                                317665342, DispatchKeys.Source.next(), -317665336, DispatchKeys.Source.next(),
                                arrayOf<Any?>(cellInfo), DispatchKeys.Source.next(), DispatchKeys.Source.next()
                            ) as Int?
                            if (psc != null) {
                                put(CellInfoPropsIds.psc.key, psc)
                            }

                            // The earfcn is the last optional value. After it the map is complete
                            // and becomes one element of the Success list.
                            val earfcn = cellInfo.earfcn
                            if (earfcn != null) {
                                put(CellInfoPropsIds.earfcn.key, earfcn)
                            }
                        }
                    }
                )
            }
            is AsyncFailure -> {
                // Only the error itself and its immediate cause are examined, and
                // CellInfoException is tested first. A CellInfoException whose cause is an
                // InternalFailure therefore maps to PermanentCategory. An InternalFailure nested
                // two levels deep maps to GenericError.
                val errorGroup = when {
                    (result.error is CellInfoException)
                            || (result.error.cause is CellInfoException) -> {
                        ErrorCatalog.ErrorGroup.PermanentCategory
                    }
                    (result.error is InternalFailure)
                            || (result.error.cause is InternalFailure) -> {
                        ErrorCatalog.ErrorGroup.InternalCategory
                    }
                    else -> {
                        ErrorCatalog.ErrorGroup.GenericError
                    }
                }
                // Error results carry no value, only the tag and the chosen group.
                FingerprintResult.ErrorResult(
                    tag,
                    null,
                    errorGroup
                )
            }
        }
    }
}

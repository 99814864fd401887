/*
 * Checks which ErrorCatalog.ErrorGroup each result mapper picks for a failed request, based on the
 * exception's type and how deep it sits in the cause chain. Every test builds AsyncFailure inputs,
 * runs one mapper and reads the group off the ErrorResult. In the cases shown, a matching
 * exception counts when it is the error itself or its direct cause. Two wrappers deep, it falls
 * back to GenericError.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro_internal.ErrorCatalog.ErrorGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorGroupRulesTest {
    /**
     * Casts to ErrorResult, so a mapper that returns a success fails the test with
     * ClassCastException.
     */
    private fun group(result: FingerprintResult) = (result as FingerprintResult.ErrorResult).group
    private fun fail(error: Any): Request<Nothing, Any> = AsyncFailure(error)
    /**
     * Adds one cause level, so wrap(wrap(e)) puts e two levels down.
     */
    private fun wrap(error: Throwable) = RuntimeException(error)

    @Test
    fun cellInfoExceptionIsPermanentOnlyDirectlyOrAsDirectCause() {
        // There are seven mappers. Six give PermanentCategory for CellInfoException, but
        // BooleanResultMapper.mapResult gives PermanentError, unlike BooleanResultMapper.map.
        val mappers: List<Pair<ErrorGroup, (Throwable) -> FingerprintResult>> = listOf(
            ErrorGroup.PermanentCategory to { e -> BooleanResultMapper.map(AsyncFailure(e)) },
            ErrorGroup.PermanentError to { e -> BooleanResultMapper.mapResult(AsyncFailure(e)) },
            ErrorGroup.PermanentCategory to { e -> ResponseMapper.mapResult(AsyncFailure(e)) },
            ErrorGroup.PermanentCategory to { e -> ListResultMapper.mapResult(AsyncFailure(e)) },
            ErrorGroup.PermanentCategory to { e -> ResultMapper.map(AsyncFailure(e)) },
            ErrorGroup.PermanentCategory to { e -> StringResultMapper.map(AsyncFailure(e)) },
            ErrorGroup.PermanentCategory to { e -> IntErrorResultMapper.mapResult(AsyncFailure(e)) },
        )
        // The index in each message tells which mapper failed.
        mappers.forEachIndexed { i, (permanent, map) ->
            assertEquals("mapper $i direct", permanent, group(map(CellInfoException())))
            assertEquals("mapper $i cause", permanent, group(map(wrap(CellInfoException()))))
            assertEquals("mapper $i deeper", ErrorGroup.GenericError, group(map(wrap(wrap(CellInfoException())))))
        }
    }

    @Test
    fun exceptionResultMapperPrefersCellInfoThenTransientThenCoded() {
        fun map(e: Throwable) = group(ExceptionResultMapper.mapResult(AsyncFailure(e)))
        // initCause sets the cause after construction, giving a CodedException whose direct cause
        // is transient.
        val codedWithTransientCause = CodedException(1).apply { initCause(TransientException()) }
        // The order of checks shows here: a CellInfoException cause wins over a transient top
        // level, and a transient cause wins over a coded top level.
        assertEquals(ErrorGroup.PermanentError, map(TransientException(cause = CellInfoException())))
        assertEquals(ErrorGroup.TransientError, map(codedWithTransientCause))
        assertEquals(ErrorGroup.CodedError, map(wrap(CodedException(2))))
        assertEquals(ErrorGroup.GenericError, map(wrap(wrap(TransientException()))))
    }

    @Test
    fun responseMapperSortsInternalFailureIntoInternalGroup() {
        fun map(e: Throwable) = group(ResponseMapper.mapResult(AsyncFailure(e)))
        assertEquals(ErrorGroup.InternalCategory, map(InternalFailure()))
        assertEquals(ErrorGroup.InternalCategory, map(wrap(InternalFailure())))
        // A CellInfoException on top outranks the InternalFailure below it.
        assertEquals(ErrorGroup.PermanentCategory, map(CellInfoException(cause = InternalFailure())))
        assertEquals(ErrorGroup.GenericError, map(wrap(wrap(InternalFailure()))))
    }

    @Test
    fun resultMapper4MapsSuccessAndCellInfoFailure() {
        // A success passes its data through unchanged; a CellInfoException, either directly or as
        // the direct cause, gives CellInfoError.
        val success = ResultMapper4.toResult(AsyncSuccess(listOf("a")))
        assertTrue(success is FingerprintResult.Success)
        assertEquals(listOf("a"), success.data)
        assertEquals(ErrorGroup.CellInfoError, group(ResultMapper4.toResult(fail(CellInfoException()))))
        assertEquals(ErrorGroup.CellInfoError, group(ResultMapper4.toResult(fail(wrap(CellInfoException())))))
        // Any other failure reaches the hidden class-name decoder; that class is not on this class path, so it throws.
        assertThrows(ClassNotFoundException::class.java) { ResultMapper4.toResult(fail(RuntimeException())) }
    }

    @Test
    fun statusResultMapperMapsBothErrors() {
        assertEquals(ErrorGroup.PermanentError,
            group(StatusResultMapper.mapResult(AsyncFailure(StatusProvider.StatusError.Blocked))))
        assertEquals(ErrorGroup.GenericError,
            group(StatusResultMapper.mapResult(AsyncFailure(StatusProvider.StatusError.Available))))
    }

    @Test
    fun stateMapperMapsEachFailureType() {
        assertEquals(ErrorGroup.Unavailable, group(StateMapper.mapToResult(fail(FailureTypes.FailureType.Unavailable))))
        assertEquals(ErrorGroup.Invalid, group(StateMapper.mapToResult(fail(FailureTypes.FailureType.Invalid))))
    }
}

package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function0

/**
 * Fetches the bytes for [request], transforms them into an [IntSource] and
 * falls back to the given default source when either step fails.
 */
internal class RequestExecutor(
	private val receiver: Any,
	private val fetcher: ByteFetcher,
	private val transformer: ByteTransformer,
	private val intSource: IntSource,
	private val request: SignalKey
) : IntSourceProvider {

	override fun provide(): IntSource {
		var result: FetchResult<*, *> = fetcher.fetch(request.key)

		// Transform the fetched bytes; a failure passes through
		if (result is AsyncSuccess) {
			val byteArray = result.value as ByteArray
			result = transformer.transform(byteArray, intSource)
		}

		// Keep only the source carried by the payload
		if (result is AsyncSuccess) {
			val payload = result.value as ByteTransformer.Payload
			// Only the payload's first component is kept; the rest is dropped here.
			result = AsyncSuccess(payload.first)
		}

		// Fall back to the default source on failure
		val map = if (result is AsyncSuccess) result.value as IntSource else intSource

		// Run the callback through the reflectively resolved static method
		val callback = ReflectionCallback(this)
		// The source to return is chosen before this call, and a successful call leaves it
		// unchanged.
		try {
			val cached = MethodCache.find(1345450865)
			(
				(cached ?: MethodCache.resolve(
					52 - (KeyEvent.getMaxKeyCode() shr 16),
					(ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
					587 - TextUtils.getOffsetBefore("", 0),
					62481156,
					false,
					"vD14832N6715",
					arrayOf<Class<*>>(Function0::class.java)
				)) as Method
			).invoke(null, callback)
		} catch (e: Throwable) {
			// Reflective invocation wraps exceptions, so the underlying cause is rethrown when
			// present; a throwable without a cause is rethrown as is.
			throw e.cause ?: e
		}

		return map
	}
}

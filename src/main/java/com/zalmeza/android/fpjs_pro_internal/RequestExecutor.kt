package com.zalmeza.android.fpjs_pro_internal

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.zalmeza.android.fpjs_pro.TransportError
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.functions.Function0
import org.json.JSONObject

/**
 * Fetches the bytes for [signalKey], transforms them into an [IntSource] and
 * falls back to the given default source when either step fails.
 */
internal class RequestExecutor(
	private val receiver: Any,
	private val fetcher: ByteFetcher,
	private val transformer: ByteTransformer,
	private val intSource: IntSource,
	private val signalKey: SignalKey
) : IntSourceProvider {

	override fun provide(): IntSource {
		var result: FetchResult<*, *> = fetcher.fetch(signalKey.key)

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
		val source = if (result is AsyncSuccess) result.value as IntSource else intSource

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

		return source
	}

	companion object {
		private val client = HttpsClient()

		/**
		 * Posts the payload's body to its URL, with the payload's connect and read timeouts. A 2xx
		 * answer succeeds with the answer parsed as a JSONObject. An error status fails with a
		 * TransportError whose message [messageBuilder] builds from the status code, the status
		 * message, the answer (also kept as the error's details) and the answer's headers; a failed
		 * exchange fails with a TransportError naming the exception. A request whose building
		 * failed is not sent and fails with that error.
		 */
		fun execute(
			payload: RequestPayload,
			messageBuilder: (Int, String?, String?, Map<String, List<String>>) -> String
		): FetchResult<Any, Throwable> {
			payload.error?.let { return AsyncFailure(it) }
			val body = payload.body!!
			return try {
				val connection = URL(body.url).openConnection() as HttpURLConnection
				connection.requestMethod = "POST"
				connection.doOutput = true
				connection.connectTimeout = payload.timeout.first ?: 0
				connection.readTimeout = payload.timeout.second ?: 0
				connection.setRequestProperty("Content-Type", body.contentType)
				val bytes = body.content.toByteArray()
				NetworkRequestLambda(client, RequestState())(bytes.size)
				connection.outputStream.use { it.write(bytes) }
				val code = connection.responseCode
				if (code in 200..299) {
					AsyncSuccess(JSONObject(connection.inputStream.bufferedReader().use { it.readText() }))
				} else {
					val details = connection.errorStream?.bufferedReader()?.use { it.readText() }
					val error = TransportError(messageBuilder(code, connection.responseMessage, details, connection.headerFields))
					error.setDetails(details)
					error.hasSdkDiagnostics = payload.includeDiagnostics
					AsyncFailure(error)
				}
			} catch (e: Exception) {
				val error = TransportError(e.toString())
				error.hasSdkDiagnostics = payload.includeDiagnostics
				AsyncFailure(error)
			}
		}
	}
}

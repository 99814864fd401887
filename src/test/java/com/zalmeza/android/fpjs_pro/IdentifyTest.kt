/*
 * Runs the public identify flow under Robolectric against the local identification server from the
 * stubs package. That server answers with a SHA-256 visitor id and a fresh UUID request id. Each
 * test starts a new server on a free port in setUp and stops it in tearDown. The identify helper
 * turns the callback into a blocking return, so each test reads either the server's JSON answer or
 * an error object: NetworkUnavailableError, TransportError or ClientTimeout.
 */
package com.zalmeza.android.fpjs_pro

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import com.zalmeza.android.fpjs_pro_internal.Callback
import com.zalmeza.android.stubs.IdentificationServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IdentifyTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // The active network gets internet capability here; noNetworkGivesNetworkUnavailableError
        // then clears the active network info.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        server = IdentificationServer.start(0)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun identify(url: String = "http://127.0.0.1:${server.address.port}/", timeout: Int = 20_000): Any? {
        // The callback may arrive on another thread, and the future hands its argument back to the
        // test thread. get waits at most 60 seconds, well above the 20,000 ms default budget, and
        // throws TimeoutException if no callback comes.
        val answer = CompletableFuture<Any?>()
        SignalSourceFactory(context).createProvider(Configuration(url, timeout, false))
            .identify(Callback { answer.complete(it) })
        return answer.get(60, TimeUnit.SECONDS)
    }

    @Test
    fun identifyReturnsServersIdentifierAndSameDeviceGetsSameIdTwice() {
        val first = identify() as JSONObject
        val second = identify() as JSONObject
        // 64 hex digits are the 32 bytes of the server's SHA-256. The same device posts the same
        // signals twice, so the id repeats while the random request id does not.
        assertEquals(64, first.getString("visitorId").length)
        assertEquals(first.getString("visitorId"), second.getString("visitorId"))
        assertTrue(first.getString("requestId") != second.getString("requestId"))
    }

    @Test
    fun noNetworkGivesNetworkUnavailableError() {
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(identify() is NetworkUnavailableError)
    }

    @Test
    fun httpErrorStatusGivesTransportError() {
        // HttpServer routes a request to the longest matching context path, so /broken overrides
        // the / handler; a length of -1 sends the 500 with no body.
        server.createContext("/broken") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        assertTrue(identify("http://127.0.0.1:${server.address.port}/broken") is TransportError)
    }

    @Test
    fun serverPastTheBudgetGivesClientTimeout() {
        val silent = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // This handler never answers and holds the exchange for 5 seconds, past the 1,000 ms
        // budget given below.
        silent.createContext("/") { Thread.sleep(5_000) }
        silent.start()
        try {
            assertTrue(identify("http://127.0.0.1:${silent.address.port}/", timeout = 1_000) is ClientTimeout)
        } finally {
            silent.stop(0)
        }
    }
}

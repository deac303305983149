/*
 * Runs the view models against an in-memory ShopServer under Robolectric and checks what each
 * asynchronous call delivers. result passes the future's complete as both the success and the
 * error callback, so either a value or a Throwable comes back as one object to assert on. The
 * orders list is shared with the server, so a reorder shows up in later order fetches.
 */
package app.viewmodel

import android.net.ConnectivityManager
import com.vajro.model.Order
import com.vajro.robin.kotlin.data.model.response.NotificationResponse
import okhttp3.ResponseBody
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import repositories.repository
import request.*
import response.*
import retrofit2.HttpException
import stubs.ShopServer
import java.util.concurrent.*

@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    // The seed order that reorder copies; the offline test checks that it stays the only one.
    private val orders = mutableListOf(JSONObject("""{"id":"1","appId":"a","customerId":"c","total":9.5}"""))
    // One notification for app a, sent at 5.
    private val url = ShopServer(listOf(JSONObject("""{"appId":"a","sentAt":5,"title":"Sale","message":"Half off"}""")), orders).url

    // Blocks for up to 9 seconds; a callback that never fires makes get throw TimeoutException and
    // fail the test.
    private fun result(call: (CompletableFuture<Any>) -> Unit): Any = CompletableFuture<Any>().also(call).get(9, TimeUnit.SECONDS)

    @Test
    fun signIn() {
        val model = AuthViewModel(repository(url))
        assertEquals("ann", (result { model.loginWithEmail(LoginWithEmailRequest("ann", "pw"), it::complete, it::complete) } as LoginResponse).customerId)
        assertEquals("Code sent to 555", (result { model.loginWithPhone(LoginWithPhoneRequest("555"), it::complete, it::complete) } as LoginResponse).message)
        assertEquals("555", (result { model.verifyOtp(OtpVerifyRequest("555", "1234"), it::complete, it::complete) } as OtpVerifyResponse).customerId)
    }

    @Test
    fun notifications() {
        val model = NotificationViewModel(repository(url))
        // A firstOpenTime of 3 is at or before sentAt 5, so the notification is included.
        assertEquals(NotificationResponse(listOf(NotificationResponse.Notification("Sale", "Half off"))), result { model.fetchNotification("3", "a", it::complete, it::complete) })
        // A non-numeric time gets a 404, which arrives on the error path as HttpException.
        assertTrue(result { model.fetchNotification("x", "a", it::complete, it::complete) } is HttpException)
    }

    @Test
    fun reorderThenOrders() {
        val model = OrderViewModel(repository(url))
        // The copy carries a fresh random id, read here so the next assertion knows it.
        val copy = JSONObject((result { model.reorder("1", it::complete, it::complete) } as ResponseBody).string())
        // The seed and its copy both match app a and customer c, listed in insertion order.
        assertEquals(listOf(Order("1", 9.5), Order(copy.getString("id"), 9.5)), result { model.fetchOrders("a", "c", it::complete, it::complete) })
    }

    @Test
    fun offline() {
        // With no active network, Connectivity.isConnected reports false.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals("NO INTERNET CONNECTION", (result { OrderViewModel(repository(url)).reorder("1", it::complete, it::complete) } as Throwable).message)
        // No copy was stored, so the reorder never reached the server.
        assertEquals(1, orders.size)
    }
}

// Stand-in for the shop's API server: sign-in lets everyone in; notifications and orders are kept in memory.
package stubs

import okhttp3.mockwebserver.*
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class ShopServer(private val notifications: List<JSONObject>, private val orders: MutableList<JSONObject>) : Dispatcher() {
    val url = MockWebServer().apply { dispatcher = this@ShopServer }.url("/").toString()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl.encodedPath()
        val query = { name: String -> request.requestUrl.queryParameter(name) }
        val body = JSONObject(request.body.readUtf8().ifEmpty { "{}" })
        val answer = when (path) {
            "/login/email" -> session(body.getString("email"))
            "/login/phone" -> JSONObject().put("message", "Code sent to " + body.getString("phone"))
            "/otp/verify" -> session(body.getString("phone"))
            "/notifications" -> query("firstOpenTime")!!.toLongOrNull()?.let { since ->
                JSONObject().put("notifications", JSONArray(notifications.filter { it["appId"] == query("appId") && it.getLong("sentAt") >= since }))
            }
            "/orders" -> JSONObject().put("orders", JSONArray(orders.filter { it["appId"] == query("appId") && it["customerId"] == query("customerId") }))
            else -> orders.find { path == "/orders/${it["id"]}/reorder" }?.let { JSONObject(it.toString()).put("id", UUID.randomUUID().toString()).also(orders::add) }
        }
        return if (answer == null) MockResponse().setResponseCode(404) else MockResponse().setBody(answer.toString())
    }

    private fun session(customerId: String) = JSONObject().put("customerId", customerId).put("token", UUID.randomUUID().toString())
}

/*
 * Turns a JSON object's orders array into Order values, keeping array order.
 */
package parser

import com.vajro.model.Order
import org.json.JSONObject

object OrderJsonParser {
    fun parse(json: JSONObject): List<Order> {
        val orders = json.getJSONArray("orders")
        // A missing array, id or total makes org.json throw JSONException.
        return List(orders.length()) { orders.getJSONObject(it).run { Order(getString("id"), getDouble("total")) } }
    }
}

/*
 * Loads a customer's orders and starts a reorder through OrderRepository. Both calls are gated on
 * connectivity.isConnected() and send a "NO INTERNET CONNECTION" Throwable to onErrorReturn when
 * offline. Order lists are parsed into Order objects here, but the reorder response is returned
 * raw.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.vajro.model.Order
import com.vajro.robin.kotlin.connectivity
import parser.OrderJsonParser
import okhttp3.ResponseBody
import org.json.JSONObject
import repositories.OrderRepository

class OrderViewModel(private val repository: OrderRepository) : ViewModel() {

    fun fetchOrders(
        appId: String,
        customerId: String,
        onAvailSuccess: (List<Order>) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            // error handler first, then success handler
            repository.getOrders(
                appId, customerId
            ).execute(
                {
                    onErrorReturn(it)
                }, {
                    // The body is read once as text and wrapped as a JSON object, and
                    // OrderJsonParser turns that object into the list given to onAvailSuccess.
                    val json = JSONObject(it.string())
                    val orders = OrderJsonParser.parse(json)
                    onAvailSuccess(orders)
                }
            )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }


    fun reorder(
        orderId: String,
        onReOrderSuccess: (ResponseBody) ->Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            repository.reorderOrder(orderId)
                .execute (
                    {
                        onErrorReturn(it)
                    }, {
                        // The ResponseBody is passed on unread, so the caller is the one that
                        // reads it.
                        onReOrderSuccess(it)
                    }
                )
        }  else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}

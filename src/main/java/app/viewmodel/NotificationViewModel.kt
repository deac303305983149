/*
 * Fetches notifications for an app from NotificationRepository using the first-open time and app
 * id. It checks connectivity first, and when offline it gives errorBlock a "NO INTERNET
 * CONNECTION" Throwable without making a request.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import com.vajro.robin.kotlin.data.model.response.NotificationResponse
import com.vajro.robin.kotlin.connectivity
import repositories.NotificationRepository

class NotificationViewModel(private val repository: NotificationRepository) : ViewModel() {

    companion object

    fun fetchNotification(
        firstOpenTime: String,
        appId: String,
        onNotificationSuccess: (NotificationResponse) -> Unit,
        errorBlock: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            repository.getNotification(
                firstOpenTime,
                appId
            ).execute(
                {
                    // Failures are logged at error level before they reach errorBlock. toString()
                    // turns a null message into the text "null".
                    Log.e("AppAnalyticsViewModel", it.message.toString())
                    errorBlock(it)
                },{
                    onNotificationSuccess(it)
                }
            )
        } else {
            errorBlock(Throwable("NO INTERNET CONNECTION"))
        }
    }
}

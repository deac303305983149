/*
 * Gson target for the notifications endpoint: a list of title and message pairs.
 */
package com.vajro.robin.kotlin.data.model.response

data class NotificationResponse(val notifications: List<Notification>) {
    data class Notification(val title: String, val message: String)
}

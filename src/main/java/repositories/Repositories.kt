/*
 * Declares the shop's REST endpoints as Retrofit interfaces, and repository builds any of them for
 * a base URL. Auth and notification replies are decoded by Gson into typed classes, while order
 * calls return the raw ResponseBody for the caller to parse. Each method only returns a Call, and
 * nothing is sent until that Call is enqueued or executed.
 */
package repositories

import com.vajro.robin.kotlin.data.model.response.NotificationResponse
import okhttp3.ResponseBody
import request.*
import response.*
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

interface AuthRepository {
    @POST("login/email")
    fun loginWithEmail(@Body request: LoginWithEmailRequest): Call<LoginResponse>

    @POST("login/phone")
    fun loginWithPhone(@Body request: LoginWithPhoneRequest): Call<LoginResponse>

    @POST("otp/verify")
    fun verifyOtp(@Body request: OtpVerifyRequest): Call<OtpVerifyResponse>
}

interface NotificationRepository {
    /**
     * Both arguments go into the query string, for example notifications?firstOpenTime=3&appId=a.
     */
    @GET("notifications")
    fun getNotification(@Query("firstOpenTime") firstOpenTime: String, @Query("appId") appId: String): Call<NotificationResponse>
}

interface OrderRepository {
    @GET("orders")
    fun getOrders(@Query("appId") appId: String, @Query("customerId") customerId: String): Call<ResponseBody>

    /**
     * The order id fills the path, so "1" gives orders/1/reorder.
     */
    @POST("orders/{id}/reorder")
    fun reorderOrder(@Path("id") orderId: String): Call<ResponseBody>
}

/**
 * reified T lets Retrofit implement whichever interface the call site names. Every call builds a
 * new Retrofit instance, and Retrofit rejects a base URL that does not end in a slash.
 */
inline fun <reified T> repository(baseUrl: String): T =
    Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(T::class.java)

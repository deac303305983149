/*
 * Sends a Retrofit call asynchronously and routes each outcome to one of two callbacks. Only a
 * successful, non-null body reaches onSuccess, and every other outcome reaches onError.
 */
package app.viewmodel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

fun <T> Call<T>.execute(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit) = enqueue(object : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        val body = response.body()
        // A 2xx reply with an empty body also goes to onError, wrapped in an HttpException.
        if (response.isSuccessful && body != null) onSuccess(body) else onError(HttpException(response))
    }

    override fun onFailure(call: Call<T>, t: Throwable) = onError(t)
})

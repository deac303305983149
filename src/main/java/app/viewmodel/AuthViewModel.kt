/*
 * Passes the three sign-in steps (email login, phone login and OTP verification) from the UI to
 * AuthRepository and reports each outcome through two callbacks the caller supplies. Each method
 * first checks connectivity.isConnected(). When offline, it calls the error callback with a "NO
 * INTERNET CONNECTION" Throwable and sends no request. When online, it gives execute two lambdas:
 * the first forwards a Throwable to the error callback and the second forwards the response to the
 * success callback. No state is kept between calls, so the methods can be called in any order.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import com.vajro.robin.kotlin.connectivity
import response.LoginResponse
import response.OtpVerifyResponse
import request.LoginWithEmailRequest
import request.LoginWithPhoneRequest
import request.OtpVerifyRequest
import repositories.AuthRepository

class AuthViewModel(private val repository: AuthRepository) : ViewModel() {
    fun loginWithEmail(
        loginWithEmailRequest: LoginWithEmailRequest,
        loginWithEmailResponse: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            // The repository's LoginResponse reaches the caller unchanged because the view model
            // does no mapping.
            repository.loginWithEmail(loginWithEmailRequest).execute(
                {
                    onErrorReturn(it)
                }, {
                    loginWithEmailResponse(it)
                }
            )
        } else {
            // The offline error goes to onErrorReturn within this call, and the repository is not
            // used.
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun loginWithPhone(
        loginWithPhoneRequest: LoginWithPhoneRequest,
        loginWithPhone: (LoginResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            repository.loginWithPhone(loginWithPhoneRequest).execute(
                {
                    onErrorReturn(it)
                }, {
                    loginWithPhone(it)
                }
            )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }

    fun verifyOtp(
        otpVerifyRequest: OtpVerifyRequest,
        verifyOTPResponse: (OtpVerifyResponse) -> Unit,
        onErrorReturn: (Throwable) -> Unit
    ) {
        if (connectivity.isConnected()) {
            repository.verifyOtp(otpVerifyRequest).execute(
                {
                    onErrorReturn(it)
                }, {
                    verifyOTPResponse(it)
                }
            )
        } else {
            onErrorReturn(Throwable("NO INTERNET CONNECTION"))
        }
    }
}

/*
 * Gson decodes login and OTP replies into these classes. The login fields are nullable because a
 * reply may carry only a message, as the phone login does here.
 */
package response

data class LoginResponse(val message: String?, val customerId: String?, val token: String?)

data class OtpVerifyResponse(val customerId: String, val token: String)

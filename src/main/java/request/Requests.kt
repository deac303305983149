/*
 * Request bodies that Gson writes as the JSON sent to the login and OTP endpoints.
 */
package request

data class LoginWithEmailRequest(val email: String, val password: String)

data class LoginWithPhoneRequest(val phone: String)

data class OtpVerifyRequest(val phone: String, val otp: String)

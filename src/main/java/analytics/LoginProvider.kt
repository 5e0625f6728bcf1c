/*
 * Sign-in methods as lowercase analytics strings: apple, facebook, google, password.
 */
package analytics

enum class LoginProvider
    (
    val value: String,
) {
    Apple("apple"),
    Facebook("facebook"),
    Google("google"),
    Password("password"),
}

/*
 * Event carrying a fromPage string, which is empty when not given.
 */
package event

data class LoginCallbackEvent(var fromPage: String = "")

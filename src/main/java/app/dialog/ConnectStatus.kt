/*
 * Five connection states as plain enum constants with no behavior attached.
 */
package app.dialog

enum class ConnectStatus {
    Connecting,
    ConnectSuc,
    ConnectFail,
    Connected,
    ConnectWifi
}

/*
 * Event with a single read-only disconnect flag that must be supplied.
 */
package event

data class SocketDisconnectEvent(val disconnect: Boolean)

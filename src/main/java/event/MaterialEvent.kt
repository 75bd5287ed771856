/*
 * Event with checked and needEnd flags, both false unless given.
 */
package event

data class MaterialEvent(var checked: Boolean = false, var needEnd: Boolean = false)

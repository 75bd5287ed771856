/*
 * Event with one saveFinished flag, true when left out.
 */
package event

data class MaterialAsyncSaveEvent(var saveFinished: Boolean = true)

/*
 * Declares an empty internal class.
 */
package app.marker

internal class LiveMarker {
}

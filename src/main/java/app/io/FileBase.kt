/*
 * Declares an open internal subclass of PathBase with no members of its own.
 */
package app.io

internal open class FileBase : PathBase()

/*
 * Declares an open internal subclass of FileBase with no members of its own.
 */
package app.io

internal open class FileHelpersBase : FileBase()

/*
 * Splits a File's name at its last dot; with no dot, the extension is empty and the base name is
 * the whole name.
 */
package app.io

import java.io.File

fun File.extension(): String =
    name.substringAfterLast('.', "")


fun File.nameWithoutExtension(): String = name.substringBeforeLast(".")

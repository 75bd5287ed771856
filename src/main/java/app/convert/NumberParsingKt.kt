/*
 * Parses a String as an Int or Long in a given radix, returning null instead of throwing on bad
 * input. Each digit is subtracted from a running total that stays zero or negative, so
 * Int.MIN_VALUE and Long.MIN_VALUE can be reached without overflow. Overflow is caught before it
 * happens: a bound is checked before each multiply, and the limit is checked before each subtract.
 * The decimal overloads at the end simply pass radix 10.
 */
package app.convert

import app.convert.a_2
import app.convert.b_2

fun String.toIntOrNullRadix(radix: Int): Int? {
    a_2.a(radix)

    // An empty string, or one holding only a sign, yields null rather than zero.
    if (isEmpty()) return null

    var index = 0
    // Bound checked before multiplying; starts at the one for the largest radix (36) and is narrowed to limit / radix when first reached
    val maxRadixMultiplyMin = Int.MIN_VALUE / 36
    var multiplyMin = maxRadixMultiplyMin
    // The limit is the most negative total allowed: MIN_VALUE for a leading '-', otherwise
    // -MAX_VALUE, because the sign is flipped at the end.
    val limit: Int
    val negative: Boolean

    when (get(0)) {
        '-' -> {
            negative = true
            limit = Int.MIN_VALUE
            index++
        }
        '+' -> {
            negative = false
            limit = -Int.MAX_VALUE
            index++
        }
        else -> {
            negative = false
            limit = -Int.MAX_VALUE
        }
    }
    if (index == length) return null

    var result = 0
    while (index < length) {
        // A negative value from b_2.b rejects the whole string.
        val digit = b_2.b(get(index), radix)
        index++
        if (digit < 0) return null

        // Once narrowed, a total still below multiplyMin means multiplying would overflow.
        if (result < multiplyMin) {
            if (multiplyMin != maxRadixMultiplyMin) return null
            multiplyMin = limit / radix
            if (result < multiplyMin) return null
        }

        result *= radix

        // Example with "2147483648": the total is -2147483640 and the limit plus digit is
        // -2147483639, so null is returned. With "-2147483648" the limit plus digit is
        // -2147483640, so the check passes and MIN_VALUE results.
        if (result < limit + digit) return null

        result -= digit
    }

    // A negative input already has the right sign; a positive one was built as its negation.
    return if (negative) result else -result
}

/**
 * Same algorithm as the Int version, using Long bounds.
 */
fun String.toLongOrNullRadix(radix: Int): Long? {
    a_2.a(radix)

    if (isEmpty()) return null

    var index = 0
    // Bound checked before multiplying; starts at the one for the largest radix (36) and is narrowed to limit / radix when first reached
    val maxRadixMultiplyMin = Long.MIN_VALUE / 36
    var multiplyMin = maxRadixMultiplyMin
    val limit: Long
    val negative : Boolean

    when (get(0)) {
        '-' -> {
            negative = true
            limit = Long.MIN_VALUE
            index++
        }
        '+' -> {
            negative = false
            limit = -Long.MAX_VALUE
            index++
        }
        else -> {
            limit = -Long.MAX_VALUE
            negative = false
        }
    }
    if (index == length) return null

    var result = 0L
    while (index < length) {
        val digit = b_2.b(get(index), radix)
        index++
        if (digit < 0) return null

        if (result < multiplyMin) {
            if (multiplyMin != maxRadixMultiplyMin) return null
            multiplyMin = limit / radix
            if (result < multiplyMin) return null
        }

        result *= radix

        if (result < limit + digit) return null

        result -= digit
    }

    return if (negative) result else -result
}

fun String.toIntOrNull(): Int? = this.toIntOrNullRadix(radix = 10)

fun String.toLongOrNull(): Long? = this.toLongOrNullRadix(radix = 10)

/*
 * Two modes, HANDLE and VIEW, with no extra data.
 */
package com.pelnemex.apowergreen.bean

enum class MyMatType {
    HANDLE, VIEW
}

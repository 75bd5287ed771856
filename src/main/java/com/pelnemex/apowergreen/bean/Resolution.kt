/*
 * Lists three output resolutions, and the constructor's value is not kept as a property.
 */
package com.pelnemex.apowergreen.bean

enum class Resolution(value: Int) {
    Resolution540(0),
    Resolution720(1),
    Resolution1080(2)

}

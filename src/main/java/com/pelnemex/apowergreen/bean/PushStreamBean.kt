/*
 * Carries one nullable push stream URL, which has no default and must be given.
 */
package com.pelnemex.apowergreen.bean

data class PushStreamBean(var url: String?)

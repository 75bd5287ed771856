/*
 * Carries segmentation_remaining, a nullable count that defaults to 0.
 */
package com.pelnemex.apowergreen.bean

data class MattingTimesBean(var segmentation_remaining : Int? = 0)

/*
 * Holds an ip and a route, both required, non-null and read-only once built.
 */
package com.pelnemex.apowergreen.bean

data class QRCodeBean(val ip:String,val route:String)

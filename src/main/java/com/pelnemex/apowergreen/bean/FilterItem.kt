/*
 * Pairs an image resource id and name with an optional LayerFilter.
 */
package com.pelnemex.apowergreen.bean

import com.lansosdk.LanSongFilter.LayerFilter

class FilterItem(var img: Int, var filterName: String, var filter: LayerFilter?)

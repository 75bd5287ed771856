package com.pelnemex.support.data

/** The backend's answer to an update check. */
data class UpdateData(
    var has_update: Int = 0,
    var version_code: Int = 0,
    var version_name: String? = null,
    var download_url: String? = null,
    var description: String? = null
)

package app.analytics.config

/** Where behaviour logs belong: log service endpoint, project and log store. */
data class LogProjectConfig(val endPoint: String, val project: String, val logstore: String)

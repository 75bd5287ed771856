package app.analytics.result

/** Outcome of writing one batch of behaviour logs. */
enum class LogResult { OK, FAILED }

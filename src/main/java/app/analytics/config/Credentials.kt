package app.analytics.config

/** Access key pair of the log service. */
class Credentials(val accessKeyId: String, val secretKeyId: String)

package server.facade.client.update.model

/** A release the update service offers: its version name, description and package address. */
class VersionInfo(val version: String?, val description: String?, val downloadUrl: String?) {
    /** The description for [language]; the service sends one text for every language. */
    fun localizedDescription(language: String?): String? = description
}

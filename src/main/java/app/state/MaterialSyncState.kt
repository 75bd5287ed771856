package app.state

/** Whether the user's materials have been synced with the server since the last sync started. */
object MaterialSyncState {
    @Volatile
    private var synced = false

    fun setSynced(value: Boolean) {
        synced = value
    }

    fun isSynced(): Boolean = synced
}

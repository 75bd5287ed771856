package server.facade.client.update

/** Events of an update check (onEvent 1 with a VersionInfo: an update exists; onLatest) and its download. */
interface DownloadListener {
    fun onEvent(code: Int, data: Any?)
    fun onStarted()
    fun onProgress(progress: Int, max: Int)
    fun onFinished()
    fun onPaused()
    fun onResumed()
    fun onFailed()
    fun onLatest()
}

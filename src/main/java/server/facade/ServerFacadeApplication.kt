package server.facade

import android.os.Environment
import com.pelnemex.common.business.CommonBusinessApplication
import java.io.File

/** Application layer the update client reads its notification and download settings from. */
abstract class ServerFacadeApplication : CommonBusinessApplication() {

    /** Name of the update-download notification channel: the app's label. */
    open val channelName: String
        get() = applicationInfo.loadLabel(packageManager).toString()

    /** Small icon of the update-download notification: the app's icon. */
    open val notificationIcon: Int
        get() = applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_sys_download

    /** Folder for downloaded update packages. */
    open val downloadDir: String
        get() {
            val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(filesDir, "download")
            if (!dir.exists()) dir.mkdirs()
            return dir.absolutePath
        }

    companion object {
        @JvmStatic
        fun getInstance(): ServerFacadeApplication = CommonBusinessApplication.getInstance() as ServerFacadeApplication
    }
}

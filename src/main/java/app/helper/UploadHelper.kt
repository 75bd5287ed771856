package app.helper

import android.net.Uri
import com.pelnemex.account.bean.BaseUserInfo
import com.pelnemex.apowergreen.bean.AliyunConfigBean
import net.gardanex.MattingError

/** Uploads for the matting flow, on [OssUploadHelper]'s object storage. Blocking. */
object UploadHelper {
    object ImageUploader {
        /** The storage config for the user of [token], or null when the backend gives none. */
        fun requestConfig(token: String): AliyunConfigBean.DataBean? =
            OssUploadHelper.getConfig(BaseUserInfo().apply { api_token = token })

        /** Uploads [uri] and returns the object's URL; throws when the upload fails. */
        fun upload(config: AliyunConfigBean.DataBean, uri: Uri, isPic: Boolean): String =
            OssUploadHelper.upload(config, uri, isPic)?.url ?: throw MattingError("Upload image failed.")
    }
}

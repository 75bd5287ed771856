package auth.common

import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUtil {
    fun isWechatInstalled(context: Context?): Boolean {
        context ?: return false
        return WXAPIFactory.createWXAPI(context, AuthConfig.Keys.wechatAppId, false).isWXAppInstalled
    }
}

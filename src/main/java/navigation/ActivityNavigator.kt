package navigation

import android.content.Context
import android.content.Intent
import com.pelnemex.common.safeStartActivity

object ActivityNavigator {
    fun start(context: Context?, intent: Intent) = safeStartActivity(context, intent)
    fun startActivity(context: Context?, intent: Intent) = safeStartActivity(context, intent)
}

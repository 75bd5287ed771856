/*
 * Receives the lifecycle events of one cutout job, and can supply a cached result that skips the
 * remote work.
 */
package app.matting

import android.graphics.Bitmap
import com.pelnemex.apilib.bean.AiCutResult
import net.gardanex.ApiException

interface MattingCallback {

  fun getCachedResult(): AiCutResult?

  fun onStart()

  fun onProgress(progress: Int)

  fun onBitmapsReady(origin: Bitmap, mask: Bitmap)

  fun onSuccess(result: AiCutResult)

  fun onError(error: ApiException)

  fun onFinish()
}

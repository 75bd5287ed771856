package request

import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions

/** Glide request options the screens load images with. */
object ImageRequestOptions {
    /** Options that apply [transformation] to the loaded bitmap. */
    @JvmStatic
    fun transformOf(transformation: Transformation<Bitmap>): RequestOptions =
        RequestOptions.bitmapTransform(transformation)
}

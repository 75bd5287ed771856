/*
 * Shows a drawable resource, whose id comes in the "res" extra, as a bitmap and closes when it is
 * tapped.
 */
package com.pelnemex.apowergreen.ui.picture

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityPictureBinding
import com.blankj.utilcode.util.ImageUtils

class PictureActivity : BaseActivity<ActivityPictureBinding>() {

    override fun createBinding(): ActivityPictureBinding {
        return ActivityPictureBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // -1 marks a missing extra, and the screen then closes at once; any other value is used as
        // a drawable resource id.
        val res = intent.getIntExtra("res", -1)
        if (res != -1) {
            binding.imageView.setImageBitmap(ImageUtils.drawable2Bitmap(AppCompatResources.getDrawable(this, res)))
            binding.imageView.clickListener = {
                finish()
            }
        } else {
            finish()
        }
    }
}

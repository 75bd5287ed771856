/*
 * Shows the permission guide screen; tapping the enter view opens the main screen.
 */
package com.pelnemex.apowergreen.ui.permission

import android.content.Intent
import android.os.Bundle
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityPermissionGuideBinding
import com.pelnemex.apowergreen.ui.main.MainActivity

class PermissionGuideActivity : Hilt_PermissionGuideActivity<ActivityPermissionGuideBinding>() {

    override fun createBinding(): ActivityPermissionGuideBinding {
        return ActivityPermissionGuideBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        binding.tvEnter.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing this screen means Back from the main screen does not return to the guide.
            finish()
        }
    }
}

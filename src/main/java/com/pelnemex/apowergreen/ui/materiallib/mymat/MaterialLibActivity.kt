/*
 * Hosts MaterialLibFragment under a titled screen and closes itself when a material is chosen or a
 * save succeeds. start launches it only once storage permission is granted, and it stores the
 * requested MatHandleType in MaterialSelectManager before launching. Leaving through the back
 * button or the title's back area resets the selection state, but only when the shared type is
 * VIEW. The activity listens on EventBus from initData2 until onDestroy.
 */
package com.pelnemex.apowergreen.ui.materiallib.mymat

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.databinding.ActivityMaterialLibBinding
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivity
import com.pelnemex.apowergreen.ui.materiallib.MaterialLibFragment
import com.pelnemex.common.PermissionsChecker
import com.pelnemex.common.logger.Logger
import event.MaterialEvent
import event.MaterialSaveEvent
import app.manager.MaterialSelectManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.PermissionUtil

class MaterialLibActivity : Hilt_MaterialLibActivity<ActivityMaterialLibBinding>() {

    private val fragment = MaterialLibFragment(true)

    override fun initView() {
        binding.titleLayout.tvTitle.text = getString(R.string.key_matLibTitle)

        // Allowing state loss avoids an exception if state was already saved, at the risk of the
        // fragment not being added.
        // Replacing drops a copy restored after recreation, which lacks the select mode.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment)
            .commitAllowingStateLoss()

        binding.titleLayout.flBack.setOnClickListener {
            doBeforeBack()
            finish()
        }
        // The right-side title action is hidden on this screen.
        binding.titleLayout.tvRight.visibility = View.GONE
    }

    override fun onBackPressed() {
        // super handles the back press first; the selection reset still runs afterwards.
        super.onBackPressed()
        doBeforeBack()
    }

    private fun doBeforeBack() {
        Logger.d(TAG, "doBeforeBack: myMatType:" + MaterialSelectManager.myMatType)
        // Only VIEW clears the handle type and cancels, so in other modes the selection outlives
        // this screen.
        if (MaterialSelectManager.myMatType == MyMatType.VIEW) {
            MaterialSelectManager.handleType = MatHandleType.NONE
            MaterialSelectManager.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MaterialSaveEvent) {
        // A failed save, or a save in any mode other than HANDLE, keeps the screen open.
        if (event.isSaveSuc && MaterialSelectManager.myMatType == MyMatType.HANDLE) {
            finish()
        }
    }

    /**
     * With no thread mode given, EventBus delivers this on whatever thread posted the event.
     */
    @Subscribe
    fun onMessageEvent(event: MaterialEvent) {
        Logger.d(TAG, "event:" + event.checked)
        if (event.checked) {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code is not checked, so any permission result opens LocalMaterialActivity
        // once write access is held.
        if (!PermissionsChecker.lacksPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            startActivity(Intent(this, LocalMaterialActivity::class.java))
        }
    }

    override fun createBinding(): ActivityMaterialLibBinding {
        return ActivityMaterialLibBinding.inflate(layoutInflater)
    }

    override fun initData2(savedInstanceState: Bundle?) {
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    companion object {
        private const val TAG = "MaterialLibActivity"

        fun start(
            activity: AppCompatActivity,
            type: MatHandleType
        ) {
            // When requestPermission returns false, nothing is launched and handleType keeps its
            // previous value.
            if (PermissionUtil.requestPermission(
                    activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "keyPermissionStorage"
                )
            ) {
                MaterialSelectManager.handleType = type
                val intent = Intent(activity, MaterialLibActivity::class.java)
                activity.startActivity(intent)
                Logger.d(TAG, "handleType:" + MaterialSelectManager.handleType)
            }
        }
    }
}

/*
 * Offers two sources for material, the material library and local files, and opens the matching
 * screen. Each choice passes the current handle type from MaterialSelectManager, using ADD in
 * place of NONE, then dismisses the popup. The optional material type goes only to the local
 * material screen.
 */
package app.material.popup

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.databinding.WindowMaterialChooseBinding
import com.pelnemex.apowergreen.ui.material.LocalMaterialActivity
import com.pelnemex.apowergreen.ui.materiallib.mymat.MaterialLibActivity
import app.manager.MaterialSelectManager
import app.base.BasePopupWindow

class MaterialChoosePopup (activity: AppCompatActivity, private val materialType: MaterialType? = null) :
    BasePopupWindow(activity.layoutInflater.inflate(R.layout.window_material_choose, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, activity) {
    private val binding = DataBindingUtil.bind<WindowMaterialChooseBinding>(contentView)

    init {
        setupWindow(true)
        setupClicks()
    }

    private fun setupClicks() {
        binding?.llMatLib?.setOnClickListener(::onMaterialLibClick)
        binding?.llLocalMat?.setOnClickListener(::onLocalMaterialClick)
    }

    /**
     * When no handling is in progress (NONE), the library opens in ADD mode; any other current
     * type is passed through unchanged.
     */
    private fun onMaterialLibClick(view: View) {
        val activity = hostActivity as AppCompatActivity
        MaterialLibActivity.start(activity, if (MaterialSelectManager.handleType === MatHandleType.NONE) MatHandleType.ADD else MaterialSelectManager.handleType)
        dismiss()
    }

    /**
     * Uses the same NONE-to-ADD mapping as the library choice, and also passes the material type
     * given to the constructor, which may be null.
     */
    private fun onLocalMaterialClick(view: View) {
        val activity = hostActivity as AppCompatActivity
        // needSave and firstType keep their default values
        LocalMaterialActivity.start(activity,
            if (MaterialSelectManager.handleType === MatHandleType.NONE) MatHandleType.ADD else MaterialSelectManager.handleType,
            mtType = materialType)
        dismiss()
    }

    companion object {
    }
}

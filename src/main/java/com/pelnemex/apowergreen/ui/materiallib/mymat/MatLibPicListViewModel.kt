/*
 * Builds the list of built-in live backgrounds: 31 picture materials, each pointing at a numbered
 * PNG under the "bg" category.
 */
package com.pelnemex.apowergreen.ui.materiallib.mymat

import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.base.viewmodel.BaseViewModel
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.repository.MaterialRepository
import com.pelnemex.apowergreen.util.FileHelper

class MatLibPicListViewModel(repository: MaterialRepository) : BaseViewModel() {

    /**
     * 加载内置图片
     */
    fun loadLiveBackgrounds(): MutableList<MyMaterial> {
        val list = mutableListOf<MyMaterial>()
        val application = GlobalApplication
        // Directories are ensured before any path is resolved.
        FileHelper.ensureDirectories(application.getContext())
        val category = "bg"
        // The range 0..30 is inclusive and covers live_bg0.png through live_bg30.png. The index i
        // is also passed as the last constructor argument. Files are not checked for existence.
        for (i in 0..30) {
            val filename = "live_bg$i.png"
            val livePath = FileHelper.getFilePath(application.getContext(), category, filename)
            list.add(MyMaterial(livePath, false, MaterialType.PIC.ordinal, i))
        }
        return list
    }

}

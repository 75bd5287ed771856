/*
 * Turns an edited canvas bitmap into a stored picture material. The image is written to the
 * material picture folder, wrapped in a MyMaterial and saved through MyMaterialManager before the
 * caller is told.
 */
package com.pelnemex.apowergreen.ui.materialedit

import android.graphics.Bitmap
import app.helper.BitmapHelper
import app.live.MyMaterialManager
import app.manager.MatStorageManager
import app.viewmodel.BaseViewModel
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.ServerType
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.http.ApiService
import network.ApiClient

class MaterialEditViewModel : BaseViewModel() {
    private var apiService: ApiService = ApiClient.getApiService()
    fun saveBitmapAsMaterial(bitmap: Bitmap, callback: (MyMaterial) -> Unit) {
        // 保存图片并获取其路径
        val savePath = BitmapHelper.saveBitmap(
            bitmap,
            MatStorageManager.picturePath,
            "casttingo-" + System.currentTimeMillis(),
            100,
            false
        )
        // The material stores the returned path as text, is marked as a picture by
        // MaterialType.PIC's ordinal and is tagged as a free template. The callback receives this
        // same object once MyMaterialManager reports that the save is done.
        val mat = MyMaterial(savePath.toString(), false, MaterialType.PIC.ordinal)
        mat.serverType = ServerType.freeTemplate
        MyMaterialManager.getInstance().save(listOf(mat)) {
            callback.invoke(mat)
        }
    }

    companion object
}

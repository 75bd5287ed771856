/*
 * Reads and edits the live room's current scene: its background materials and their selection,
 * audio volume, visibility flags and floating layers, plus building a rounded mask bitmap. Most
 * accessors go through withCurScene, so when curSceneIndex is not below the scene count the block
 * is skipped and each getter returns its starting default (empty list, null, 0.5f, true or 0).
 * Floats share the scene's layer numbering, where float i sits at layer i + 2; getCurFloat,
 * getFloatLayerIndex, getFloatByLayer and isFloatSelected all depend on that offset. Selection is
 * kept as an isSelect flag on each material, not as a stored index.
 */
package app.live.keyboardhelper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.pelnemex.apowergreen.database.bean.WXCameraModel
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.database.bean.WXLiveScene
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import com.pelnemex.apowergreen.widget.MyLayerTouchView
import com.pelnemex.common.logger.Logger
import kotlin.math.roundToInt

object WXLiveRoomUtils {

    fun getMaterialList(room: WXLiveRoom): MutableList<WXRoomMaterial> {
        // When the scene index is out of range, this fresh empty list is returned and belongs to
        // no scene.
        var res = mutableListOf<WXRoomMaterial>()
        withCurScene(room) {
            res = it.curWXLiveBgModel.curWxRoomMaterialList
        }
        return res
    }

    fun getSelectedMaterial(room: WXLiveRoom): WXRoomMaterial? {
        var res: WXRoomMaterial? = null
        withCurScene(room) {
            val list = it.curWXLiveBgModel.curWxRoomMaterialList
            // The loop keeps overwriting res, so if several materials are flagged the last flagged
            // one wins.
            list?.forEach { material ->
                if (material.isSelect) {
                    res = material
                }
            }
        }
        return res
    }

    /**
     * 获取选中状态游标
     */
    fun getSelectedMaterialIndex(room: WXLiveRoom): Int? {
        var res: Int? = null
        withCurScene(room) {
            val list = it.curWXLiveBgModel.curWxRoomMaterialList
            list?.forEach { material ->
                if (material.isSelect) {
                    // indexOf finds the first element equal to the flagged material.
                    res = it.curWXLiveBgModel.curWxRoomMaterialList.indexOf(material)
                }
            }
            // Side effect: with none flagged, the first material is marked selected and 0
            // returned, e.g. [a, b] unflagged gives a.isSelect = true and 0; null comes back only
            // for an empty list or a missing scene.
            if (res == null && it.curWXLiveBgModel.curWxRoomMaterialList.size > 0) {
                res = 0
                it.curWXLiveBgModel.curWxRoomMaterialList[0].isSelect = true
            }
        }
        return res
    }


    /**
     * 选中第几个
     */
    fun selectMaterial(room: WXLiveRoom, index: Int) {
        withCurScene(room) {
            // Every flag is rewritten, so one material ends selected when index is in range and
            // none when it is outside, e.g. -1 clears all.
            it.curWXLiveBgModel.curWxRoomMaterialList?.forEach { material ->
                val isSelect =
                    it.curWXLiveBgModel.curWxRoomMaterialList?.indexOf(material) == index
                material.isSelect = isSelect
            }
        }
    }

    /**
     * 获取音量
     */
    fun getAudioVolume(room: WXLiveRoom): Float {
        // Default volume returned when there is no current scene.
        var res = 0.5f
        withCurScene(room) {
            res = it.curWXLiveBgModel.curAudio
        }
        return res
    }

    /**
     * 设置音量
     */
    fun setAudioVolume(room: WXLiveRoom, volume: Float) {
        withCurScene(room) {
            it.curWXLiveBgModel.curAudio = volume
        }
    }

    /**
     * 获取是否展示背景
     */
    fun isBgShown(room: WXLiveRoom): Boolean {
        // Background counts as shown when there is no current scene.
        var res = true
        withCurScene(room) {
            res = it.curWXLiveBgModel.isShow
        }
        return res
    }


    /**
     * 设置是否展示背景
     */
    fun setBgShown(room: WXLiveRoom, isShow: Boolean) {
        withCurScene(room) {
            it.curWXLiveBgModel.isShow = isShow
        }
    }



    /**
     * 是否展示相机
     */

    fun isCameraShown(room: WXLiveRoom): Boolean {
        // Read from the scene's camera model; true when there is no current scene.
        var res = true
        withCurScene(room) {
            res = it.curWXCameraModel.isShow
        }
        return res
    }


    fun isVideoSuffix(suf: String): Boolean {
        // Suffix is matched without a dot and ignoring case, so "MP4" passes and ".mp4" does not.
        return "mp4".equals(suf, true) || "mov".equals(suf, true)
    }

    fun isImageSuffix(suf: String): Boolean {
        return "jpg".equals(suf, true)
                || "JPEG".equals(suf, true)
                || "png".equals(suf, true)
                || "heic".equals(suf, true)
    }

    fun withCurScene(liveRoom: WXLiveRoom, block: (WXLiveScene) -> Unit) {
        // The block runs synchronously only for an index below the list size; otherwise an error
        // is logged and callers keep their defaults.
        if (liveRoom.curSceneIndex < liveRoom.curWXLiveSceneList.size) {
            block.invoke(liveRoom.curWXLiveSceneList[liveRoom.curSceneIndex])
        } else {
            Logger.e("WXLiveRoomUtils", "curSceneIndex out of index : ${liveRoom.curSceneIndex}")
        }
    }

    fun withCurCameraModel(liveRoom: WXLiveRoom, block: (WXCameraModel) -> Unit) {
        // Same guard as withCurScene, but the block receives only the scene's camera model.
        if (liveRoom.curSceneIndex < liveRoom.curWXLiveSceneList.size) {
            block.invoke(liveRoom.curWXLiveSceneList[liveRoom.curSceneIndex].curWXCameraModel)
        } else {
            Logger.e("WXLiveRoomUtils", "curSceneIndex out of index : ${liveRoom.curSceneIndex}")
        }
    }

    /**
     * 是否有下一步
     */
    fun hasNextScene(room: WXLiveRoom): Boolean {
        // With 3 scenes this is true at index 0 and 1 and false at 2; an empty list gives size - 1
        // = -1, so false.
        return room.curSceneIndex < room.curWXLiveSceneList.size - 1
    }

    /**
     * 是否有上一步
     */
    fun hasPrevScene(room: WXLiveRoom): Boolean {
        return room.curSceneIndex > 0
    }

    fun getCurFloat(room: WXLiveRoom): WXLiveFloat? {
        var res: WXLiveFloat? = null
        withCurScene(room) {
            Logger.d("WXLiveRoomUtils","getCurFloat index:${it.curLayerIndex}")

            // 浮层从第2层开始
            if(it.curLayerIndex >= 2 && it.curLayerIndex - 2 < it.curWXLiveFloatList.size){
                // Layer 3 maps to float index 1; layers 0 and 1 are not floats and leave res null.
                res = it.curWXLiveFloatList[it.curLayerIndex - 2]
            }
        }
        return res
    }

    fun getFloatIndex(room: WXLiveRoom, wlf: WXLiveFloat): Int {
        // 0 is returned both for the first float and for a float not in the list.
        var res = 0
        withCurScene(room) {
            if(it.curWXLiveFloatList.contains(wlf)){
                res = it.curWXLiveFloatList.indexOf(wlf)
            }
        }
        return res
    }

    /**
     * 获取浮层所在图层索引（浮层从第2层开始）
     */
    fun getFloatLayerIndex(room: WXLiveRoom, wlf: WXLiveFloat): Int {
        var res = 0
        withCurScene(room) {
            if(it.curWXLiveFloatList.contains(wlf)){
                // An absent float yields 0, which never collides with a float layer since those
                // start at 2.
                res = it.curWXLiveFloatList.indexOf(wlf) + 2
            }
        }
        return res
    }

    fun getFloatByLayer(room: WXLiveRoom,layer: Int): WXLiveFloat? {

        if(layer < 2){
            return null
        }

        // Layer 2 maps to float 0; the lookup runs on the copy from getFloatList.
        var targetIndex = layer - 2
        val floatList = getFloatList(room)
        if(floatList.isNotEmpty() && targetIndex < floatList.size) {
            return floatList[targetIndex]
        }
        return null
    }




    fun isFloatSelected(room: WXLiveRoom, wlf: WXLiveFloat): Boolean {
        var res = false
        withCurScene(room) {
            Logger.d("WXLiveRoomUtils","isSelectFloat: cur:${it.curLayerIndex}, index:${it.curWXLiveFloatList.indexOf(wlf)}")
            // Selected when the scene's current layer equals this float's list index plus 2.
            res = it.curLayerIndex == it.curWXLiveFloatList.indexOf(wlf) + 2
        }
        return res
    }

    /**
     * 获取浮层中选中的素材游标
     */
    fun getFloatSelectedIndex(wlf: WXLiveFloat): Int? {
        var res: Int? = null
        // Same rule as getSelectedMaterialIndex, applied to the float's own materials, including
        // marking the first one when none is flagged.
        wlf.curWxRoomMaterialList.forEach { material ->
            if (material.isSelect) {
                res = wlf.curWxRoomMaterialList.indexOf(material)
            }
        }
        if (res == null && wlf.curWxRoomMaterialList.size > 0) {
            res = 0
            wlf.curWxRoomMaterialList[0].isSelect = true
        }
        return res
    }


    fun getFloatList(room: WXLiveRoom): MutableList<WXLiveFloat> {
        // A new list is filled, so adding to or removing from the result leaves the scene's float
        // list unchanged.
        val res: MutableList<WXLiveFloat> = mutableListOf()
        withCurScene(room) {
            res.addAll(it.curWXLiveFloatList)
        }
        return res
    }

    fun createMaskBitmap(w: Float?, h: Float?): Bitmap {
        Logger.d("WXLiveRoomUtils","getMaskBtm:$w, $h")
        // Width is fixed at 1080 and height scales to keep h/w, e.g. w=720, h=1280 gives 1920 and
        // h=960 gives 1440; null or zero inputs keep 1920.
        val tgtW = 1080
        var tgtH = 1920
        if (w != null && h != null && w != 0f && h != 0f) {
            val wxH = h / w * tgtW
            tgtH = wxH.roundToInt()
        }
        // ALPHA_8 stores alpha only, so the white fill becomes an opaque rounded rectangle over a
        // transparent background, usable as a mask.
        val bitmap = Bitmap.createBitmap(tgtW, tgtH, Bitmap.Config.ALPHA_8)
        val canvas = Canvas(bitmap)
        val rectF = RectF(0f, 0f, tgtW.toFloat(), tgtH.toFloat())
        val paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        canvas.drawColor(Color.TRANSPARENT)
        // Both corner radii come from MyLayerTouchView, so the mask's corners follow that view's
        // setting.
        canvas.drawRoundRect(rectF,MyLayerTouchView.getCornerRadius(),MyLayerTouchView.getCornerRadius(),paint)
        return bitmap
    }
}

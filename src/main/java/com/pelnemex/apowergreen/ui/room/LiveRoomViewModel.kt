package com.pelnemex.apowergreen.ui.room

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.Uri
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.live.WXLiveRoomManager
import app.live.keyboardhelper.LiveRoomFloatLayerHelper
import app.live.keyboardhelper.LiveRoomKeyboardHelper
import app.live.keyboardhelper.LiveRoomWifiControlHelper
import app.live.keyboardhelper.RecordHelper
import app.live.keyboardhelper.WXLiveRoomUtils
import app.manager.VipManager
import com.blankj.utilcode.util.UriUtils
import com.lansosdk.box.LSOCamLayer
import com.lansosdk.box.LSOGreenMattingType
import com.lansosdk.box.OnAddPathListener
import com.lansosdk.videoeditor.LSOCameraLive
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.CameraShape
import com.pelnemex.apowergreen.bean.MatHandleType
import com.pelnemex.apowergreen.bean.MyMatType
import com.pelnemex.apowergreen.database.bean.WXLiveFloat
import com.pelnemex.apowergreen.database.bean.WXLiveRoom
import com.pelnemex.apowergreen.database.bean.WXRoomMaterial
import com.pelnemex.apowergreen.ui.mymaterial.MyMaterialActivity
import com.pelnemex.apowergreen.ui.room.adapter.FilterItemAdapter
import com.pelnemex.apowergreen.ui.room.adapter.FloatItemAdapter
import com.pelnemex.apowergreen.ui.room.adapter.SceneItemAdapter
import com.pelnemex.apowergreen.widget.MyLayerTouchView
import com.pelnemex.common.logger.Logger
import event.LiveCoverUpdateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * State and actions of the live room: the room and its scenes (greenDAO), the camera layer, the
 * background and float layers on the [LSOCameraLive] view, volume and recording. Layer indices:
 * 0 = background, 1 = camera, 2+ = floats of the current scene.
 */
class LiveRoomViewModel : ViewModel() {

    lateinit var liveRoom: WXLiveRoom
    lateinit var cameraLive: LSOCameraLive
    @set:JvmName("assignTouchView")
    lateinit var touchView: MyLayerTouchView
    var floatAdapter: FloatItemAdapter = FloatAdapterProvider()
    var sceneAdapter: SceneItemAdapter = SceneAdapterProvider()

    val selectLayerIndex = ObservableField(0)
    val layerIndexField get() = selectLayerIndex
    val floatLayerHelper = LiveRoomFloatLayerHelper()
    val layerMapper get() = floatLayerHelper
    val recorder = RecordHelper(this)
    val liveHelper = LiveRoomWifiControlHelper(this)
    val sceneBridge = LiveRoomKeyboardHelper(this)
    val audioManager: AudioManager by lazy {
        GlobalApplication.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /** Music stream volume in percent (the volume seek bar). */
    var volumePercent = 0
    private var lastVolume = -1
    var showClearView = true
    var showPushView = true
    var showRecordView = true
    var showControlView = false
    var isFloatListVisible = false
    /** Whether a change of the selected layer opens that layer's popup. */
    var isNeedShowWindow = true
    /** Screen height and width: the bounds the keyboard keeps a moved layer in. */
    val defaultVolume: Float by lazy(ScreenHeightProvider)
    val minVolume: Float by lazy(ScreenWidthProvider)
    /** Reference width of a float layer (its default width). */
    val adapterWidth: Float get() = minVolume / 2f

    private var host: WeakReference<LiveRoomActivity>? = null
    private var needSave = false
    private var changingScene = false
    private var isVip = false

    fun getSceneCallback(): RecordHelper = recorder
    fun getLastVolume() = lastVolume
    fun setLastVolume(volume: Int) { lastVolume = volume }
    fun isShowWindowFlag() = showControlView

    fun initRoom(id: Long) {
        liveRoom = (if (id != -1L) WXLiveRoomManager.findRoomById(id) else null)
            ?: WXLiveRoomManager.createDefaultRoom()
        if (liveRoom.curSceneIndex >= liveRoom.curWXLiveSceneList.size) liveRoom.curSceneIndex = 0
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
        volumePercent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    fun markSaveRequested() { needSave = true }

    /** A keyboard or remote command: layer changes it makes open no popup. */
    fun markLivePull() { isNeedShowWindow = false }

    fun saveRoom() {
        liveRoom = WXLiveRoomManager.saveRoom(liveRoom)
        needSave = false
    }

    /** Saves the room with a thumbnail of the current picture, then tells the room list. */
    suspend fun saveCover() {
        val cover = runCatching { cameraLive.capture() }.getOrNull()
        withContext(NonCancellable + Dispatchers.IO) {
            if (cover != null) {
                val dir = File(GlobalApplication.context.filesDir, "cover").apply { mkdirs() }
                val file = File(dir, "room_${liveRoom.wxLiveRoomId ?: 0}_${System.currentTimeMillis()}.jpg")
                FileOutputStream(file).use { cover.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                liveRoom.thumbImageLocalPath?.let { if (it.isNotEmpty()) UriUtils.uri2File(Uri.parse(it))?.delete() }
                liveRoom.thumbImageLocalPath = UriUtils.file2Uri(file).toString()
                liveRoom.updateThumbnailTime = System.currentTimeMillis()
            }
            saveRoom()
            EventBus.getDefault().post(LiveCoverUpdateEvent(liveRoom))
        }
    }

    /** Analytics key of the last room action. */
    fun setCurrentSceneKey(key: String) {
        Logger.d(TAG, "event:$key")
    }

    fun refreshVipState() {
        isVip = VipManager.isVip()
        Logger.d(TAG, "vip:$isVip")
    }

    fun setLiveStarted(started: Boolean) { showPushView = !started }

    fun setChangingScene(changing: Boolean) { changingScene = changing }

    // ---------------- adapters and scenes ----------------

    fun initFloatAdapter(adapter: FloatItemAdapter) {
        floatAdapter = adapter
        adapter.setItemClickListener { index ->
            markSaveRequested()
            selectLayer(index)
        }
        adapter.setVisibilityChangeListener { index, show ->
            markSaveRequested()
            when (index) {
                0 -> setBgLayerVisibility(show)
                1 -> setCameraVisible(show)
                else -> setFloatVisibility(index, show)
            }
        }
    }

    fun initSceneAdapter(adapter: SceneItemAdapter, activity: LiveRoomActivity) {
        sceneAdapter = adapter
        host = WeakReference(activity)
        adapter.setList(liveRoom.curWXLiveSceneList)
        adapter.selectScene(liveRoom.curSceneIndex)
        adapter.setItemClickListener { position ->
            markSaveRequested()
            changeScene(position, ActivityPreviewAction(activity))
        }
    }

    /** Moves a scene in the room's list; the current scene stays current. */
    fun swapScene(from: Int, to: Int) {
        val scenes = liveRoom.curWXLiveSceneList
        if (from !in scenes.indices || to !in scenes.indices) return
        val current = scenes[liveRoom.curSceneIndex]
        scenes.add(to, scenes.removeAt(from))
        scenes.forEachIndexed { i, scene -> scene.index = i + 1 }
        liveRoom.curSceneIndex = scenes.indexOf(current)
        sceneAdapter.selectScene(liveRoom.curSceneIndex)
        markSaveRequested()
    }

    fun prevScene(callback: (() -> Unit)?) {
        if (WXLiveRoomUtils.hasPrevScene(liveRoom)) changeScene(liveRoom.curSceneIndex - 1, callback)
    }

    fun nextScene(callback: (() -> Unit)?) {
        if (WXLiveRoomUtils.hasNextScene(liveRoom)) changeScene(liveRoom.curSceneIndex + 1, callback)
    }

    private fun changeScene(index: Int, callback: (() -> Unit)?) {
        if (changingScene || index == liveRoom.curSceneIndex || index !in liveRoom.curWXLiveSceneList.indices) return
        setChangingScene(true)
        viewModelScope.launch { changeSceneContinuation(this@LiveRoomViewModel, index, callback) }
    }

    /** Adds a scene (at most [MAX_SCENES]) and switches to it. The VIP limit is checked by the caller. */
    fun addScene(callback: (() -> Unit)?) {
        if (changingScene || liveRoom.curWXLiveSceneList.size >= MAX_SCENES) return
        val scene = WXLiveRoomManager.createScene(liveRoom)
        liveRoom.curWXLiveSceneList.add(scene)
        sceneAdapter.addScene(scene)
        markSaveRequested()
        changeScene(liveRoom.curWXLiveSceneList.size - 1, callback)
    }

    fun deleteScene(callback: (() -> Unit)?) {
        if (changingScene || liveRoom.curWXLiveSceneList.size < 2) return
        setChangingScene(true)
        markSaveRequested()
        viewModelScope.launch { deleteSceneContinuation(this@LiveRoomViewModel, callback) }
    }

    fun setSceneName(scene: com.pelnemex.apowergreen.database.bean.WXLiveScene, name: String) {
        scene.sceneName = name
        markSaveRequested()
        saveRoom()
    }

    /** Builds the current scene's layers, then runs [callback] on the main thread. */
    fun initAfterChangeScene(callback: (() -> Unit)?) {
        viewModelScope.launch {
            applyScene()
            InitAfterChangeSceneAction(this@LiveRoomViewModel, callback).invoke()
        }
    }

    fun loadScene() {
        viewModelScope.launch { applyScene() }
    }

    private suspend fun applyScene() {
        var floats: List<WXLiveFloat> = emptyList()
        WXLiveRoomUtils.withCurScene(liveRoom) { scene ->
            // The layer helper tells floats apart by order, so each float of the scene gets its own.
            scene.curWXLiveFloatList.forEachIndexed { i, f -> f.order = i + 1 }
            floats = scene.curWXLiveFloatList.toList()
        }
        applyCameraModel()
        refreshBgLayer()
        WXLiveRoomUtils.withCurScene(liveRoom) { scene ->
            viewModelScope.launch { LaunchFloatListCoroutine(scene, this@LiveRoomViewModel) }
        }
        initFloatLayerContinuation(floats, this, null)
        hideEmptyFloatLayers()
    }

    fun clearAllLayers() {
        WXLiveRoomUtils.withCurScene(liveRoom) { scene ->
            scene.curWXLiveFloatList.forEach { f -> layerMapper.getLayer(f)?.let { cameraLive.removeLayer(it) } }
        }
        touchView.clearSelection()
    }

    // ---------------- camera ----------------

    fun setLayerView(view: LSOCameraLive) { cameraLive = view }

    fun setTouchView(view: MyLayerTouchView) { touchView = view }

    fun initAfterCameraInit() {
        WXLiveRoomUtils.withCurScene(liveRoom) { scene ->
            viewModelScope.launch { LaunchFloatListCoroutine(scene, this@LiveRoomViewModel) }
        }
        host?.get()?.let { viewModelScope.launch { initCameraDelay(it) } }
    }

    /** Gives the camera model its default box the first time, then applies it to the layer. */
    fun initCameraLayer() {
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            if (camera.layerWidth == 0f || camera.layerHeight == 0f) WXLiveRoomUtils.withCurScene(liveRoom, CameraLayoutReset)
        }
    }

    fun onCameraResumed() {
        if (::liveRoom.isInitialized && cameraLive.cameraLayer != null) applyCameraModel()
    }

    private fun applyCameraModel() {
        val layer = cameraLive.cameraLayer ?: return
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            CameraSwitchAction(camera.frontCamera, this).invoke(camera)
            layer.setLayerMirror(if (cameraLive.isFrontCamera) !camera.mirror else camera.mirror, false)
            layer.setBeautyLevel(camera.beauty)
            applyGreenMatting(layer, camera.greenMatting, camera.greenMattingLevel)
            cameraLive.filter = FilterItemAdapter.loadFilterItems(cameraLive.context).getOrNull(camera.filterIndex)?.filter
            layer.setVisibility(camera.isShow)
        }
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { setCameraShape(it.cameraShape) }
    }

    private fun applyGreenMatting(layer: LSOCamLayer, on: Boolean, level: Int) {
        if (on) {
            layer.setGreenMattingType(LSOGreenMattingType.GREEN_MATTING)
            layer.setGreenMattingLevel(level)
        } else {
            layer.cancelGreenMatting()
        }
    }

    fun setFrontCameraVisible(front: Boolean) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom, CameraSwitchAction(front, this))
    }

    fun setCameraVisible(visible: Boolean) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom, CameraVisibilitySetter(visible))
        cameraLive.cameraLayer?.setVisibility(visible)
        if (!visible) touchView.clearSelection()
        touchView.refresh()
    }

    /** shape is a [CameraShape] ordinal: Big fills the picture, the small ones use the stored box. */
    fun setCameraShape(shape: Int) {
        WXLiveRoomUtils.withCurScene(liveRoom, CameraShapeSetter(shape))
        val layer = cameraLive.cameraLayer ?: return
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            if (shape == CameraShape.Big.ordinal) {
                layer.cancelMaskBitmap()
                layer.setScaledValue(layer.compWidth.toFloat(), layer.compHeight.toFloat())
                layer.setPosition(layer.compWidth / 2f, layer.compHeight / 2f)
                touchView.clearSelection()
            } else {
                if (camera.layerWidth == 0f) WXLiveRoomUtils.withCurScene(liveRoom, CameraLayoutReset)
                layer.setScaledValue(camera.layerWidth, camera.layerHeight)
                layer.setPosition(camera.positionX, camera.positionY)
                if (shape == CameraShape.SmallRound.ordinal) {
                    layer.setMaskBitmapWithRecycle(WXLiveRoomUtils.createMaskBitmap(camera.layerWidth, camera.layerHeight), true)
                } else {
                    layer.cancelMaskBitmap()
                }
                host?.get()?.let { CameraShapeListener(it).invoke(camera) }
            }
        }
        touchView.refresh()
    }

    fun setCameraSize(progress: Int) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom, SizeSeekBarListener(progress, this))
    }

    /** Layer scale (0.3–1) of the stored camera size. */
    fun getScaleOf(): Float {
        val scale = Ref.FloatRef()
        WXLiveRoomUtils.withCurCameraModel(liveRoom, CameraScaleSetter(scale))
        return scale.element
    }

    /** Stores the camera size given as a layer width; returns the stored camera scale. */
    fun setHumanWinSize(width: Float): Float {
        val original = cameraLive.cameraLayer?.originalWidth ?: 0
        if (original <= 0) return 0f
        val ref = Ref.FloatRef()
        WXLiveRoomUtils.withCurScene(liveRoom, SceneCameraScaleSetter(width / original, ref))
        return ref.element
    }

    /** Stores the camera layer's position and size in the camera model. */
    fun syncCameraPosition() {
        WXLiveRoomUtils.withCurScene(liveRoom, LayerPositionCopier(cameraLive.cameraLayer))
    }

    fun resetCameraLayer() = syncCameraPosition()

    fun toggleMirror(view: ImageView) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            camera.mirror = !camera.mirror
            cameraLive.cameraLayer?.setLayerMirror(if (cameraLive.isFrontCamera) !camera.mirror else camera.mirror, false)
            view.setImageResource(if (camera.mirror) R.drawable.ic_switch_on else R.drawable.ic_green_matting_off)
        }
    }

    fun setBeauty(progress: Int, max: Int) {
        if (max > 0) WXLiveRoomUtils.withCurCameraModel(liveRoom, BeautyLevelSetter(progress, max, this))
    }

    fun setMattingLevel(level: Int) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            camera.greenMattingLevel = level
            cameraLive.cameraLayer?.setGreenMattingLevel(level)
        }
    }

    fun toggleGreenMatting(view: ImageView) {
        WXLiveRoomUtils.withCurCameraModel(liveRoom) { camera ->
            camera.greenMatting = !camera.greenMatting
            cameraLive.cameraLayer?.let { applyGreenMatting(it, camera.greenMatting, camera.greenMattingLevel) }
            view.setImageResource(if (camera.greenMatting) R.drawable.ic_switch_on else R.drawable.ic_green_matting_off)
        }
    }

    fun selectFilter(adapter: FilterItemAdapter, index: Int) {
        if (index in adapter.data.indices) WXLiveRoomUtils.withCurCameraModel(liveRoom, FilterSelector(adapter, index, this))
    }

    fun saveCameraModel() {
        syncCameraPosition()
        markSaveRequested()
        saveRoom()
    }

    // ---------------- layer selection ----------------

    fun selectLayer(index: Int, force: Boolean = true) {
        isNeedShowWindow = true
        floatAdapter.setLayer(index)
        setSelectLayerIndexDefaults(index, force)
    }

    fun setSelectLayerIndexDefaults(index: Int, notifySame: Boolean = true) {
        WXLiveRoomUtils.withCurScene(liveRoom, LayerIndexSetter(index, this, notifySame))
    }

    /** A float row was selected: its layer gets the touch frame. */
    fun setSelectLayerIndexValue(index: Int) {
        val float = WXLiveRoomUtils.getFloatByLayer(liveRoom, index)
        val layer = layerMapper.getLayer(float)
        if (float != null && layer != null && float.isShow) touchView.selectLayer(layer) else touchView.clearSelection()
    }

    fun clearSelectLayer() = touchView.clearSelection()

    /** A float layer was touched in the picture: its row becomes the selection, no popup opens. */
    fun setSelectFloat(float: WXLiveFloat?) {
        float ?: return
        val index = WXLiveRoomUtils.getFloatLayerIndex(liveRoom, float)
        if (index < 2) return
        isNeedShowWindow = false
        floatAdapter.setLayer(index)
        setSelectLayerIndexDefaults(index, false)
    }

    fun refreshSelectLayer() = touchView.refresh()

    /** Floats without material show only while selected. */
    fun hideEmptyFloatLayers() {
        WXLiveRoomUtils.getFloatList(liveRoom).forEach { f ->
            val layer = layerMapper.getLayer(f) ?: return@forEach
            if (f.curWxRoomMaterialList.isEmpty()) layer.setVisibility(f.isShow && WXLiveRoomUtils.isFloatSelected(liveRoom, f))
        }
    }

    fun toggleLayerVisibility() = sceneBridge.toggleLayerVisibility()

    fun setBgLayerVisibility(show: Boolean) {
        WXLiveRoomUtils.setBgShown(liveRoom, show)
        cameraLive.setBackGroundVisible(show)
    }

    fun setFloatVisibility(index: Int, show: Boolean) {
        val float = WXLiveRoomUtils.getFloatByLayer(liveRoom, index) ?: return
        float.isShow = show
        layerMapper.getLayer(float)?.setVisibility(show)
        if (!show) touchView.clearSelection()
        touchView.refresh()
    }

    /** Shows the selected background material (picture or video with the room's volume). */
    fun refreshBgLayer() {
        val material = WXLiveRoomUtils.getSelectedMaterial(liveRoom)
            ?: WXLiveRoomUtils.getSelectedMaterialIndex(liveRoom)?.let { WXLiveRoomUtils.getMaterialList(liveRoom)[it] }
        cameraLive.setBackGroundPath(material?.path?.let(::filePath), WXLiveRoomUtils.getAudioVolume(liveRoom))
        cameraLive.setBackGroundVisible(WXLiveRoomUtils.isBgShown(liveRoom))
    }

    // ---------------- float layers ----------------

    fun addLiveFloat(activity: Activity, adapter: FloatItemAdapter, isMain: Boolean) {
        markSaveRequested()
        val float = WXLiveRoomManager.createEmptyFloat()
        float.isShow = true
        isNeedShowWindow = true
        adapter.addLiveFloat(float)
        WXLiveRoomUtils.withCurScene(liveRoom, AddFloatLayerAction(float, this))
        float.order = WXLiveRoomUtils.getFloatList(liveRoom).size
        viewModelScope.launch { handleAddLayerWaitAsync(float, "", isMain) }
    }

    /** Removes a float, its layer and its rows; the last float of a scene stays. */
    fun removeFloatLayer(float: WXLiveFloat?, adapter: FloatItemAdapter) {
        float ?: return
        if (WXLiveRoomUtils.getFloatList(liveRoom).size <= 1) return
        markSaveRequested()
        val index = WXLiveRoomUtils.getFloatLayerIndex(liveRoom, float)
        layerMapper.getLayer(float)?.let { cameraLive.removeLayer(it) }
        layerMapper.removeLayer(float)
        touchView.clearSelection()
        WXLiveRoomUtils.withCurScene(liveRoom) { it.curWXLiveFloatList.remove(float) }
        WXLiveRoomManager.deleteFloat(float)
        val next = (index - 1).coerceAtLeast(2)
        adapter.deleteLiveFloat(float, next)
        isNeedShowWindow = false
        setSelectLayerIndexDefaults(next, false)
    }

    fun updateFloatLayer(layer: LSOCamLayer) = syncLayerPosition(layer, layerMapper.getLiveFloat(layer))

    fun syncLayerPosition(layer: LSOCamLayer, float: WXLiveFloat?) {
        float ?: return
        float.positionX = layer.positionX
        float.positionY = layer.positionY
        float.layerWidth = layer.layerWidth
        float.layerHeight = layer.layerHeight
        float.rotate = layer.rotation
    }

    /** A new float's layer: [adapterWidth] wide, in the middle of the picture. */
    fun syncLayerPositionDefaults(layer: LSOCamLayer) {
        val w = adapterWidth
        val h = if (layer.originalWidth > 0) w * layer.originalHeight / layer.originalWidth else w
        layer.setScaledValue(w, h)
        layer.setPosition(layer.compWidth / 2f, layer.compHeight / 2f)
        syncLayerPosition(layer, layerMapper.getLiveFloat(layer))
    }

    /** A float with a stored place keeps its width, position and rotation; the height follows the new material. */
    fun resetNormalLayerSize(layer: LSOCamLayer, path: String, isMain: Boolean) {
        val float = layerMapper.getLiveFloat(layer) ?: return
        val w = float.layerWidth.takeIf { it > 0f } ?: adapterWidth
        val h = if (layer.originalWidth > 0) w * layer.originalHeight / layer.originalWidth else float.layerHeight
        layer.setScaledValue(w, h)
        layer.setPosition(float.positionX, float.positionY)
        layer.setRotation(float.rotate)
        syncLayerPosition(layer, float)
        Logger.d(TAG, "resetNormalLayerSize:$path")
        if (isMain) touchView.post { touchView.selectLayer(cameraLive, layer) }
    }

    fun bindLayer(float: WXLiveFloat, layer: LSOCamLayer) {
        layer.userObject = float
        layerMapper.addLayer(float, layer)
        touchView.post { touchView.bindLayer(cameraLive, layer) }
    }

    /** The frame around a newly placed layer goes after a moment. */
    fun startRemoveOutline() {
        viewModelScope.launch {
            delay(1500)
            touchView.clearSelection()
        }
    }

    /** Replaces the float's layer with one showing [path] and waits until the view has added it. */
    suspend fun handleAddLayerWaitAsync(float: WXLiveFloat, path: String, isMain: Boolean): Boolean {
        val result = Ref.ObjectRef<Boolean>()
        withContext(Dispatchers.Main) {
            layerMapper.getLayer(float)?.let { cameraLive.removeLayer(it) }
            layerMapper.removeLayer(float)
            val listener: OnAddPathListener = AddLayerListener(float, this@LiveRoomViewModel, path, isMain, File(path).name, result)
            cameraLive.addGreenFileAsync(filePath(path), listener)
        }
        while (result.element == null) delay(20)
        return result.element
    }

    // ---------------- materials ----------------

    fun setBgMaterials(list: List<WXRoomMaterial>) {
        WXLiveRoomUtils.withCurScene(liveRoom) { it.curWXLiveBgModel.curWxRoomMaterialList = list.toMutableList() }
        refreshBgLayer()
    }

    /** Add (-1) or replace (position) background material: the picker opens. */
    fun openBgMaterialPage(activity: Activity, position: Int, list: List<WXRoomMaterial>) {
        openMaterialPicker(activity, position, null)
    }

    fun setBgFloatMaterials(float: WXLiveFloat, list: List<WXRoomMaterial>, selectPosition: Int) {
        WXLiveRoomUtils.withCurScene(liveRoom, AddFloatToSceneAction(float))
        float.curWxRoomMaterialList = list.toMutableList()
        handleFloatMaterialChange(float, list, selectPosition)
    }

    /** Add (-1) or replace (position) material of [float]: the picker opens. */
    fun handleFloatMaterialChange(activity: Activity, float: WXLiveFloat, position: Int, list: List<WXRoomMaterial>) {
        openMaterialPicker(activity, position, float)
    }

    /** Shows material [index] of [float] (of [list] if given). */
    fun handleFloatMaterialChange(float: WXLiveFloat, list: List<WXRoomMaterial>?, index: Int) {
        val path = (list ?: float.curWxRoomMaterialList).getOrNull(index)?.path ?: ""
        markSaveRequested()
        viewModelScope.launch { handleAddLayerWaitAsync(float, path, true) }
    }

    /** Opens my materials to pick for the room; a confirmed pick comes back to the room's popup. */
    private fun openMaterialPicker(activity: Activity, position: Int, float: WXLiveFloat?) {
        MyMaterialActivity.start(
            activity, MyMatType.HANDLE, if (position == -1) MatHandleType.ADD else MatHandleType.REPLACE,
            liveRoom.wxLiveRoomId ?: 0L, position, float
        )
    }

    /** A material's path as the layers take it: a uri (content:// as materials are stored, file:// as the picker gives) resolved to its file. */
    private fun filePath(path: String) = if (Uri.parse(path).scheme != null) UriUtils.uri2File(Uri.parse(path))?.absolutePath ?: path else path

    // ---------------- volume and recording ----------------

    /** Music stream volume, in percent. */
    fun setVolume(percent: Int) {
        volumePercent = percent.coerceIn(0, 100)
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (volumePercent * max / 100f).roundToInt(), 0)
    }

    /** Volume (0–1) of the background video. */
    fun setVolume(volume: Float) {
        val v = volume.coerceIn(0f, 1f)
        WXLiveRoomUtils.setAudioVolume(liveRoom, v)
        cameraLive.mediaPlayer?.setVolume(v, v)
        markSaveRequested()
    }

    suspend fun startRecordTimer() {
        host?.get()?.let { recordTimerCoroutine(it) }
    }

    companion object {
        private const val TAG = "LiveRoomViewModel"
        private const val MAX_SCENES = 20
        var defaultCameraX = 0f
        var defaultCameraY = 0f
        var defaultCameraWidth = 0f
        var defaultCameraHeight = 0f
        val ratioB get() = defaultCameraWidth
        val ratioC get() = defaultCameraHeight
        val ratioD get() = defaultCameraX
        val ratioE get() = defaultCameraY
    }
}

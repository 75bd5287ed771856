/*
 * Keeps the signed-in user's image and video materials in a local database and mirrors them with a
 * server-side copy. New items are stored locally, then uploaded to OSS storage and registered with
 * the API; if either step fails, the item is recorded in UploadFailManager. A later
 * initServerMaterialData call retries those failures, including pending server deletes, before
 * pulling every server page for images and then videos. Each server page is merged into local rows
 * by server id on a background coroutine, and a MaterialAsyncSaveEvent is posted after each merged
 * batch. Local reads are filtered by the current user id and return null when no user is signed
 * in.
 */
package app.live

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.helper.OssUploadHelper
import app.manager.MatStorageManager
import app.manager.SessionManager
import app.manager.UploadFailManager
import network.ApiClient
import app.request.launchRequest
import app.state.MaterialSyncState
import com.pelnemex.apowergreen.base.GlobalApplication
import com.pelnemex.apowergreen.bean.MaterialType
import com.pelnemex.apowergreen.bean.MaterialUploadBean
import com.pelnemex.apowergreen.bean.MyServerMaterialBean
import com.pelnemex.apowergreen.bean.ServerType
import com.pelnemex.apowergreen.bean.UploadServerBean
import com.pelnemex.apowergreen.database.MyMaterialDao
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.http.ApiService
import com.pelnemex.common.HandlerUtil
import com.pelnemex.common.Thread.ThreadManager
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.UriUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.MaterialAsyncSaveEvent
import exception.UploadException
import net.gardanex.ApiException
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat

/**
 * The constructor is private; the only instance comes from getInstance, built with the application
 * context so it does not hold onto a shorter-lived context.
 */
class MyMaterialManager private constructor(context: Context) {

    companion object {
        private const val TAG = "MyMaterialManager"
        private const val KEY_REFRESH = "keyMyMaterialRefresh"
        /**
         * One hour in milliseconds; refreshIfStale waits at least this long after a sync starts
         * before it starts another.
         */
        private const val REFRESH_INTERVAL = 3600000L

        @Volatile
        private var instance: MyMaterialManager? = null
        /**
         * Uses double-checked locking on the volatile field, so concurrent first calls still
         * create only one manager.
         */
        fun getInstance(): MyMaterialManager {
            if (instance == null) {
                synchronized(MyMaterialManager::class.java) {
                    if (instance == null) {
                        instance = MyMaterialManager(GlobalApplication.appContext)
                    }
                }
            }
            return instance!!
        }
    }

    private val dao: MyMaterialDao = WidgetStore.getWidgetDao(context).myMaterialDao
    /**
     * Server items gathered during a sync, which grow page by page; loadPageServerMaterial
     * compares their size with the server total to decide whether another page is needed, and
     * syncServerMaterial clears them at the start of each sync.
     */
    private var serverImages = mutableListOf<MyServerMaterialBean>()
    private var serverVideos = mutableListOf<MyServerMaterialBean>()
    /**
     * Acts as a guard: it is false while a sync is running, so repeated calls during that time do
     * nothing, and it returns to true when the coroutine ends, whether it succeeds, skips or
     * throws.
     */
    private var initialized = true
    private val apiService: ApiService = ApiClient.getApiService()

    fun initServerMaterialData() {
        if (initialized) {
            initialized = false
            // The timestamp is stored before the work starts, so the staleness interval is
            // measured from the start of the last attempt, even if that attempt failed or was
            // skipped.
            SPUtils.getInstance().put(KEY_REFRESH, System.currentTimeMillis())
            MaterialSyncState.setSynced(false)
            UploadFailManager.initData()
            GlobalScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // Without a network or a login the coroutine ends early; initialized is
                        // still reset below, so a later call can try again.
                        if (!NetWorkUtil.isConnectNet(GlobalApplication.appContext) || !SessionManager.isLoggedIn()) {
                            Logger.e(TAG, "no network, login:${SessionManager.isLoggedIn()}")
                            return@withContext
                        }
                        // Failed uploads and deletes are retried before the server list is pulled,
                        // so items registered or deleted here are reflected in the fetched pages
                        // and deleted items are not merged back.
                        reUploadData()
                        syncServerMaterial()
                    }
                    initialized = true
                    Logger.d(TAG, "initServerMaterialData onSuccess")
                } catch (e: Throwable) {
                    initialized = true
                    Logger.e(TAG, "initServerMaterialData error")
                }
            }
        }
    }

    fun refreshIfStale() {
        // If no time has been stored yet, the value read gives a large gap, so the first call
        // triggers a sync.
        val lastRefreshTime = SPUtils.getInstance().getLong(KEY_REFRESH)
        if (System.currentTimeMillis() - lastRefreshTime > REFRESH_INTERVAL) {
            initServerMaterialData()
        }
    }

    /**
     * The callback always runs on the main thread: false when no user is signed in or the list is
     * null or empty, and true once every non-null item has been stored. Per-item upload outcomes
     * are not reported through it.
     */
    fun save(list: List<MyMaterial?>?, uploadServer: Boolean = true, call: ((Boolean) -> Unit)? = null) {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            HandlerUtil.getMainHandler().post { call?.invoke(false) }
            return
        }
        list?.let {
            if (list.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    Logger.d(TAG, "save start")
                    list.forEach {
                        it ?: return@forEach
                        MatStorageManager.saveInSandBox(it)
                        // Using the current time as order makes new items sort first under the
                        // descending Order queries below.
                        it.order = System.currentTimeMillis()
                        it.userId = SessionManager.getUserId()
                        dao.insertOrReplace(it)
                        Logger.d(TAG, "save:$it")
                        if (uploadServer) {
                            // uploadFile only enqueues work on the upload pool, so this loop does
                            // not wait for network transfers.
                            uploadFile(it)
                        }
                    }
                    Logger.d(TAG, "save finished")
                    HandlerUtil.getMainHandler().post { call?.invoke(true) }
                }
            } else {
                HandlerUtil.getMainHandler().post { call?.invoke(false) }
            }
        } ?: HandlerUtil.getMainHandler().post { call?.invoke(false) }
    }

    /**
     * Does nothing when no user is signed in or the item is null; otherwise it writes the row as
     * it is.
     */
    fun updateMaterial(t: MyMaterial?) {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return
        }
        if (t == null) {
            return
        }
        dao.update(t)
    }

    fun uploadFile(myMaterial: MyMaterial) {
        Logger.d(TAG, "uploadFile:${myMaterial.originPath}")
        // A path that starts with "http" means the item already points at a server copy, so it is
        // not uploaded again.
        if (myMaterial.originPath?.isNotEmpty() == true && myMaterial.originPath?.startsWith("http") == true) {
            Logger.e(TAG, "file is uploaded")
            return
        }
        ThreadManager.getSinglePool("upload").execute {
            Logger.d(TAG, "upload thread start")
            val aliyunConfig = OssUploadHelper.getConfig(SessionManager.getUserInfo())
            // A null result means the OSS transfer failed; the item goes to the OSS failure list
            // and reUploadOssAndServer retries the whole upload later.
            val uploadBean = OssUploadHelper.upload(aliyunConfig, Uri.parse(myMaterial.path), myMaterial.type == MaterialType.PIC.ordinal)
            if (uploadBean == null) {
                UploadFailManager.addUploadOssFail(myMaterial)
                return@execute
            }
            // The registered name is a millisecond timestamp plus the original name, such as
            // 20240101120000123_a.jpg for a file named a.jpg.
            val newName = SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis()) + "_" + uploadBean.original_name
            Logger.d(TAG, newName)
            launchRequest({
                ApiClient.getApiService().uploadResource(uploadBean.resource_id, uploadBean.oss_bucket, uploadBean.oss_object, newName, uploadBean.mime_type)
            }) {
                if (it.isSuccess()) {
                    Logger.d(TAG, "uploadBitmap success:${it.data}")
                    applyRegistered(myMaterial, it.data, uploadBean)
                } else {
                    // The file is already in OSS at this point, so only the registration is queued
                    // for retry, through reUploadServer.
                    UploadFailManager.addUploadServerFail(uploadBean)
                }
            }
        }
    }

    /**
     * Rows and sandbox files are removed locally right away; the server delete runs in the
     * background, and if it fails it is recorded so reDelete can retry it on the next sync.
     */
    fun deleteMaterials(myMaterials: List<MyMaterial>) {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return
        }
        myMaterials.forEach {
            Logger.d(TAG, "delete serverId:${it.serverId}, myMaterialId:${it.myMaterialId}")
            dao.delete(it)
            MatStorageManager.deleteMaterial(it)
        }
        deleteServerFiles(myMaterials)
    }

    /**
     * Returns every row of one type for the current user, newest order first, or null when no user
     * is signed in.
     */
    fun listMaterialsByType(type: Int): List<MyMaterial>? {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return null
        }
        val qb = dao.queryBuilder()
        return qb.where(qb.and(MyMaterialDao.Properties.Type.eq(type), MyMaterialDao.Properties.UserId.eq(SessionManager.getUserId())))
            .orderDesc(MyMaterialDao.Properties.Order)
            .build().list()
    }

    fun getPicturePage(page: Int): List<MyMaterial>? {
        // Clears isSelect on each returned row, so a freshly loaded page starts with nothing
        // selected.
        return getMaterialsPage(MaterialType.PIC.ordinal, page)?.also { list ->
            list.forEach { it.isSelect = false }
        }
    }

    fun countPictures(): Int {
        val pictures = findUserMaterialsByType(MaterialType.PIC.ordinal)
        // A null result (no user) or an empty list both count as 0.
        return if (pictures == null || pictures.isEmpty()) 0 else pictures.size
    }

    fun getVideoPage(page: Int): List<MyMaterial>? {
        return getMaterialsPage(MaterialType.VIDEO.ordinal, page)?.also { list ->
            list.forEach { it.isSelect = false }
        }
    }

    fun countVideos(): Int {
        val videos = findUserMaterialsByType(MaterialType.VIDEO.ordinal)
        return if (videos == null || videos.isEmpty()) 0 else videos.size
    }

    /**
     * Follows pages recursively until the gathered count reaches the server total. For example,
     * with a total of 45 and pages of 20, sizes go 20, 40 and 45, and the third page ends it. A
     * thrown error retries the same page with retryCount plus one, and reaching 3 stops both that
     * page and any later pages. The count is passed on to following pages, so errors across
     * different pages add up.
     */
    private suspend fun loadPageServerMaterial(page: Int = 1, mimeType: String, retryCount: Int = 1) {
        Logger.d(TAG, "loadPageServerMaterial:$page, mimeType:$mimeType, retryCount$retryCount")
        if (retryCount == 3) {
            Logger.e(TAG, "retry three times !!!")
            return
        }
        try {
            val res = apiService.getMyServerMaterial(page, mimeType = mimeType)
            if (res.status == 200) {
                Logger.d(TAG, "loadPageServerMaterial success page:$page, mimeType:$mimeType, total:${res.data?.total}")
                // A total of 0 means this type has no items on the server, and nothing is merged.
                if (res.data?.total == 0) {
                    Logger.d(TAG, "load server end, mimeType:$mimeType")
                    return
                }
                res.data?.let { data ->
                    saveServerData(data.result, mimeType)
                    var size = 0
                    if (mimeType == "image") {
                        serverImages.addAll(data.result)
                        size = serverImages.size
                    } else {
                        serverVideos.addAll(data.result)
                        size = serverVideos.size
                    }
                    if (size < data.total) {
                        loadPageServerMaterial(page + 1, mimeType, retryCount)
                    } else {
                        Logger.d(TAG, "load server end, mimeType:$mimeType")
                        delay(500)
                    }
                }
            } else {
                // A non-200 status ends paging for this type without a retry; only thrown errors
                // are retried.
                Logger.e(TAG, "loadPageServerMaterial, mimeType:$mimeType, ${res.status}, ${res.message}")
            }
        } catch (throwable: Throwable) {
            Logger.e(TAG, "loadPageServerMaterial, mimeType:$mimeType error:${throwable.message}")
            loadPageServerMaterial(page, mimeType, retryCount + 1)
        }
    }

    private suspend fun syncServerMaterial() {
        Logger.d(TAG, "syncServerMaterial")
        serverImages.clear()
        serverVideos.clear()
        if (!SessionManager.isLoggedIn()) {
            return
        }
        // Images are fetched completely before videos, because each call suspends until its paging
        // ends.
        loadPageServerMaterial(mimeType = "image")
        loadPageServerMaterial(mimeType = "video")
    }

    private fun saveServerData(serverList: List<MyServerMaterialBean>, mimeType: String) {
        GlobalScope.launch {
            withContext(Dispatchers.Default) {
                // Any mimeType other than "image" is treated as video.
                val type = if (mimeType == "image") MaterialType.PIC.ordinal else MaterialType.VIDEO.ordinal
                val materials = listMaterialsByType(type)
                Logger.d(TAG, "serverList:${serverList.size}, mimeType:$mimeType")
                val list = mutableListOf<MyMaterial>()
                serverList.forEach {
                    // Items whose server delete is still pending were removed locally, so they are
                    // skipped to keep them from reappearing.
                    if (!UploadFailManager.isMaterialExistInDeleteFail(it.id)) {
                        // Reuses the local row with the same server id when one exists, so the
                        // fields below update it in place; otherwise a new blank row is filled in.
                        val myMaterial = findByServerId(materials, it.id)
                        myMaterial.originPath = it.url?.original
                        myMaterial.type = type
                        myMaterial.serverId = it.id
                        myMaterial.serverType = ServerType.freeTemplate
                        myMaterial.thumbNailOriginPath = it.url?.thumbnail
                        // Uses the server's updated_at as the sort key, so server items sort by
                        // server update time rather than by local save time.
                        myMaterial.order = it.updated_at
                        list.add(myMaterial)
                    } else {
                        Logger.e(TAG, "material is delete fail, need not add!!!")
                    }
                }
                saveLocalMaterials(list)
            }
        }
    }

    private fun saveLocalMaterials(list: List<MyMaterial?>?) {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return
        }
        list?.let {
            if (list.isNotEmpty()) {
                list.forEach {
                    it ?: return@forEach
                    it.userId = SessionManager.getUserId()
                    dao.insertOrReplace(it)
                    Logger.d(TAG, "save:$it")
                }
                Logger.d(TAG, "save finished")
                // Lets listeners reload after a batch from the server has been merged; it is not
                // posted for an empty or null list.
                EventBus.getDefault().post(MaterialAsyncSaveEvent())
            }
        }
    }

    private suspend fun reUploadData() {
        Logger.d(TAG, "reUploadData")
        // Each list is copied with toList before the loop, because the retry methods remove
        // entries from UploadFailManager while it is being iterated.
        if (UploadFailManager.ossUploadFails.toList().isNotEmpty()) {
            Logger.d(TAG, "uploadOssFailData:${UploadFailManager.ossUploadFails.toList().size}")
            UploadFailManager.ossUploadFails.toList().forEach {
                reUploadOssAndServer(it)
            }
        }

        if (UploadFailManager.serverUploadFails.toList().isNotEmpty()) {
            Logger.d(TAG, "uploadServerFailData:${UploadFailManager.serverUploadFails.toList().size}")
            UploadFailManager.serverUploadFails.toList().forEach {
                reUploadServer(it)
            }
        }

        if (UploadFailManager.deleteFails.toList().isNotEmpty()) {
            Logger.d(TAG, "uploadDeleteFailData:${UploadFailManager.deleteFails.toList().size}")
            // All pending deletes go out in one request rather than one per item.
            reDelete(UploadFailManager.deleteFails.toList())
        }
    }

    private suspend fun reDelete(materials: List<MyMaterial>) {
        Logger.d(TAG, "reDelete:${materials.size}")
        val deleteList = StringBuilder()
        // Builds a comma-separated id list, such as ids 12 and 34 giving "12,34"; the trailing
        // comma is removed below when the list is not empty.
        materials.forEach {
            deleteList.append(it.serverId)
                .append(",")
        }
        if (deleteList.isNotEmpty()) {
            deleteList.deleteCharAt(deleteList.length - 1)
        }
        Logger.d(TAG, "delete:$deleteList")
        try {
            val res = apiService.deleteResource(deleteList.toString())
            // Both codes clear the pending entries, so an item already missing on the server no
            // longer blocks the retry list.
            if (res.status == 200 || res.status == 10030) {//delete success or material not exist
                UploadFailManager.removeDeleteFail(materials)
                Logger.d(TAG, "redelete success")
            } else {
                Logger.e(TAG, "redelete ${res.status}, ${res.message}")
            }
            Logger.d(TAG, "reDelete onSuccess")
        } catch (e: Throwable) {
            Logger.e(TAG, "reDelete error ${e.message}")
        }

    }

    /** A registered upload gives the row its server id and URL. */
    private fun applyRegistered(material: MyMaterial, server: Any?, uploadBean: MaterialUploadBean) {
        // Only changes the row when the response data is an UploadServerBean. The previous
        // originPath is kept in srcUrl before originPath is replaced with the uploaded URL without
        // its query part.
        if (server is UploadServerBean) {
            material.serverId = server.id
            material.srcUrl = material.originPath
            material.originPath = MatStorageManager.stripQuery(uploadBean.url)
            updateMaterial(material)
            Logger.d(TAG, "updateMaterial:$material")
        }
    }

    private suspend fun reUploadOssAndServer(material: MyMaterial) {
        Logger.d(TAG, "reUploadOssAndServer:$material")
        // Holds the OSS result while its API registration has not been confirmed, so a thrown
        // error can queue only the registration for retry instead of uploading the file again.
        var registering: MaterialUploadBean? = null
        try {
            val aliyunConfig = OssUploadHelper.getConfig(SessionManager.getUserInfo())
            val uploadBean = OssUploadHelper.upload(
                aliyunConfig,
                Uri.parse(material.path),
                material.type == MaterialType.PIC.ordinal
            ) ?: return
            UploadFailManager.removeUploadOssFail(material)
            registering = uploadBean
            val newName = SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis()) + "_" + uploadBean.original_name
            Logger.d(TAG, newName)
            val res = apiService.uploadResource(
                uploadBean.resource_id,
                uploadBean.oss_bucket,
                uploadBean.oss_object,
                newName,
                uploadBean.mime_type
            )
            if (res.status != 200) {
                UploadFailManager.addUploadServerFail(uploadBean)
                Logger.e(TAG, "reuploadOssAndServer ${res.status}, ${res.message}")
                // The bean is already queued just above; throwing UploadException lets the catch
                // block skip queueing it a second time.
                throw UploadException(res.status, res.message, res.message)
            }
            // Cleared after a 200 response, so an error thrown by applyRegistered does not queue a
            // registration that already succeeded.
            registering = null
            Logger.d(TAG, "reuploadOssAndServer success:${res.data}")
            applyRegistered(material, res.data, uploadBean)
            Logger.d(TAG, "reUploadOssAndServer onSuccess")
        } catch (e: Throwable) {
            if (e !is UploadException) {
                registering?.let { UploadFailManager.addUploadServerFail(it) }
            }
            Logger.e(TAG, "reUploadOssAndServer error ${e.message}")
        }
    }

    private suspend fun reUploadServer(uploadBean: MaterialUploadBean) {
        Logger.d(TAG, "reUploadServer:$uploadBean")
        try {
            val newName = SimpleDateFormat("yyyyMMddHHmmssSSS").format(System.currentTimeMillis()) + "_" + uploadBean.original_name
            Logger.d(TAG, newName)
            val res = apiService.uploadResource(
                uploadBean.resource_id,
                uploadBean.oss_bucket,
                uploadBean.oss_object,
                newName,
                uploadBean.mime_type
            )
            // Only a 200 response removes the entry; any other status or a thrown error leaves it
            // for the next sync.
            if (res.status == 200) {
                UploadFailManager.removeUploadServerFail(uploadBean)
                Logger.d(TAG, "reuploadServer success:${res.data}")
            } else {
                Logger.e(TAG, "reuploadServer ${res.status}, ${res.message}")
            }
            Logger.d(TAG, "reUploadServer onSuccess")
        } catch (e: Throwable) {
            Logger.e(TAG, "reUploadServer error ${e.message}")
        }
    }

    /**
     * Server deletes run on a new IO coroutine, so the caller does not wait. A 200 or 10030
     * response clears any pending entries for these items, and every other outcome records them as
     * delete failures.
     */
    private fun deleteServerFiles(list: List<MyMaterial>) {
        if (list.isEmpty()) {
            return
        }
        val deleteList = StringBuilder()
        list.forEach {
            deleteList.append(it.serverId)
                .append(",")
        }
        // Safe only because the empty list returned above, so at least one id and a trailing comma
        // were appended.
        deleteList.deleteCharAt(deleteList.length - 1)
        Logger.d(TAG, "deleteServerFile : ${list.size} -- $deleteList")
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = ApiClient.getApiService().deleteResource(deleteList.toString())
                if (res.status == 200) {//delete success
                    Logger.d(TAG, "deleteServerFile success:$deleteList")
                    UploadFailManager.removeDeleteFail(list)
                } else if (res.status == 10030) {//material not exist
                    UploadFailManager.removeDeleteFail(list)
                    Logger.e(TAG, "material not exist in server!")
                } else {
                    Logger.e(TAG, "deleteServerFile ${res.status}, ${res.message}")
                    // Thrown so that the single catch block records the failure for every
                    // non-success status as well as for network errors.
                    throw ApiException(res.status, "deleteServerFile fail.", res.message)
                }
            } catch (throwable: Throwable) {
                UploadFailManager.addDeleteFail(list)
                Logger.e(TAG, "deleteServerFile error:$deleteList")
                Logger.e(TAG, "deleteServerFile error:${throwable.message}")
            }
        }
    }

    /**
     * The page argument is passed straight to offset, so it counts rows to skip. The first call
     * returns up to 39 rows and later calls return up to 40.
     */
    private fun getMaterialsPage(type: Int, page: Int): List<MyMaterial>? {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return null
        }
        val qb = dao.queryBuilder()
        val list = qb.where(qb.and(MyMaterialDao.Properties.Type.eq(type), MyMaterialDao.Properties.UserId.eq(SessionManager.getUserId())))
            .orderDesc(MyMaterialDao.Properties.Order)
            .offset(page)
            .limit(if (page == 0) 20 * 2 - 1 else 20 * 2)// the first page loads one item fewer
            .build().list()
        list.forEach {
            // Stored absolute file paths are changed into URI strings on the returned rows when
            // the file exists; missing files keep their raw path and are only logged.
            if (it.path.startsWith(File.separator)) {
                val file = File(it.path)
                if (file.exists()) {
                    it.path = UriUtils.file2Uri(file).toString()
                } else {
                    Logger.e(TAG, "file not exist:${it.path}")
                }
            }
        }
        return list
    }

    /**
     * Returns the first row with a matching server id, or a new empty MyMaterial when the list is
     * null or has no match.
     */
    private fun findByServerId(list: List<MyMaterial>?, serverId: Int): MyMaterial {
        list?.forEach {
            if (it.serverId == serverId) {
                return it
            }
        }
        return MyMaterial()
    }

    /**
     * Same filter as listMaterialsByType but without ordering, which is enough for counting.
     */
    private fun findUserMaterialsByType(type: Int): List<MyMaterial>? {
        if (TextUtils.isEmpty(SessionManager.getUserId())) {
            return null
        }
        val qb = dao.queryBuilder()
        return qb.where(qb.and(MyMaterialDao.Properties.Type.eq(type), MyMaterialDao.Properties.UserId.eq(SessionManager.getUserId())))
            .build().list()
    }

}

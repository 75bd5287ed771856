/*
 * Previews a recorded video file and lets the user keep or discard it. The path arrives as the
 * "path" extra set by start2. initData2 closes the screen for a missing or non-video file, shows a
 * Glide thumbnail and sets up a looping MediaPlayer that is prepared only once the TextureView
 * surface exists. Playback, started from onPrepared, onResume or the pause button, also starts a
 * polling loop that feeds the seek bar and time label. Cancel and back delete the file; save
 * copies it into the public Movies folder, through MediaStore on Android 10 and later.
 */
package com.pelnemex.apowergreen.ui.record

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.pelnemex.apowergreen.R
import com.pelnemex.apowergreen.base.ui.BaseActivity
import com.pelnemex.apowergreen.databinding.ActivityRecordPlayBinding
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import app.live.keyboardhelper.WXLiveRoomUtils
import app.util.DurationFormatter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordPlayActivity : BaseActivity<ActivityRecordPlayBinding>() {

    companion object {
        const val TAG = "RecordPlayActivity"

        /**
         * initData2 finishes at once unless this path names an existing file with a video suffix.
         */
        fun start2(context: Context, path: String) {
            val intent = Intent(context, RecordPlayActivity::class.java)
            intent.putExtra("path", path)
            context.startActivity(intent)
        }
    }

    /**
     * Set once prepareAsync has returned, so a surface that becomes available again only rebinds
     * the player instead of preparing it a second time.
     */
    var isPrepareRequested = false
    /**
     * True after onPrepared; onResume only starts playback when this is set, since an unprepared
     * MediaPlayer cannot be started.
     */
    private var prepared = false
    /**
     * Length in milliseconds, also used as the seek bar maximum so progress values map directly to
     * playback positions.
     */
    private var duration = 0
    lateinit var mediaPlayer: MediaPlayer
    private lateinit var file: File
    private var playerSurface: Surface? = null

    override fun initData2(bundle: Bundle?) {
        // 获取传入的文件路径
        val path = intent?.getStringExtra("path") ?: ""
        file = File(path)
        if (file.exists()) {
            //验证是否是视频后缀名
            if (!WXLiveRoomUtils.isVideoSuffix(file.extension)) {
                finish()
                return
            }
        } else {
            finish()
            return
        }
        Logger.d(TAG, "file:${file.name}")
        Logger.d(TAG, "path:$path")


        //加载视频封面
        Glide.with(this).load(file.absoluteFile).into(binding.ivPreview)
        //实例化播放器，并设置循环播放
        mediaPlayer = MediaPlayer().apply {
            // With looping on, isPlaying stays true at the end of the clip, so the progress loop
            // keeps running.
            isLooping = true
            setOnPreparedListener { mp ->
                onPrepared(mp)
            }
            setOnErrorListener { mp, what, extra ->
                return@setOnErrorListener onError(mp, what, extra)
            }
            // A failed setDataSource is only logged; the player then stays unprepared, and the
            // later prepareAsync throws and is caught and logged.
            try {
                setDataSource(file.absolutePath)
            } catch (e: Exception) {
                Logger.e(e, TAG)
            }
        }
        //设置暂停按钮的点击事件
        binding.pauseView.setOnClickListener { view ->
            togglePlayback(view)
        }

        //监听textureView的surface，可用时绑定播放器并异步准备
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Releases the Surface from an earlier texture before wrapping the new one, so
                // only the current texture is bound to the player.
                playerSurface?.release()
                playerSurface = Surface(surface)
                mediaPlayer.setSurface(playerSurface)
                if (!isPrepareRequested) {
                    try {
                        mediaPlayer.prepareAsync()
                        isPrepareRequested = true
                    } catch (e: Exception) {
                        Logger.e(e, TAG)
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // Do nothing
            }

            // Returning true lets the TextureView release the SurfaceTexture itself; the wrapping
            // Surface is released here and cleared for the next texture.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                playerSurface?.release()
                playerSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                // Do nothing
            }
        }

        //设置进度条的拖动监听
        binding.seekBar.setOnSeekListener { progress ->
            onSeek(progress)
        }
        //点击取消，删除文件，退出界面
        binding.tvCancel.setOnClickListener { view ->
            onCancelClick(view)
        }
        //保存文件到本地
        binding.tvSave.setOnClickListener { view ->
            onSaveClick(view)
        }

    }

    /**
     * Going back discards the recording, as cancel does, by deleting the file before closing.
     */
    override fun onBackPressed() {
        val suc = FileUtils.delete(file)
        Logger.e(TAG, "delete cache suc:$suc")
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the early finish in initData2, which returns before the player is
        // created.
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
    }

    override fun onPause() {
        Logger.d(TAG, "onPause")
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Before preparation completes, onPrepared starts playback itself if the screen is already
        // resumed.
        if (prepared) {
            mediaPlayer.start()
            startProgressUpdates()
        }
    }

    /**
     * 播放器出错回调
     * @param mp MediaPlayer
     * @param what 错误类型
     * @param extra 错误码
     * @return Boolean
     */
    private fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Logger.e(TAG, "mediaPlayer error:$what, extra:$extra")
        // Returning false marks the error as unhandled, so MediaPlayer goes on to its completion
        // callback, and none is set here.
        return false
    }

    /**
     * 播放器准备完成回调
     * @param mp MediaPlayer
     */
    private fun onPrepared(mp: MediaPlayer?) {
        Logger.d(TAG, "isPrepared")
        prepared = true
        binding.ivPreview.visibility = View.GONE
        // Preparation ends asynchronously, so the screen may be paused by then; in that case
        // onResume starts playback later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            mediaPlayer.start()
            startProgressUpdates()
        }
        duration = mediaPlayer.duration
        binding.tvTotalTime.text = DurationFormatter.formatDuration(duration)
        // Sets the seek bar range to 0..duration in ms: a 12 s clip gives max 12000, and dragging
        // to 6000 seeks to its middle.
        binding.seekBar.max = duration
    }

    /**
     * 进度条拖拽事件
     * @param progress Int
     */
    private fun onSeek(progress: Int) {
        // From Android 8.0 the seek lands on a sync frame at or after progress, so the reported
        // position can be later than requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo(progress.toLong(), MediaPlayer.SEEK_NEXT_SYNC)
        } else {
            mediaPlayer.seekTo(progress)
        }
        Logger.d(TAG, "seekTo:$progress, pos:${mediaPlayer.currentPosition}")
    }

    /**
     * 暂停按钮点击事件
     * @param view View
     */
    private fun togglePlayback(view: View?) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        } else {
            // Each start launches its own polling loop, which ends once the player stops playing.
            mediaPlayer.start()
            startProgressUpdates()
        }
    }

    /**
     * 取消按钮点击事件
     * @param view View
     */
    private fun onCancelClick(view: View) {
        // The delete result is only logged; the screen closes whether or not the file was removed.
        val suc = FileUtils.delete(file)
        Logger.e(TAG, "delete cache suc:$suc")
        finish()
    }

    /**
     * 保存按钮点击事件
     * @param view View
     */
    private fun onSaveClick(view: View) {
        // The work runs on the IO dispatcher, so every view change inside it is posted back with
        // runOnUiThread.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    //显示loading
                    runOnUiThread {
                        showSavingToast()
                    }

                    // On Android 10 and later the file goes through MediaStore, and the direct
                    // copy below is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveToMediaStore()
                        runOnUiThread { showSaveSuccessToast() }
                        return@withContext
                    }
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
                    Logger.d(TAG, "dir:$dir")
                    // Keeps the recording's own file name, so a hypothetical clip.mp4 ends up as
                    // clip.mp4 directly inside the public Movies folder.
                    val dstPath = dir + File.separator + file.name
                    val dst = File(dstPath)
                    // A false result from the copy is turned into an exception so it reaches the
                    // same error toast as other failures.
                    if (!FileUtils.copy(file, dst)) throw java.io.IOException("copy failed")
                    // Asks the media scanner to index the new file so that gallery apps can list
                    // it.
                    FileUtils.notifySystemToScan(dst)
                    Logger.d(TAG, "dst:${dst.absolutePath}, size:${dst.length()}")

                    //显示保存成功toast并结束activity
                    runOnUiThread {
                        showSaveSuccessToast()
                    }

                } catch (e: Exception) {
                    Logger.e(e, "$TAG : ${e.message}")
                    // Posted like the success toast, so it follows the loading toast's own post.
                    runOnUiThread {
                        // Falls back to the exception's toString when it has no message.
                        binding.toast.showAndAutoHide(R.drawable.ic_error_orange, e.message ?: e.toString(), "")
                    }
                }

            }
        }
    }

    /** Android 10+: the recording goes to Movies through MediaStore (no storage permission). */
    private fun saveToMediaStore() {
        // The MIME type is fixed to video/mp4 whatever the file's extension, and RELATIVE_PATH
        // puts the entry under Movies.
        val values = android.content.ContentValues().apply {
            put(android.provider.MediaStore.Video.Media.DISPLAY_NAME, file.name)
            put(android.provider.MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            put(android.provider.MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
        // A null Uri from insert becomes an IOException, which the catch block in onSaveClick
        // shows as an error toast.
        val uri = contentResolver.insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw java.io.IOException("MediaStore insert failed")
        // Streams the file's bytes into the new entry; use closes both streams even when the copy
        // throws.
        contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    /**
     * 显示"保存中"的toast
     */
    private fun showSavingToast() {
        binding.toast.startLoading(R.string.key_catg_materialUploadSaveDuring)
    }

    /**
     * 显示保存成功的toast
     */
    private fun showSaveSuccessToast() {
        // Hides the loading toast first; finish is passed as the callback of showAndAutoHide, so
        // closing the screen is tied to this success toast.
        binding.toast.hide()
        binding.toast.showAndAutoHide(
            R.drawable.ic_suc,
            getString(R.string.key_catg_saveSuc),
            getString(R.string.key_catg_saveSucInLocal)
        ) {
            finish()
        }
    }

    /**
     * 启动进度更新
     */
    private fun startProgressUpdates() {
        // Polls every 500 ms off the main thread until isPlaying turns false, for example after a
        // pause, and posts each position to the UI.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                while (mediaPlayer.isPlaying) {
                    val timestamp = mediaPlayer.timestamp
                    val currentPosition = mediaPlayer.currentPosition
                    Logger.d(TAG, "handleProgress currentPosition:$currentPosition")
                    runOnUiThread {
                        updateProgressUi(currentPosition)
                    }
                    delay(500)
                }
            }
        }
    }

    /**
     * 更新进度条
     * @param currentPosition Int
     */
    private fun updateProgressUi(currentPosition: Int) {
        binding.tvCurTime.text = DurationFormatter.formatDuration(currentPosition)
        // The position shares the millisecond scale set in onPrepared, so it is applied to the
        // seek bar unchanged.
        binding.seekBar.progress = currentPosition
        binding.seekBar.invalidate()
    }


    override fun createBinding(): ActivityRecordPlayBinding {
        return ActivityRecordPlayBinding.inflate(layoutInflater)
    }
}

/*
 * Plays one video material in a loop on a TextureView, fitted to the screen's aspect ratio.
 * initViews reads the material from the arguments, resolves it to a local file URI or a remote URL
 * and sets it as the data source. Preparation then waits for the texture surface. The prepared
 * callback scales the view, hides the preview and starts playback only while resumed, and the
 * lifecycle methods start, pause and release the player from then on.
 */
package app.picture.list

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import app.ui.BaseBindingFragment
import com.pelnemex.apowergreen.database.bean.MyMaterial
import com.pelnemex.apowergreen.databinding.FragmentVideoDetailBinding
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import java.io.File

class VideoDetailFragment : BaseBindingFragment<FragmentVideoDetailBinding>() {
    lateinit var mediaPlayer: MediaPlayer
    lateinit var curMyMaterial: MyMaterial
    /**
     * Set once prepareAsync has been called, so a surface that is destroyed and later recreated
     * only reattaches to the player instead of preparing again.
     */
    var prepareRequested = false
    /**
     * Becomes true in the prepared callback; onResume starts only then, because starting an
     * unprepared MediaPlayer throws IllegalStateException.
     */
    private var prepared = false
    private var playerSurface: Surface? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentVideoDetailBinding {
        return FragmentVideoDetailBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        // Throws if the fragment was created without a "bean" argument; newInstance always
        // supplies one.
        curMyMaterial = arguments?.getParcelable("bean")!!
        initPlayer()

        var path = curMyMaterial.path
        if (path.isEmpty()) {
            path = curMyMaterial.originPath
        }
        // Anything starting with http, https included, takes the network branch; everything else
        // must resolve to an existing local file.
        if (!path.startsWith("http")) {
            // An absolute path is used as is; any other string is parsed as a URI and converted to
            // a file. A null or missing file ends setup before the surface listener is registered,
            // so nothing plays.
            val file =
                if (path.startsWith(File.separator)) File(path) else UriUtils.uri2File(
                    Uri.parse(path)
                )
            if (file == null || !file.exists()) {
                return
            }
            try {
                mediaPlayer.setDataSource(requireContext(), UriUtils.file2Uri(file), null)
            } catch (e: Exception) {
                Logger.e(TAG, curMyMaterial.originPath + "  error:" + e.message)
                return
            }
        } else {
            try {
                mediaPlayer.setDataSource(path)
                // Only remote videos get a thumbnail in the preview, which stays visible until
                // preparation finishes.
                Glide.with(requireContext()).load(curMyMaterial.thumbNailOriginPath)
                    .into(binding.ivPreview)
            } catch (e: Exception) {
                Logger.e(TAG, curMyMaterial.originPath + "  error:" + e.message)
                return
            }
        }
        if (context == null) {
            return
        }
        binding.textureView.surfaceTextureListener = object :
            TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                playerSurface = Surface(surface)
                mediaPlayer.setSurface(playerSurface)
                if (!prepareRequested) {
                    mediaPlayer.prepareAsync()
                    prepareRequested = true
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself, after the
            // wrapping Surface is detached from the player and released here.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer.setSurface(null)
                playerSurface?.release()
                playerSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }


    }

    private fun initPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener {
            Logger.d(TAG, "isPrepared")
            // Video dimensions are only valid once prepared, which is why scaling happens in this
            // callback.
            adjustVideoScale(
                mediaPlayer,
                binding.textureView
            )
            prepared = true
            binding.ivPreview.visibility = View.GONE
            // If preparation finishes while paused, playback waits for onResume, which checks
            // prepared.
            if (isResumed) {
                Logger.d(TAG, "is start")
                mediaPlayer.start()
            }
        }
    }


    /**
     * Fits the video inside the screen, keeping its aspect ratio: a 1080x1920 screen and a
     * 1920x1080 video give wr = 0.5625 and hr ≈ 1.78, so width limits, scaleX = 1080 and scaleY =
     * 607.5, and the view scales become 1.0 and about 0.316.
     */
    private fun adjustVideoScale(player: MediaPlayer, view: TextureView) {
        val mVideoWidth = player.videoWidth
        val mVideoHeight = player.videoHeight
        Logger.d(TAG, "mVideoWidth:$mVideoWidth, mVideoHeight$mVideoHeight")

        val wr = AppConfig.screen().screenWidth / mVideoWidth.toFloat()
        val hr = AppConfig.screen().screenHeight / mVideoHeight.toFloat()

        val scaleX: Float  //放大缩小类型先占位，下面根据不同情况赋值
        val scaleY: Float
        if (wr < hr) {
            //宽度先达到最大边界
            scaleX = AppConfig.screen().screenWidth.toFloat()
            scaleY = mVideoHeight * wr
        } else {
            //高度先达到最大边界
            scaleY = AppConfig.screen().screenHeight.toFloat()
            scaleX = mVideoWidth * hr
        }
        view.scaleX = scaleX / AppConfig.screen().screenWidth
        view.scaleY = scaleY / AppConfig.screen().screenHeight
    }




    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    override fun onPause() {
        Logger.d(TAG, "onPause")
        super.onPause()
        mediaPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        Logger.d(TAG, "onResume mat:$curMyMaterial")
        if (prepared) {
            mediaPlayer.start()
        }

    }

    companion object {
        private const val TAG = "VideoDetailFragment"

        /**
         * Only list[index] is stored under "bean"; an out-of-range index throws here.
         */
        fun newInstance(
            list: List<MyMaterial>,
            index: Int
        ): VideoDetailFragment {
            val args = Bundle()
            args.putParcelable("bean", list[index])
            val fragment = VideoDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

}

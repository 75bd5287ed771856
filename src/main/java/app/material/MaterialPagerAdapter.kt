/*
 * Supplies ViewPager2 pages for material lists. With no type it shows both a picture list and a
 * video list; with a type it shows only the matching one. It keeps the pages it creates so that a
 * folder change can be pushed into them.
 */
package app.material

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import media.BucketInfo
import app.picture.list.PictureListFragment
import app.picture.list.VideoListFragment
import com.pelnemex.apowergreen.bean.MaterialType

class MaterialPagerAdapter(
    fa: FragmentActivity,
    private val materialType: MaterialType?,
    private val isSelectable: Boolean
) : FragmentStateAdapter(fa) {

    /**
     * Assigned inside createFragment, so it stays null until the pager has created that page.
     */
    private var pictureListFragment: PictureListFragment? = null
    private var videoListFragment: VideoListFragment? = null

    fun setFolder(bucketInfo: BucketInfo) {
        pictureListFragment?.changeFolder(bucketInfo)
        videoListFragment?.changeFolder(bucketInfo)
    }

    override fun createFragment(position: Int): Fragment {
        // With no type, page 0 is pictures and page 1 is videos. A PIC type gives only pictures,
        // and any other type gives only videos.
        return if (materialType == null && position == 0 || materialType == MaterialType.PIC) {
            PictureListFragment().apply {
                autoSelect = isSelectable
                pictureListFragment = this
            }
        } else {
            VideoListFragment().apply {
                autoSelect = isSelectable
                videoListFragment = this
            }
        }
    }

    override fun getItemCount(): Int {
        return if (materialType == null) {
            // 全部
            2
        } else {
            1
        }
    }
}

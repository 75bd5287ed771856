/*
 * Pages through a list of MyMaterial entries with one VideoDetailFragment per entry. Each page
 * receives the whole list plus its own position, and the page count equals the list size.
 */
package app.material

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.picture.list.VideoDetailFragment
import com.pelnemex.apowergreen.database.bean.MyMaterial

class MyMaterialPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private var items: List<MyMaterial>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return VideoDetailFragment.newInstance(items, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

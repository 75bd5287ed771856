/*
 * Supplies a ViewPager2 with two pages: position 0 builds a WiFiConnectLiveFragment and any other
 * position a WiFiConnectRemoteFragment, created fresh each time createFragment is called.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.wificonnect.WiFiConnectLiveFragment
import app.wificonnect.WiFiConnectRemoteFragment

class MainPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WiFiConnectLiveFragment()
            else -> WiFiConnectRemoteFragment()
        }
    }
}

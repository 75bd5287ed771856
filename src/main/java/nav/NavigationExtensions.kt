package nav

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Bottom navigation with one back stack per tab: each graph gets its own NavHostFragment in
 * [containerId]; a menu item's id is the id of the graph it shows. The returned LiveData holds the
 * controller of the selected tab.
 */
fun BottomNavigationView.setupWithNavigation(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedController = MutableLiveData<NavController>()
    val hosts = LinkedHashMap<Int, NavHostFragment>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = host.navController.graph.id
        hosts[graphId] = host
        host.navController.handleDeepLink(intent)
    }

    fun show(graphId: Int) {
        val selected = hosts[graphId] ?: return
        val transaction = fragmentManager.beginTransaction()
        hosts.values.forEach { if (it === selected) transaction.attach(it) else transaction.detach(it) }
        transaction.setPrimaryNavigationFragment(selected).setReorderingAllowed(true).commitNow()
        selectedController.value = selected.navController
    }

    if (hosts[selectedItemId] == null) selectedItemId = hosts.keys.first()
    show(selectedItemId)

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved || hosts[item.itemId] == null) {
            false
        } else {
            show(item.itemId)
            true
        }
    }
    setOnItemReselectedListener { item ->
        hosts[item.itemId]?.navController?.let { it.popBackStack(it.graph.startDestinationId, false) }
    }
    return selectedController
}

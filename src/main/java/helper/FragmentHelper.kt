package helper

import account.email.PasswordLoginFragment
import account.email.PwdLessCnLoginFragment
import account.email.PwdLoginFragment
import accountkit.FragmentContainerIds
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Switches the login screen's page: mainland SMS login or mainland password login, or the overseas
 * password login.
 */
class FragmentHelper(private val fm: FragmentManager) {

    fun showAccountPage(isMainland: Boolean, isPassword: Boolean) = switchPage(isMainland, isPassword)

    fun showMsgLogin() = switchPage(true, false)

    fun switchPage(isMainland: Boolean, isPassword: Boolean) {
        val fragment: Fragment = when {
            !isMainland -> PasswordLoginFragment.newInstance()
            isPassword -> PwdLoginFragment.newInstance()
            else -> PwdLessCnLoginFragment.newInstance()
        }
        fm.beginTransaction().replace(FragmentContainerIds.fragmentContainer, fragment).commitAllowingStateLoss()
    }
}

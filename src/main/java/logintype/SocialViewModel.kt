package logintype

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.LoginTypeItem

/** The social logins offered on the overseas password page. */
class SocialViewModel : ViewModel() {
    private val types = MutableLiveData<List<LoginTypeItem>>()
    val loginTypes: LiveData<List<LoginTypeItem>> get() = types

    fun loadLoginTypes() {
        types.value = listOf(LoginTypeItem.FACEBOOK, LoginTypeItem.GOOGLE, LoginTypeItem.TWITTER).map { LoginTypeItem(it) }
    }
}

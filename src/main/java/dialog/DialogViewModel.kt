package dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Loading-dialog state that fragments share with their host activity.
 */
class DialogViewModel : ViewModel() {
    class LoadingState(val isLoading: Boolean, val title: String?, val cancelable: Boolean)

    private val state = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = state

    fun showLoading(title: String?, cancelable: Boolean) {
        state.postValue(LoadingState(true, title, cancelable))
    }

    fun hideLoading() {
        state.postValue(LoadingState(false, null, false))
    }

    fun dismissLoading() = hideLoading()
}

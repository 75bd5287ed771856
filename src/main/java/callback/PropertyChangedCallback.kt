package callback

import androidx.databinding.Observable

/** An [Observable.OnPropertyChangedCallback] for callers that only need to hear that the value changed. */
abstract class PropertyChangedCallback : Observable.OnPropertyChangedCallback() {
    abstract fun onPropertyChanged()

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        onPropertyChanged()
    }
}

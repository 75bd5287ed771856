package app.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the account screens' view models (built by the default AndroidViewModel factory).
 */
open class AccountViewModel(application: Application) : AndroidViewModel(application)

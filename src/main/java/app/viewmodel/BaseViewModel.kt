/*
 * Declares an abstract ViewModel subclass with no members of its own.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {



}

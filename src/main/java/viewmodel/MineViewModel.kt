package viewmodel

import androidx.lifecycle.ViewModel

/** View model of the Mine tab; the tab keeps no state of its own in it. */
class MineViewModel : ViewModel()

package event

/**
 * isSaveSuc has no default, so every sender must state the outcome.
 */
data class MaterialSaveEvent(var isSaveSuc: Boolean)

package event

/**
 * saveSuc has no default, so every sender must state the outcome.
 */
data class MaterialSaveEvent(var saveSuc: Boolean)

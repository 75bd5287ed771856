package app.manager

/** The callers' names for [VIPManager] and [VIPProductManager]. */
typealias VipManager = VIPManager
typealias VipProductManager = VIPProductManager

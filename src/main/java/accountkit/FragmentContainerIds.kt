package accountkit

import com.pelnemex.apowergreen.R

/** Fragment container ids of the account screens. */
object FragmentContainerIds {
    /** The bind screen's container. */
    @JvmField val j = R.id.bind_container
    /** The register and login screens' container. */
    @JvmField val fragmentContainer = R.id.fl_container
}

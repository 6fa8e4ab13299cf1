package unnamed

import androidx.fragment.app.Fragment

/**
 * The quick view fragment restored from saved state (QuickViewFragment.onViewStateRestored puts
 * itself here); null until a restore happens.
 */
object FragmentHolder {
    @JvmField
    var fragment: Fragment? = null
}

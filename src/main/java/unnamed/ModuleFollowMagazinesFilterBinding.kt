package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solvirel.app.reader0.R
import component.option.OptionsToolbar

/**
 * View binding of module_follow_magazines_filter, whose root is the filter pills toolbar
 * (DocumentModuleHandler's follow magazines filter row).
 */
class ModuleFollowMagazinesFilterBinding(val root: OptionsToolbar) {
    companion object {
        /** Inflates the layout for [parent] without attaching it (the list attaches the row). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ModuleFollowMagazinesFilterBinding =
            ModuleFollowMagazinesFilterBinding(
                inflater.inflate(R.layout.module_follow_magazines_filter, parent, false) as OptionsToolbar
            )
    }
}

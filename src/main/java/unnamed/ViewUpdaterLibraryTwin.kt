package unnamed

import zendesk.classic.messaging.ui.InputBox

// Library twin: ViewUpdater (an observer merged over several classes) types 1 and 3,
// which only library observers use (type 3: Zendesk classic messaging's InputBox attachment count;
// type 1: a minified library class u4d, library not identified). No app file builds these types.
// Moved word for word out of ViewUpdater.onChanged (was `a`); kept out of the build.
internal object ViewUpdaterLibraryTwin {
    fun onChanged(type: Int, target: Any, o: Any?) {
        when (type) {
            1 -> {
                ((target) as u4d).e(o)
            }
            3 -> {
                ((target) as InputBox).setAttachmentsCount(o as Int?)
            }
        }
    }
}

package com.solvirel.presentation.modules

import unnamed.ContentState2
import unnamed.ScreenLoadState

/**
 * The content state view's state for a module list screen's load state: the spinner while
 * loading, hidden once modules are shown, the empty page for a page without modules, and the
 * connection or generic error page for the two failures.
 */
fun contentStateFor(state: ScreenLoadState): ContentState2 = when (state) {
    ScreenLoadState.LOADING -> ContentState2.LOADING
    ScreenLoadState.LOADED -> ContentState2.OK_HIDDEN
    ScreenLoadState.EMPTY -> ContentState2.EMPTY
    ScreenLoadState.CONNECTION_ERROR -> ContentState2.CONNECTION_ERROR
    ScreenLoadState.OTHER_ERROR -> ContentState2.GENERIC_ERROR
}

package unnamed

import com.solvirel.app.viewer.DocumentViewFragment

/**
 * Takes the font and theme choices of DisplayOptionsController2 (its fontListener and
 * themeListener) to the reader [fragment] they apply to.
 */
class OptionsListener(@JvmField val fragment: DocumentViewFragment)

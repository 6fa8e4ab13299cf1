/*
 * Brightness is either a committed change carrying its own auto-brightness flag, or a level-only
 * preview.
 */
package com.solvirel.external.epubviewer

sealed class EpubBrightness {
  abstract val isAutoBrightnessEnabled: Boolean
  abstract val brightnessLevel: Int

  data class BrightnessChange(
    override val isAutoBrightnessEnabled: Boolean,
    override val brightnessLevel: Int
  ) : EpubBrightness()

  data class BrightnessPreview(override val brightnessLevel: Int) : EpubBrightness() {
    /**
     * A preview always reports auto-brightness as off.
     */
    override val isAutoBrightnessEnabled: Boolean = false
  }
}

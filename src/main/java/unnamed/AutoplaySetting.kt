package unnamed

/**
 * The request of AudioSettingCase's autoplay case (CaseToSetAutoplay): it carries nothing, the case
 * flips the stored autoplay setting.
 */
object AutoplaySetting

package unnamed

/**
 * The header an upgrade preview shows (see AudioPlayerSink.createPreview): the same headers as the
 * plan selection screen, under the name the preview code uses.
 */
typealias UpgradeHeaderBase = HeaderBase

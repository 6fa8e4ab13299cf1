package unnamed

/** A font the app ships as an asset, loaded and cached through TypefaceCache. */
interface AppFont {
    /** The font file's path inside the app's assets. */
    val assetPath: String
}

package unnamed;

/**
 * The app's ScrollConfig: ViewCaseHandler case 3 builds one as `ScrollConfig(3, 0, null)` (the
 * autoplay setting flow's operator). Its library member (Firebase Analytics' measurement flag
 * defaults, DEFAULT_CONFIG) stands in the kept-out ScrollConfigLibraryTwin.java.
 */
public final class ScrollConfig {
}

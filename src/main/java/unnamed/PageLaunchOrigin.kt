package unnamed

/**
 * A content preview opened from a carousel row of a page: its name is the page's referrer name
 * (the row's BookPageSource, e.g. "home"), as DocumentCarouselModuleHandler builds it for the rows
 * it binds.
 */
class PageLaunchOrigin(name: String) : LaunchOrigin(name)

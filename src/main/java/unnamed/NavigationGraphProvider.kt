package unnamed

/**
 * Implemented by activities that own a navigation graph. When such an activity resumes, its graph
 * is registered with the navigator, which then resolves destinations against it.
 */
interface NavigationGraphProvider {
    val navigationGraph: ContentIndex
}

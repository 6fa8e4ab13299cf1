package unnamed

/**
 * The book page's service that ReviewsModule takes from AppComponent's pageServiceProvider
 * (provider 278). The module reads none of its members.
 */
interface PageService

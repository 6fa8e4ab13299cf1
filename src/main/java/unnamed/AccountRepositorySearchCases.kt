package unnamed

/*
 * AccountRepository members the browse tab's search box reads (SearchModulesFragmentOld.launchSearch).
 */

/** Id of the search session in progress, starting one if none is (the id search events carry). */
fun AccountRepository.getSearchSessionId(): String = visitorId()

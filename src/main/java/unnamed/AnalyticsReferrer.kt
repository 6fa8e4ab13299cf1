package unnamed

/**
 * What led the user to a screen, carried with the screen's view data for analytics (a search
 * result: SearchResult2, reported by PlanPageUseCase.onEvent as a search-result tap).
 */
abstract class AnalyticsReferrer

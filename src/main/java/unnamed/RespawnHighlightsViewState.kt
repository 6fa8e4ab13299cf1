package unnamed

/**
 * A screen's view state: the immutable value a view model publishes for its screen to render (the
 * share card's ShareMessage is one; its toString labels it "ViewState").
 */
interface RespawnHighlightsViewState

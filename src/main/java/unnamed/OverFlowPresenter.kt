package unnamed

/** The presenter an OverFlowMenu is given (OverFlowMenu.setMenuPresenter); OverFlowPresenterImpl is the one the reader builds. */
interface OverFlowPresenter

package unnamed;

/**
 * Where a page jump in the reader goes (the page-jump case's request, CaseToNavigatePageJump): back
 * to a jump-back history entry (GoBackToHistoryEntry), to a seek-bar position
 * (NavigateToBookPosition), to the previous page (PreviousPageSource), ...
 */
public abstract class HistoryEntry {
}

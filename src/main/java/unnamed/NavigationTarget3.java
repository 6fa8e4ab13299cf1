/*
 * Lists navigation targets, each tagged with a control type. SAVED_CAROUSEL_POPUP_DRAWER is the
 * only popup, and every other constant is a button.
 */
package unnamed;

public enum NavigationTarget3 {
  SAVED_TITLES_TAB(ControlType.BUTTON),
  SAVED_LIST_TAB(ControlType.BUTTON),
  SAVED_NOTEBOOK_TAB(ControlType.BUTTON),
  SAVED_FOLLOWING_TAB(ControlType.BUTTON),
  BOOK_PAGE(ControlType.BUTTON),
  QUICKVIEW(ControlType.BUTTON),
  NAVIGATION_ERROR(ControlType.BUTTON),
  SAVED_CAROUSEL_POPUP_DRAWER(ControlType.POPUP),
  INTEREST_LIST(ControlType.BUTTON),
  SEARCH_INTERESTS(ControlType.BUTTON),
  LIBRARY_EMPTY_STATE(ControlType.BUTTON),
  BOOK_PAGE_SUMMARY(ControlType.BUTTON),
  UNKNOWN(ControlType.BUTTON);

  public static final AppEventsHelper LOOKUP = new AppEventsHelper(12);
  public final ControlType kind;

  NavigationTarget3(ControlType kind) {
    this.kind = kind;
  }
}

package unnamed;

/**
 * The actions of the audio player's overflow menu.
 */
public enum MenuItemType {
    CHAPTERS,
    BOOKMARKS,
    SHARE,
    TOGGLE_DOWNLOAD,
    TOGGLE_SAVE,
    TOGGLE_FOLLOW,
    UNLOCK,
    ABOUT
}

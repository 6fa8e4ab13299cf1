/*
 * Lists eight content categories, from account updates and downloads to recommended content and
 * interests.
 */
package unnamed;

public enum ContentCategory3 {
    ACCOUNT_UPDATES,
    DOWNLOAD,
    ANNOUNCEMENTS,
    AVAILABLE_TITLES,
    TOP_CHARTS,
    RETURN_TO_CONTENT,
    RECOMMENDED_CONTENT,
    RECOMMENDED_INTEREST;

    private ContentCategory3() {
    }
}

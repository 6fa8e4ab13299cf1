/*
 * Lists the screens a view can come from, each carrying the lowercase string sent as its API
 * value.
 */
package unnamed;

public enum ViewSource {

    ACCOUNT_PAGE        ("account_page"),
    BULK_EDIT           ("bulk_edit"),
    VIEW_ALL            ("view_all"),
    ISSUE_PAGE          ("issue_page"),
    QUICK_VIEW          ("quick_view"),
    BOOK_PAGE           ("book_page"),
    SAVED_FOLLOWING     ("saved_following"),
    AUDIO_PLAYER        ("audio_player"),
    FOLLOW_MAGAZINES    ("follow_magazines");

    public final String apiValue;

    private ViewSource(String apiValue) {
        this.apiValue = apiValue;
    }
}

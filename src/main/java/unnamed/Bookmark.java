/*
 * Model that holds a bookmark's id and status. The no-argument constructor leaves both at 0.
 */
package unnamed;

public class Bookmark extends BaseModel {

    private int id;
    private int bookmark_status;

    public Bookmark(int id, int bookmarkStatus) {
        // Both constructors pass 0 to the BaseModel constructor.
        super(0);
        this.id = id;
        this.bookmark_status = bookmarkStatus;
    }

    public int getBookmarkStatus() {
        return bookmark_status;
    }

    public int getId() {
        return id;
    }

    public Bookmark() {
        super(0);
    }
}

package unnamed;

/**
 * The home screen's tab structure as the server sends it for home/structure (and as it is kept
 * in the "home_structure" disk cache): the content types shown as home tabs, in order.
 */
public class HomeStructure {
    private ContentType2[] home_content_types;

    public HomeStructure() {
    }

    public ContentType2[] getHomeContentTypes() {
        return this.home_content_types;
    }
}

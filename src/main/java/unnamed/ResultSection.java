/*
 * Mutable holder for one section of search results. It keeps a type, content type, title,
 * subtitle, item array, result count and tracking id, and every one of the seven fields has a
 * getter and a setter.
 */
package unnamed;

public class ResultSection {
    private String type;
    private String content_type;
    private String title;
    private String subtitle;
    private SearchModuleItem[] items;
    private int result_count;
    private String tracking_id;

    public ResultSection(String type, String content_type, String title, String subtitle, SearchModuleItem[] items, int result_count, String tracking_id) {
        this.type = type;
        this.content_type = content_type;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.result_count = result_count;
        this.tracking_id = tracking_id;
    }

    /**
     * Leaves every String field and the item array null, and result_count 0.
     */
    public ResultSection() {
    }

    public String getContentType() {
        return content_type;


    }

    /**
     * Returns the stored array itself, so changes made through it are seen by the section.
     */
    public SearchModuleItem[] getItems() {
        return items;
    }

    public int getResultCount() {
        return result_count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackingId() {
        return tracking_id;
    }

    public String getType() {
        return type;
    }

    public void setContentType(String content_type) {
        this.content_type = content_type;
    }

    public void setItems(SearchModuleItem[] items) {
        this.items = items;
    }

    public void setResultCount(int result_count) {
        this.result_count = result_count;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackingId(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}

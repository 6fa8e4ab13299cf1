/*
 * One page of documents with a more-pages flag and compilation and analytics ids. The full
 * constructor sets all four values, while the empty constructor leaves the array and ids null and
 * the flag false.
 */
package unnamed;

import com.solvirel.api.models.Document;

public class DocumentPage extends BaseModel {
    private String analytics_id;
    private String compilation_id;
    private Document[] documents;
    private boolean has_more_pages;

    public DocumentPage(Document[] documents, boolean has_more_pages, String compilation_id, String analytics_id) {
        super(0);
        this.documents = documents;
        this.has_more_pages = has_more_pages;
        this.compilation_id = compilation_id;
        this.analytics_id = analytics_id;
    }

    public String getAnalyticsId() {
        return this.analytics_id;
    }

    public String getCompilationId() {
        return this.compilation_id;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show up in this page.
     */
    public Document[] getDocuments() {
        return this.documents;
    }

    /**
     * Returns false when the array is null or has length zero, so callers can skip both cases with
     * one check.
     */
    public boolean hasDocuments() {
        Document[] documentArr = this.documents;
        return documentArr != null && documentArr.length > 0;
    }

    public boolean hasMorePages() {
        return this.has_more_pages;
    }

    public DocumentPage() {
        super(0);
    }
}

/*
 * Model pairing a Document with a state string and an int update time, exposed through getters
 * only.
 */
package unnamed;

import com.solvirel.api.models.Document;

public class LibraryDocumentState extends BaseModel {
    private Document document;
    private String state;
    private int updated_at;

    /**
     * Leaves document and state null and updated_at 0; both constructors pass 0 to BaseModel.
     */
    public LibraryDocumentState() {
        super(0);
    }

    public LibraryDocumentState(Document document, String state, int updated_at) {
        super(0);
        this.document = document;
        this.state = state;
        this.updated_at = updated_at;
    }

    public Document getDocument() {
        return document;
    }

    public int getLibraryServerTimestampSeconds() {
        return updated_at;
    }

    public String getState() {
        return state;
    }

}

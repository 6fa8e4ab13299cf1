/*
 * Parcelable carrier for a push notification's texts and the document it points to. The Parcel
 * constructor reads three strings, an int and three more strings, the same order in which
 * writeToParcel writes them. fromPushDocument turns a message into a Document model.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.Document;

public class PushMessage implements Parcelable {
    /**
     * Android looks up a static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PushMessage> CREATOR = new IndexedParcelCreator(27);
    private String title;
    private String message;
    private String long_message;

    private int doc_id;
    private String doc_title;
    private String doc_type;
    private String publication_name;

    /**
     * Leaves every string null and doc_id 0.
     */
    public PushMessage() {
    }

    public PushMessage(String title, String message, String longMessage, int docId, String docTitle, String docType, String publicationName) {
        this.title = title;
        this.message = message;
        long_message = longMessage;

        doc_id = docId;
        doc_title = docTitle;
        doc_type = docType;
        publication_name = publicationName;
    }

    /**
     * The reads must follow writeToParcel's order exactly, or values land in the wrong fields.
     */
    public PushMessage(Parcel in) {
        title = in.readString();
        message = in.readString();
        long_message = in.readString();

        doc_id = in.readInt();
        doc_title = in.readString();
        doc_type = in.readString();
        publication_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDocId() {
        return doc_id;
    }

    public String getDocTitle() {
        return doc_title;
    }

    public String getDocType() {
        return doc_type;
    }

    public String getLongMessage() {
        return long_message;
    }

    public String getMessage() {
        return message;
    }

    public String getPublicationName() {
        return publication_name;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only the id, title and type are copied. The message texts and the publication name are not
     * carried over.
     */
    public static Document fromPushDocument(PushMessage pushMessage) {
        Document document = new Document();
        document.setId(pushMessage.getDocId());
        document.setTitle(pushMessage.getDocTitle());
        document.setDocumentType(pushMessage.getDocType());

        return document;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the wire contract that the Parcel constructor reads back.
        out.writeString(title);
        out.writeString(message);
        out.writeString(long_message);

        out.writeInt(doc_id);
        out.writeString(doc_title);
        out.writeString(doc_type);
        out.writeString(publication_name);

    }
}

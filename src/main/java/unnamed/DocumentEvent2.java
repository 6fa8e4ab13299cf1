/*
 * Holds one activity event about a document or collection, and reads JSON arrays of such events
 * into typed objects. The nested adapter decodes each array element with the shared mapper from
 * GsonProvider, looks up its raw type string in EventType, and keeps the element only on a match,
 * overwriting eventType with the constant found. Writing through the adapter is not supported and
 * always throws. The no-argument constructor lets the mapper create instances before filling the
 * JSON-named fields.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.solvirel.api.models.Document;
import com.solvirel.dataia.room.model.Collection;
import com.solvirel.dataia.room.model.User;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import com.google.gson.stream.JsonReader;

public class DocumentEvent2
{
    private Collection collection;
    private int created_at;
    private Document document;
    private User from_user;
    /**
     * Raw event key, for example "Event::Document::Read", which EventType.fromKey turns into
     * eventType.
     */
    private String type;
    private EventType eventType;
    private UserRating user_rating;
    
    public DocumentEvent2(final Collection collection, final int created_at, final Document document, final User from_user, final String type, final EventType eventType, final UserRating user_rating) {
        this.collection = collection;
        this.created_at = created_at;
        this.document = document;
        this.from_user = from_user;
        this.type = type;
        this.eventType = eventType;
        this.user_rating = user_rating;
    }
    
    /**
     * Static accessor the adapter uses to read the raw key.
     */
    public static String getType(final DocumentEvent2 documentEvent2) {
        return documentEvent2.type;
    }
    
    public static void setEventType(final DocumentEvent2 documentEvent2, final EventType eventType) {
        documentEvent2.eventType = eventType;
    }
    
    public Collection getCollection() {
        return this.collection;
    }
    
    public int getCreatedAt() {
        return this.created_at;
    }
    
    public Document getDocument() {
        return this.document;
    }
    
    public EventType getEventType() {
        return this.eventType;
    }
    
    public User getFromUser() {
        return this.from_user;
    }
    
    public UserRating getUserRating() {
        return this.user_rating;
    }
    
    /**
     * The document and collection references can each be null depending on the event, so callers
     * check these before using the getters.
     */
    public boolean hasCollection() {
        return this.collection != null;
    }
    
    public boolean hasDocument() {
        return this.document != null;
    }

    public DocumentEvent2() {
    }
    
    public static class DocumentEventAdapter extends TypeAdapter2
    {
        // Events with an unknown type are skipped.
        @Override
        public DocumentEvent2[] read(final JsonReader jsonReader) throws IOException {
            // Kept events are collected in array order and returned as an array; an empty JSON
            // array gives an empty result.
            final ArrayList<DocumentEvent2> list = new ArrayList<DocumentEvent2>();
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                final JsonMapper mapper = GsonProvider.gson;
                // Each element is decoded in full before its type is checked, so a dropped element
                // still consumes its JSON and the reader stays positioned at the next one.
                final DocumentEvent2 documentEvent2 = (DocumentEvent2)mapper.fromJson(jsonReader, TypeToken.get((Type)DocumentEvent2.class));
                final EventType fromKey = EventType.fromKey(getType(documentEvent2));
                // Null here means the key matched no constant, which also covers an element with
                // no type at all.
                if (fromKey != null) {
                    setEventType(documentEvent2, fromKey);
                    list.add(documentEvent2);
                }
            }
            jsonReader.endArray();
            return list.toArray(new DocumentEvent2[0]);
        }
        
        /**
         * Typed overload reached through the Object override below; it always throws, so these
         * events are read-only.
         */
        public void write(final JsonWriter2 jsonWriter2, final DocumentEvent2[] array) throws IOException {
            throw new UnsupportedOperationException("Writing not supported");
        }

        @Override
        public void write(final JsonWriter2 jsonWriter2, final Object o) throws IOException {
            write(jsonWriter2, (DocumentEvent2[])o);
        }
    }
    
    public enum EventType
    {
        DocumentCreated("Event::Document::Created"), 
        DocumentRated("Event::Document::Rated"), 
        DocumentRead("Event::Document::Read"), 
        CollectionCreated("Event::DocCollection::Created"), 
        CollectionRead("Event::DocCollection::Read"), 
        CollectionDocAdded("Event::DocCollection::DocumentAdded");
        
        private final String title;
        
        private EventType(final String title) {
            this.title = title;
        }
        
        /**
         * Linear scan with an exact, case-sensitive match on each title:
         * "Event::DocCollection::Read" gives CollectionRead, while null or an unknown key gives
         * null.
         */
        public static EventType fromKey(final String s) {
            final EventType[] values = values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final EventType eventType = values[i];
                if (eventType.title.equals(s)) {
                    return eventType;
                }
            }
            return null;
        }
    }
}

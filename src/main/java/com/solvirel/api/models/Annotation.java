/*
 * Models a user's bookmark, highlight or note on a document as an ActiveAndroid row in the
 * Annotations table and keeps it in step with a server. Each change is saved locally first and
 * then sent as a create, update or delete request, with this object as the callback that settles
 * the local row. Deletes are soft: the row is flagged deleted=1, the queries here skip flagged
 * rows, and the row is only removed once the server confirms, while a failed delete clears the
 * flag. The type enum converts between server strings, database strings and Gson, and part,
 * chapter and position hold audiobook placement filled in by Audiobook.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.serializer.TypeSerializer;
import com.solvirel.api.ApiManager;
import com.solvirel.api.RequestMethod;
import com.solvirel.api.requests.DeleteRequestFactory;
import com.solvirel.api.requests.SaveRequestFactory;
import com.solvirel.api.requests.UpdateRequestFactory;
import com.solvirel.api.sync.CreateCallback;
import com.solvirel.api.sync.DeleteCallback;
import com.solvirel.api.sync.SyncableModel;
import com.solvirel.api.sync.UpdateCallback;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "Annotations", id = "_id")
public class Annotation extends SyncableModel implements Parcelable, CreateCallback<Annotation>, DeleteCallback<Void>, UpdateCallback<Annotation>
{
    public enum AnnotationType2
    {
        BOOKMARK,
        HIGHLIGHT,
        NOTE;

        /**
         * Gives the lowercase form sent to the API, such as "highlight" for HIGHLIGHT.
         */
        public String toStringForApi()
        {
            return toString().toLowerCase(Locale.US);
        }

        /**
         * Uppercases the server value before matching enum names, so "note" and "Note" both give
         * NOTE; a null or unknown value yields null instead of throwing.
         */
        public static AnnotationType2 fromApiString(String serverValue)
        {
            AnnotationType2 type = null;
            if (serverValue != null)
            {
                try
                {
                    type = AnnotationType2.valueOf(serverValue.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e)
                {
                    // unknown Type. return null
                }
            }
            return type;
        }

        /**
         * Stores the type in the database as its enum name, for example "BOOKMARK". deserialize
         * needs exactly that uppercase name, and any other string makes valueOf throw
         * IllegalArgumentException.
         */
        public static class AnnotationTypeSerializer extends TypeSerializer
        {

            @Override
            public Class<?> getDeserializedType()
            {
                return AnnotationType2.class;
            }

            @Override
            public Class<?> getSerializedType()
            {
                return String.class;
            }

            @Override
            public Object serialize(Object data)
            {
                return ((AnnotationType2) data).toString();
            }

            @Override
            public AnnotationType2 deserialize(Object value)
            {
                return AnnotationType2.valueOf((String) value);
            }

        }

        public static class AnnotationTypeAdapter extends com.google.gson.TypeAdapter<AnnotationType2>
        {

            @Override
            public void write(com.google.gson.stream.JsonWriter out, AnnotationType2 value) throws IOException
            {
                throw new UnsupportedOperationException("Not implemented");
            }

            /**
             * Accepts only a JSON string token, mapped through fromApiString. A non-string token
             * or an unrecognised value throws JsonParseException, so a response without a valid
             * type fails to parse rather than producing an annotation with a null type.
             */
            @Override
            public AnnotationType2 read(com.google.gson.stream.JsonReader in) throws IOException
            {
                AnnotationType2 type = null;
                if (in.peek() == com.google.gson.stream.JsonToken.STRING)
                {
                    type = fromApiString(in.nextString());
                }
                if( type == null )
                {
                    throw new com.google.gson.JsonParseException("null or invalid type for Annotation");
                }
                return type;
            }

        }
    }

    /**
     * The start offset is stored in a column called "offset", not "start_offset".
     */
    private static final String COLUMN_START_OFFSET = "offset";
    /**
     * Maximum number of characters kept in a highlight's preview text.
     */
    public static final int HIGHLIGHT_LENGTH_LIMIT = 255;

    /**
     * Gson maps the JSON "id" here, while the local row id comes from getId(). It stays 0 until
     * onCreateSuccess copies it from the server response.
     */
    @com.google.gson.annotations.SerializedName("id")
    public @Column(name = "server_id") int server_id;
    public @Column(name = COLUMN_START_OFFSET) int start_offset;
    public @Column(name = "end_offset") int end_offset;
    public @Column(index = true, name = "type") AnnotationType2 type;
    public @Column(name = "page_number") int page_number;
    public @Column(name = "preview_text") String preview_text = "";
    public @Column(name = "first_block") String first_block = "";
    /**
     * 1 marks a row awaiting server deletion; the query methods here return only rows with 0.
     */
    public @Column(index = true, name = "deleted") int deleted = 0;
    public @Column(name = "note") String note = "";
    public @Column(index = true, name = "document_id") int document_id;
    public @Column(name = "created_at") int created_at;

    public Annotation()
    {
    }

    /**
     * The type must be non-null; Guava's checkNotNull throws NullPointerException otherwise.
     */
    public Annotation(AnnotationType2 type)
    {
        com.google.common.base.Preconditions.checkNotNull(type);
        this.type = type;
        if (type == AnnotationType2.HIGHLIGHT || type == AnnotationType2.NOTE)
        {
            // Highlights and notes get a non-blank default first block
            first_block = "text";
        }
    }

    /**
     * Matches the type column against the enum name, which is the form the serializer stores, and
     * leaves out soft-deleted rows.
     */
    public static List<Annotation> selectFor(int doc_id, AnnotationType2 type)
    {
        return new Select().all().from(Annotation.class).where("document_id=" + doc_id + " AND deleted=0 AND type='" + type.toString() + "'").execute();
    }

    public static List<Annotation> selectAll(int doc_id)
    {
        return new Select().all().from(Annotation.class).where("document_id=" + doc_id + " AND deleted=0").execute();
    }

    /**
     * Flags every annotation deleted inside one local transaction, walking an array copy of the
     * list, and sends one server delete per annotation. endTransaction in the finally block
     * commits only if setTransactionSuccessful was reached, so an exception mid-loop rolls back
     * the local flags.
     */
    public static void delete(List<Annotation> annotations)
    {
        ActiveAndroid.beginTransaction();
        try
        {
            for (Annotation annotation : annotations.toArray(new Annotation[0]))
            {
                annotation.deleteWithTransaction();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally
        {
            ActiveAndroid.endTransaction();
        }
    }

    public static Annotation find(long id)
    {
        return new Select().from(Annotation.class).where("_id = " + id).executeSingle();
    }

    /**
     * Keeps at most the first 255 characters: a 300-character text is cut to 255, a 10-character
     * text is returned unchanged, and null throws NullPointerException.
     */
    public static String truncatePreviewTextForHighlight(String text)
    {
        return text.substring(0, Math.min(text.length(), HIGHLIGHT_LENGTH_LIMIT));
    }

    /**
     * Only highlights get their preview text truncated. The new object is not stored until one of
     * the save methods is called.
     */
    public static Annotation createHighlight(int doc_id, int timestamp, int pg, int start_offset, int end_offset, String preview_text)
    {
        Annotation highlight = new Annotation(AnnotationType2.HIGHLIGHT);
        highlight.start_offset = start_offset;
        highlight.end_offset = end_offset;
        highlight.page_number = pg;
        highlight.document_id = doc_id;
        highlight.created_at = timestamp;
        highlight.preview_text = truncatePreviewTextForHighlight(preview_text);
        return highlight;
    }

    /**
     * A bookmark marks a single point, so the start and end offsets are both set to the given
     * offset. The caller's first block replaces the constructor's default.
     */
    public static Annotation createBookmark(int doc_id, int timestamp, int pg, int offset, String preview_text, String first_block)
    {
        Annotation bookmark = new Annotation(AnnotationType2.BOOKMARK);
        bookmark.start_offset = offset;
        bookmark.end_offset = offset;
        bookmark.page_number = pg;
        bookmark.document_id = doc_id;
        bookmark.created_at = timestamp;
        bookmark.preview_text = preview_text;
        bookmark.first_block = first_block;
        return bookmark;
    }

    /**
     * The note and preview text are stored as given, without truncation.
     */
    public static Annotation createNote(int doc_id, int timestamp, int pg, int start_offset, int end_offset, String note, String preview_text)
    {
        Annotation nte = new Annotation(AnnotationType2.NOTE);
        nte.start_offset = start_offset;
        nte.end_offset = end_offset;
        nte.page_number = pg;
        nte.document_id = doc_id;
        nte.created_at = timestamp;
        nte.note = note;
        nte.preview_text = preview_text;
        return nte;
    }

    /**
     * Builds a JSON payload keyed by the local row id from getId(), not server_id. Notes carry
     * start and end offsets, while bookmarks and highlights carry the start offset under "offset"
     * plus the page number. A JSONException is rethrown unchecked.
     */
    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("id", this.getId());
            if (this.type == AnnotationType2.NOTE) {
                json.put("start_offset", this.start_offset);
                json.put("end_offset", this.end_offset);
            } else {
                json.put("offset", this.start_offset);
                json.put("page_number", this.page_number);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return json;
    }

    /**
     * Update and delete requests address the server copy through object_id, so they need
     * server_id; while it is still 0, failTransaction is called before the id is added. Create
     * requests get no extra parameters here.
     */
    @Override
    public void prepareApiRequest(RequestMethod method, ApiManager.RequestParams<?> params)
    {
        if (method == RequestMethod.DELETE || method == RequestMethod.UPDATE)
        {
            if (server_id == 0)
            {
                failTransaction();
            }
            params.put("object_id", server_id);
        }
    }

    /**
     * Copies the server-assigned id into this row and saves it, so later updates and deletes can
     * address it.
     */
    @Override
    public void onCreateSuccess(Annotation response)
    {
        server_id = response.server_id;
        save();
    }

    /**
     * A create the server rejected leaves no local row behind.
     */
    @Override
    public void onCreateFailure()
    {
        delete();
    }

    /**
     * The server delete succeeded, so the soft-deleted row is removed for good.
     */
    @Override
    public void onDeleteSuccess(Void response)
    {
        delete();
    }

    /**
     * Clears the deleted flag so the annotation shows up in the queries again.
     */
    @Override
    public void onDeleteFailure()
    {
        deleted = 0;
        save();
    }

    @Override
    public void onUpdateSuccess(Annotation response)
    {
    }

    @Override
    public void onUpdateFailure()
    {
    }

    /**
     * Saves before sending, so the row already exists locally when the create request is built.
     * The outcome arrives through onCreateSuccess or onCreateFailure.
     */
    public void saveWithTransaction()
    {
        save();
        ApiManager.create(SaveRequestFactory.build(document_id, this)).execute((CreateCallback) this);
    }

    /**
     * Local changes are saved first; the update callbacks leave the row as it is, whatever the
     * result.
     */
    public void updateWithTransaction()
    {
        save();
        ApiManager.update(UpdateRequestFactory.build(this)).execute((UpdateCallback) this);
    }

    /**
     * The flag is written with a direct update on this row id rather than through save(), so the
     * in-memory deleted field keeps its old value until onDeleteFailure resets and saves it.
     */
    public void deleteWithTransaction()
    {
        // Mark as deleted locally, then delete on server
        new Update(Annotation.class).set("deleted = 1").where("_id = " + getId()).execute();
        ApiManager.delete(DeleteRequestFactory.build(this)).execute((DeleteCallback) this);
    }

    /**
     * Returns true when this annotation's type is any of the given ones; for example,
     * is(HIGHLIGHT, NOTE) on a note is true. With no arguments it returns false.
     */
    public boolean is(AnnotationType2... types)
    {
        boolean result = false;
        for (AnnotationType2 type : types)
        {
            if (this.type == type)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Compares only the start and end offsets; type, page and document are ignored.
     */
    public boolean hasSameOffsets(Annotation anotherAnnotation)
    {
        return start_offset == anotherAnnotation.start_offset && end_offset == anotherAnnotation.end_offset;
    }

    @Override
    public String toString()
    {
        return com.google.common.base.MoreObjects.toStringHelper("Annotation")
          .add("type", type)
          .add("start_offset", start_offset)
          .add("end_offset", end_offset)
          .add("page_number", page_number)
          .add("preview_text", preview_text)
          .add("server_id", server_id)
          .add("mId", getId())
          .add("note", note)
          .add("deleted", deleted)
          .add("document_id", document_id)
          .add("created_at", created_at)
          .toString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The field order here must match the private Parcel constructor. The type goes in as its enum
     * name, so a null type throws. The local row id and the audiobook part, chapter and position
     * are not written, so they are not carried over.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(type.toString());
        dest.writeInt(server_id);
        dest.writeInt(page_number);
        dest.writeInt(document_id);
        dest.writeInt(created_at);
        dest.writeInt(start_offset);
        dest.writeInt(end_offset);
        dest.writeString(preview_text);
        dest.writeString(first_block);
        dest.writeInt(deleted);
        dest.writeString(note);
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    private Annotation(Parcel in)
    {
        type = AnnotationType2.valueOf(in.readString());
        server_id = in.readInt();
        page_number = in.readInt();
        document_id = in.readInt();
        created_at = in.readInt();
        start_offset = in.readInt();
        end_offset = in.readInt();
        preview_text = in.readString();
        first_block = in.readString();
        deleted = in.readInt();
        note = in.readString();
    }

    public static final Parcelable.Creator<Annotation> CREATOR = new Parcelable.Creator<Annotation>()
    {
        @Override
        public Annotation createFromParcel(Parcel in)
        {
            return new Annotation(in);
        }

        @Override
        public Annotation[] newArray(int size)
        {
            return new Annotation[size];
        }
    };

    // chapter, part and position within an audiobook; not persisted
    private int part;
    private int chapter;
    private int position;

    /**
     * Part, chapter and position are set by Audiobook.populateChapterInfoForAnnotation from the
     * start offset.
     */
    public int getPart()
    {
        return part;
    }

    public void setPart(int part)
    {
        this.part = part;
    }

    public int getChapter()
    {
        return chapter;
    }

    public void setChapter(int chapter)
    {
        this.chapter = chapter;
    }

    public int getPosition()
    {
        return position;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }
}

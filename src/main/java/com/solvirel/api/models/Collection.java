/*
 * ActiveAndroid model of a document collection, stored in the Collections table and also
 * Parcelable. A row is removed only softly: deleteLocally sets deleted to 1, and the queries
 * return only rows with deleted 0. Document membership lives in the in-memory doc_ids array.
 * syncDocListingsWithServer turns it into CollectionDocument rows, and addDocListingsFromServer
 * merges server ids into it before a non-deleting sync. updateWithApi saves the row and then posts
 * it with ApiRequests.UpdateCollection.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;
import com.google.gson.annotations.SerializedName;
import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@Table(name = "Collections", id = "_id")
public class Collection extends Model implements Parcelable {
	
	public Collection() {
		super();
	}

	public Collection(int serverId, String title) {
		this.server_id = serverId;
		this.title = title;
	}

    /**
     * Reads in the order writeToParcel writes. creator is not in the parcel, so it is null after
     * unparceling, and both series counts fall back to 0.
     */
    private Collection(Parcel in) {
        server_id = in.readInt();
        title = in.readString();
        description = in.readString();
        privacy = in.readString();
        document_count = in.readInt();
        deleted = in.readInt();
        doc_ids = in.createIntArray();
        has_custom_image = in.readInt() > 0;
        color = in.readString();
        analytics_id = in.readString();
        documents = in.createTypedArray(Document.CREATOR);
        editorial_blurb = in.readParcelable(EditorialBlurb.class.getClassLoader());
    }

	/**
	 * Gson fills this from the JSON "id" key, and the indexed column backs the server_id lookups
	 * below.
	 */
	@SerializedName("id")
	@Column(index = true, name = "server_id")
	public int server_id;

	private User creator;
	
	@Column(name = "title")
	public String title;
	
	@Column(name = "description")
	public String description;
	
	@Column(name = "privacy")
	@SerializedName("privacy_type")
	public String privacy;
	
	@Column(name = "document_count")
	public int document_count;
	
	/**
	 * Soft-delete flag: 0 is live and 1 is deleted; selectAll and findCollection skip rows set to
	 * 1.
	 */
	@Column(index = true, name = "deleted")
	public int deleted = 0;

	public int[] doc_ids = {};
	
	@Column(name = "num_volumes_in_series")
	public int num_volumes_in_series = 0;
	
	@Column(name = "num_issues_in_series")
	public int num_issues_in_series = 0;
	
	@Column(name = "color")
	public String color;
	
	public boolean has_custom_image;
	
	public String analytics_id;

	private Document[] documents;
	public EditorialBlurb editorial_blurb;
	
	public User getCreator() {return creator;	}
	public String getDescription() {return description;	}
	public int getServerId() {return server_id;	}
	public String getTitle() {return title;	}
	public int getDocumentCount() {return document_count;}
	public void setDocuments(Document[] documents) { this.documents = documents; }
	/**
	 * documents null with document_count 0 gives an empty array, while documents null with
	 * document_count 3 gives null, meaning not loaded yet, which agrees with isDocumentsLoaded.
	 */
	public Document[] getDocuments() { return documents != null ? documents : (document_count == 0 ? new Document[]{} : null); }
	public boolean isDocumentsLoaded() { return document_count == 0 || documents != null; }
	public EditorialBlurb getEditorialBlurb() { return editorial_blurb; }
	private static final String DEFAULT_BACKGROUND_COLOR = "#6AB4C2";
	public String getColor() { return color == null ? DEFAULT_BACKGROUND_COLOR : color; }
	public String getImageServerTypeName() { return "document_collection"; }

	/**
	 * Only the exact lowercase string "private" counts; a null privacy reads as public.
	 */
	public boolean isPrivate() {
		return "private".equals(privacy);
	}
	
	/**
	 * The local row is written before the request is sent, so if the request throws, the local
	 * change is already saved.
	 */
	public void updateWithApi() {
		save();
		
		ApiClient.post(ApiRequests.UpdateCollection.create(this)).execute();
	}
	
	/**
	 * Runs a SQL UPDATE on every row with this server_id, and does not change the deleted field of
	 * this in-memory object.
	 */
	public void deleteLocally() {
		// TODO: should this be replaced by a save() with deleted == 1?
		new Update(Collection.class).set("deleted = 1").where("server_id = ?", getServerId()).execute();
	}
	
	public static List<Collection> selectAll() {	
		List<Collection> collections = new Select()
	    .all()
	    .from(Collection.class)
	    .where("deleted=0")
	    .execute();
		
		return collections;
	}
	
	@Override
	public String toString() {
		return com.google.common.base.MoreObjects.toStringHelper("Collection")
			.add("title", title)
			.add("description", description)
			.add("privacy", privacy)
			.add("document_count", document_count)
			.add("server_id", server_id)
			.add("deleted", deleted)
			.toString();
	}
	
	/**
	 * executeSingle gives the first live row with this server id, or null when there is none.
	 */
	public static Collection findCollection(int serverId) {
		Collection collection = new Select()
		.all()
		.from(Collection.class)
        .where("server_id=" + serverId + " AND deleted=0")
        .executeSingle();

		return collection;
	}
	
	/**
	 * Compares by server_id alone, so a collection whose stored row is soft-deleted counts as
	 * absent.
	 */
	public static boolean exists(Collection collection) {
		return findCollection(collection.server_id) != null;
	}
	
	@Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order must match the reads in Collection(Parcel); a null documents array or blurb
        // is written as a marker and read back as null.
        out.writeInt(server_id);
        out.writeString(title);
        out.writeString(description);
        out.writeString(privacy);
        out.writeInt(document_count);
        out.writeInt(deleted);
        out.writeIntArray(doc_ids);
        out.writeInt(has_custom_image ? 1 : 0);
        out.writeString(color);
        out.writeString(analytics_id);
        out.writeTypedArray(documents, flags);
        out.writeParcelable(editorial_blurb, flags);
    }

    public static final Creator<Collection> CREATOR = new Creator<Collection>() {
        public Collection createFromParcel(Parcel in) {
            return new Collection(in);
        }

        public Collection[] newArray(int size) {
            return new Collection[size];
        }
    };

	/**
	 * deleted, has_custom_image, analytics_id, documents and editorial_blurb keep their current
	 * values. doc_ids is shared with other, not copied.
	 */
	public void updateWithValuesFrom(Collection other) {
		this.server_id = other.server_id;
		this.title = other.title;
		this.description = other.description;
		this.privacy = other.privacy;
		this.document_count = other.document_count;
		this.color = other.color;
		this.doc_ids = other.doc_ids;
		// save stores only the column fields; the copied doc_ids reach CollectionDocument rows
		// only when a sync runs.
		save();
	}

	/**
	 * Changes only the in-memory array; nothing is saved and no listing rows change until the next
	 * sync.
	 */
	public void clearDocIds() {
		doc_ids = new int[0];
	}
	
	public void addDocListingsFromServer(Document[] docs) {
		
		// add documents from server if not already there to local list but don't sync with decidement of whether to delete leads
		List<Integer> serverDocIds = new ArrayList<Integer>(Ints.asList(doc_ids));
		// Existing order is kept and duplicates are skipped: doc_ids {4,7} merged with docs whose
		// ids are 7 and 9 gives {4,7,9}.
		for (Document doc : docs) {
			if (!serverDocIds.contains(doc.getServerId())) {
				serverDocIds.add(doc.getServerId());
			}
		}
		doc_ids = Ints.toArray(serverDocIds);
		save();
		
		// Passing false keeps listing rows for ids missing from doc_ids, so this call can only add
		// or restore rows.
		syncDocListingsWithServer(false);
	}
	
	/**
	 * For each listing row that findDocCollectionListing returns, a row whose doc_id is in doc_ids
	 * gets deleted reset to 0, and any other row is removed only when deleteLeads is true. A new
	 * row is then saved for each id left without one. Example: doc_ids {1,2,3} with rows for 2
	 * (deleted 1) and 5 restores row 2, removes row 5 only when deleteLeads is true, and creates
	 * rows for 1 and 3.
	 */
	public void syncDocListingsWithServer(boolean deleteLeads) {
		// TODO: wrap this in db transaction if possible
		HashSet<Integer> allDocIds = Sets.newHashSet(Ints.asList(doc_ids));
		HashSet<Integer> existingDocIds = new HashSet<Integer>();
		for (CollectionDocument collectionDocument : CollectionDocument.findDocCollectionListing(getServerId())) {
			if (allDocIds.contains(collectionDocument.doc_id)) {
				if (collectionDocument.deleted != 0) {
					collectionDocument.deleted = 0;
					collectionDocument.save();
				}
				existingDocIds.add(collectionDocument.doc_id);
			} else {
				if (deleteLeads) {
					collectionDocument.delete(); // this removes the listing of documents that are members of this collection
				}
			}
		}
		// add all doc ids that don't yet have relationship rows
		allDocIds.removeAll(existingDocIds);
		for (int docId : allDocIds) {
			CollectionDocument relationship = new CollectionDocument(server_id, docId);
			relationship.save();
		}
	}
}

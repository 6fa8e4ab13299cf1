package com.solvirel.api.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A local row saying that document doc_id is listed in collection collection_id. deleted is 1 for
 * a listing removed on the device; Collection.syncDocListingsWithServer revives, drops and adds
 * rows to match the server's doc_ids.
 */
@Table(name = "CollectionDocuments", id = "_id")
public class CollectionDocument extends Model {

    @Column(index = true, name = "collection_id")
    public int collection_id;

    @Column(name = "doc_id")
    public int doc_id;

    @Column(name = "deleted")
    public int deleted;

    public CollectionDocument() {
        super();
    }

    public CollectionDocument(int collectionId, int docId) {
        super();
        this.collection_id = collectionId;
        this.doc_id = docId;
    }

    /** Every listing row of collection [collectionId], deleted ones included. */
    public static List<CollectionDocument> findDocCollectionListing(int collectionId) {
        return new Select()
                .from(CollectionDocument.class)
                .where("collection_id = ?", collectionId)
                .execute();
    }
}

/*
 * Persists a user's rating and text for a document in the local Reviews table and mirrors each
 * local change to the server through ApiManager transactions. The review itself acts as the
 * create, update and delete callback. Save and update write the row first and then enqueue the
 * request. A successful create stores the server-assigned id; a failed create removes the local
 * row. Deletion is soft: the row is flagged deleted=1 so selectFor stops returning it, then it is
 * removed on delete success or restored on failure.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.google.gson.annotations.SerializedName;
import com.solvirel.api.ApiEndpoints;
import com.solvirel.api.ApiManager;
import com.solvirel.api.RequestMethod;
import com.solvirel.api.sync.CreateCallback;
import com.solvirel.api.sync.DeleteCallback;
import com.solvirel.api.sync.SyncableModel;
import com.solvirel.api.sync.UpdateCallback;

import java.util.List;

@Table(name = "Reviews", id = "_id")
public class Review extends SyncableModel
        implements Parcelable, CreateCallback<Review>, DeleteCallback<Void>, UpdateCallback<Void> {

    private static final String TAG = "Solvirel";

    /**
     * Server id read from the JSON key id. It stays 0 until onCreateSuccess copies it from the
     * server response, and update and delete requests send it as object_id.
     */
    @Column(name = "server_id")
    @SerializedName("id")
    public int server_id;

    @Column(name = "rating")
    public int rating;

    @Column(name = "review_text")
    public String review_text;

    @Column(name = "document_id", index = true)
    public int document_id;

    /**
     * Set to 1 while a delete request is pending and 0 otherwise. selectFor only returns rows with
     * 0.
     */
    @Column(name = "deleted", index = true)
    public int deleted = 0;

    public int positive_vote_count;
    public int negative_vote_count;
    public ReviewVote current_user_vote;
    private User user;

    public User getUser() {
        return user;
    }

    @Override
    public void prepareApiRequest(RequestMethod requestMethod, ApiManager.RequestParams<?> params) {
        // Only delete and update requests carry object_id. When server_id is still 0, meaning no
        // create has succeeded, failTransaction is called before the parameter is put.
        if( requestMethod == RequestMethod.DELETE || requestMethod == RequestMethod.UPDATE ){
            if(server_id == 0){
                failTransaction();
            }
            params.put("object_id", server_id);
        }
    }

    @Override
    public void onUpdateSuccess(Void result) {
        //no op
    }

    @Override
    public void onUpdateFailure() {
    }

    @Override
    public void onCreateSuccess(Review objectFromServer) {
        // A null response leaves server_id at 0, and the row stays as it was saved locally before
        // the request.
        if(objectFromServer != null){
            server_id = objectFromServer.server_id;
            save();
        }else{
            Log.e(TAG, "null response in onCreateSuccess");
        }
    }

    @Override
    public void onCreateFailure() {
        // Removes the locally saved row, so a review whose create request failed does not remain
        // without a server id.
        delete();
    }

    public void updateWithTransaction() {
        save();
        // The cast picks which callback interface enqueue receives. Both update callbacks are
        // empty, so a failed update leaves the local row as saved.
        ApiManager.updateTransaction(ApiEndpoints.UPDATE_REVIEW.build(document_id, rating, review_text)).enqueue((UpdateCallback<Void>) this);
    }

    public void saveWithTransaction() {
        Log.d(TAG, "saving review for doc " + document_id);
        // The local save comes first, so the row has an _id and selectFor finds it before the
        // server answers.
        save();

        ApiManager.createTransaction(ApiEndpoints.CREATE_REVIEW.build(document_id, rating, review_text)).enqueue((CreateCallback<Review>) this);
    }

    public static Review selectFor(int document_id) {
        // The document id is concatenated into the where clause. The deleted=0 filter hides
        // reviews awaiting deletion. Only the first match is returned, or null when there is none.
        List<Review> reviews = new Select().distinct().from(Review.class).where("document_id=" + String.valueOf(document_id) + " AND deleted=0").execute();
        Log.d(TAG, "selecting review for " + document_id + " found=" + reviews.size());

        if (reviews.size() > 0) {
            return reviews.iterator().next();
        } else {
            return null;
        }

    }

    @Override
    public void onDeleteSuccess(Void result) {
        delete();
    }

    @Override
    public void onDeleteFailure() {
        // Undoes the soft delete, so selectFor returns the review again.
        deleted = 0;
        save();
    }

    public void deleteWithTransaction() {
        Log.d(TAG, "deleting review for doc " + document_id);

        // Flags the row by its local _id directly in SQL before enqueueing, so the review is
        // hidden while the request is in flight.
        new Update(Review.class).set("deleted = 1").where("_id = " + getId()).execute();
        ApiManager.deleteTransaction(ApiEndpoints.DELETE_REVIEW.build(server_id)).enqueue((DeleteCallback<Void>) this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match readReviewFromParcel exactly. user and current_user_vote may be null,
        // which writeParcelable records and readParcelable returns as null.
        parcel.writeInt(server_id);
        parcel.writeInt(rating);
        parcel.writeString(review_text);
        parcel.writeInt(document_id);
        parcel.writeInt(deleted);
        parcel.writeParcelable(user, flags);
        parcel.writeInt(positive_vote_count);
        parcel.writeInt(negative_vote_count);
        parcel.writeParcelable(current_user_vote, flags);
    }

    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        public Review createFromParcel(Parcel in) {
            return readReviewFromParcel(in);
        }

        public Review[] newArray(int size) {
            return createReviewArray(size);
        }

        public Review[] createReviewArray(int size) {
            return new Review[size];
        }

        Review readReviewFromParcel(Parcel in) {
            Review review = new Review();
            review.server_id = in.readInt();
            review.rating = in.readInt();
            review.review_text = in.readString();
            review.document_id = in.readInt();
            review.deleted = in.readInt();
            review.user = in.readParcelable(User.class.getClassLoader());
            review.positive_vote_count = in.readInt();
            review.negative_vote_count = in.readInt();
            review.current_user_vote = in.readParcelable(ReviewVote.class.getClassLoader());
            return review;
        }
    };
}

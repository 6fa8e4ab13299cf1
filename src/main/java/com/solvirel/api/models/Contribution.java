/*
 * ActiveAndroid model, stored in the Contributions table, that links a user_id to a document_id
 * under a role string such as the TYPE_ constants. selectForDocument returns every contribution
 * for one document. The User object is not a column: it is fetched on demand by loadUser or
 * arrives through the Parcel.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Table(name = "Contributions", id = "_id")
public class Contribution extends Model implements Parcelable {
	
	public static final String TYPE_AUTHOR = "author";
	public static final String TYPE_PUBLICATION = "publication";
	public static final String TYPE_PUBLISHER = "publisher";
	public static final String TYPE_NARRATOR = "narrator";
	public static final String TYPE_USER = "user";

	/**
	 * Gson maps JSON "id" here; the unique index allows only one row per server id.
	 */
	@SerializedName("id")
	@Column(index = true, unique = true)
	public int server_id = 0;

	@Column(index = true)
	public int user_id;

	@Column(index = true)
	public int document_id;
	
	/**
	 * Not a column, so it is null after a database load until loadUser runs.
	 */
	public User user;
	
	@Column
	public String contribution_type;

	private String document_title;
	private String analytics_id;

	/**
	 * Reads in the same order writeToParcel writes: ids, user, type, then title.
	 */
	protected Contribution(Parcel parcel) {
		server_id = parcel.readInt();
		user_id = parcel.readInt();
		document_id = parcel.readInt();
		user = parcel.readParcelable(User.class.getClassLoader());
		contribution_type = parcel.readString();
		document_title = parcel.readString();
	}
	
	public String getDocumentTitle() {
		return document_title;
	}
	
	public String getAnalyticsId() {
		return analytics_id;
	}

	public Contribution() { }
	
	public User getUser() {
		return user;
	}
	
	public String getContributionType() {
		return contribution_type;
	}
	
	public boolean isUserLoaded() {
		return user != null;
	}
	
	public void loadUser() {
		// The lookup runs only while user is null, so a null result leads to a new query on the
		// next call.
		if (user == null) {
			user = User.select(user_id);
		}
	}
	
	public boolean isType(String type) {
		// Calls equals on the argument, so a null type throws NullPointerException; a null
		// contribution_type simply gives false.
		return type.equals(contribution_type);
	}
	
	/**
	 * The id is bound as a query argument, and contributions of every type are returned.
	 */
	public static List<Contribution> selectForDocument(int documentServerId) {	
		List<Contribution> contributions = new Select()
		.all()
		.from(Contribution.class)
		.where("document_id=?", documentServerId)
	    .execute();
		
		return contributions;
	}

	@Override
    public int describeContents() {
        return 0;
    }

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here must match Contribution(Parcel) exactly; a null user is written as a
		// marker and read back as null.
		out.writeInt(server_id);
		out.writeInt(user_id);
		out.writeInt(document_id);
		out.writeParcelable(user, 0);
		out.writeString(contribution_type);
        out.writeString(document_title);
	}
	
	public static final Parcelable.Creator<Contribution> CREATOR = new Parcelable.Creator<Contribution>() {
		public Contribution createFromParcel(Parcel in) {
			return new Contribution(in);
		}

		public Contribution[] newArray(int size) {
			return new Contribution[size];
		}
    };
}

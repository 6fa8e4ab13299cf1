/*
 * Parcelable model holding an id, a status, a file size, a file type string and a Document.
 * writeToParcel and the Parcel constructor must handle the five fields in the same order and with
 * the same types (int, int, long, String, Parcelable), or the read values shift.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvirel.api.models.Document;

public class SavedDocumentFile extends BaseModel implements Parcelable {
   private int id;
   private int status;
   private long filesize;
   private String filetype;
   private Document doc;
   public static final int STATUS_NORMAL = 0;
   public static final int STATUS_NONEXISTANT = 1;
   public static final int STATUS_DELETED = 21;
   /**
    * Android reads this static CREATOR field to rebuild instances from a Parcel.
    */
   public static final Creator<SavedDocumentFile> CREATOR = new IndexedParcelCreator(24);

   @Override
   public int describeContents() {
      // 0 states that the parcel holds no special objects such as file descriptors.
      return 0;
   }

   public Document getDoc() {
      return this.doc;
   }

   public long getFilesize() {
      return this.filesize;
   }

   public String getFiletype() {
      return this.filetype;
   }

   public int getId() {
      return this.id;
   }

   public int getStatus() {
      return this.status;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.id);
      parcel.writeInt(this.status);
      parcel.writeLong(this.filesize);
      parcel.writeString(this.filetype);
      parcel.writeParcelable(this.doc, flags);
   }

   public SavedDocumentFile(int id, int status, long filesize, String filetype, Document doc) {
      super(0);
      this.id = id;
      this.status = status;
      this.filesize = filesize;
      this.filetype = filetype;
      this.doc = doc;
   }

   /**
    * Leaves every field at its default: 0 for numbers and null for the file type and the Document.
    */
   public SavedDocumentFile() {
      super(0);
   }

   public SavedDocumentFile(Parcel parcel) {
      super(0);
      this.id = parcel.readInt();
      this.status = parcel.readInt();
      this.filesize = parcel.readLong();
      this.filetype = parcel.readString();
      // Document's own class loader is passed so the nested Parcelable class can be found when
      // reading.
      this.doc = (Document)parcel.readParcelable(Document.class.getClassLoader());
   }
}

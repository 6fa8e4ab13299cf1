package unnamed;

import android.os.Parcelable;

/**
 * A parcelable item with a title: the base of ReferenceLocation (a table-of-contents entry), whose
 * parcel constructor and writeToParcel read and write the title between its other fields. Gson
 * fills it from the "title" key of the table-of-contents JSON, as it fills the subclass's fields.
 */
public abstract class TitledItem implements Parcelable {
    protected String title;
}

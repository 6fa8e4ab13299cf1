/*
 * Carries editorial text (title, subtitle, header, footer, description, signature URL) and moves
 * it through a Parcel. The creator builds an empty instance and assigns its fields directly, in
 * the same order writeToParcel writes them.
 */
package com.solvirel.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BaseModel;

public class EditorialBlurb extends BaseModel implements Parcelable {
    String title;
    String description;
    String subtitle;
    private String footer;
    private String header;
    private String signature_url;
    
    public String getDescription() {
        return description;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public String getSignatureUrl() {
        return signature_url;
    }

    public String getTitle() {
        return title;
    }
    
    public String getSubtitle() {
        return subtitle;
    }

    public static final Creator<EditorialBlurb> CREATOR = new Creator<EditorialBlurb>() {
        // A Parcel stores values without names, so the read order must match writeToParcel
        // exactly: description, footer, header, signature_url, subtitle, title. Swapping any two
        // lines on one side would silently put strings into the wrong fields.
        private EditorialBlurb readEditorialBlurbFromParcel(Parcel in){
            EditorialBlurb editorialBlurb = new EditorialBlurb();
            
            editorialBlurb.description = in.readString();
            editorialBlurb.footer = in.readString();
            editorialBlurb.header = in.readString();
            editorialBlurb.signature_url = in.readString();
            editorialBlurb.subtitle = in.readString();
            editorialBlurb.title = in.readString();
            return editorialBlurb;
        }
        
        @Override
        public EditorialBlurb createFromParcel(Parcel source) {
            return readEditorialBlurbFromParcel(source);
        }

        @Override
        public EditorialBlurb[] newArray(int size) {
            return new EditorialBlurb[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(footer);
        dest.writeString(header);
        dest.writeString(signature_url);
        dest.writeString(subtitle);
        dest.writeString(title);
    }
}

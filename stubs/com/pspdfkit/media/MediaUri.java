// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): a
// media link's address (a video or other media URL).
package com.pspdfkit.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaUri implements Parcelable {

    public static final Parcelable.Creator<MediaUri> CREATOR = new Parcelable.Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(Parcel in) {
            return new MediaUri(Uri.parse(in.readString()));
        }

        @Override
        public MediaUri[] newArray(int size) {
            return new MediaUri[size];
        }
    };

    private final Uri uri;

    public MediaUri(Uri uri) {
        this.uri = uri;
    }

    /** The media address of a link string; null for a null string. */
    public static MediaUri parse(String uriString) {
        return uriString == null ? null : new MediaUri(Uri.parse(uriString));
    }

    public Uri getParsedUri() {
        return uri;
    }

    public MediaLinkUtils.VideoSettings getVideoSettingsFromOptions() {
        return MediaLinkUtils.VideoSettings.fromUri(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri.toString());
    }

    @Override
    public String toString() {
        return uri.toString();
    }
}

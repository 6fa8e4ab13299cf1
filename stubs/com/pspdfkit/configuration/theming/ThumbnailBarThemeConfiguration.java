// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// thumbnail bar theme: bar background, thumbnail border colour and thumbnail size (the builder's
// defaults: white bar, light grey border, 24x32 dp thumbnails).
package com.pspdfkit.configuration.theming;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds the thumbnail bar's background colour, thumbnail border colour and thumbnail size in
 * pixels, and can be sent through a Parcel. The builder fixes white and light grey and scales
 * 24x32 dp by the screen density (density 2.0 gives 48x64 px). build() freezes these into Values,
 * which writes its four ints and reads them back in the same order.
 */
public abstract class ThumbnailBarThemeConfiguration implements Parcelable {

    public abstract int getBackgroundColor();

    public abstract int getThumbnailBorderColor();

    public abstract int getThumbnailWidth();

    public abstract int getThumbnailHeight();

    public static class Builder {
        private final int backgroundColor;
        private final int thumbnailBorderColor;
        private final int thumbnailWidth;
        private final int thumbnailHeight;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            this.backgroundColor = Color.WHITE;
            this.thumbnailBorderColor = Color.LTGRAY;
            this.thumbnailWidth = (int) (24 * density);
            this.thumbnailHeight = (int) (32 * density);
        }

        public ThumbnailBarThemeConfiguration build() {
            return new Values(backgroundColor, thumbnailBorderColor, thumbnailWidth, thumbnailHeight);
        }
    }

    static final class Values extends ThumbnailBarThemeConfiguration {
        public static final Parcelable.Creator<Values> CREATOR = new Parcelable.Creator<Values>() {
            @Override
            public Values createFromParcel(Parcel in) {
                return new Values(in.readInt(), in.readInt(), in.readInt(), in.readInt());
            }

            @Override
            public Values[] newArray(int size) {
                return new Values[size];
            }
        };

        private final int backgroundColor;
        private final int thumbnailBorderColor;
        private final int thumbnailWidth;
        private final int thumbnailHeight;

        Values(int backgroundColor, int thumbnailBorderColor, int thumbnailWidth, int thumbnailHeight) {
            this.backgroundColor = backgroundColor;
            this.thumbnailBorderColor = thumbnailBorderColor;
            this.thumbnailWidth = thumbnailWidth;
            this.thumbnailHeight = thumbnailHeight;
        }

        @Override
        public int getBackgroundColor() {
            return backgroundColor;
        }

        @Override
        public int getThumbnailBorderColor() {
            return thumbnailBorderColor;
        }

        @Override
        public int getThumbnailWidth() {
            return thumbnailWidth;
        }

        @Override
        public int getThumbnailHeight() {
            return thumbnailHeight;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(backgroundColor);
            dest.writeInt(thumbnailBorderColor);
            dest.writeInt(thumbnailWidth);
            dest.writeInt(thumbnailHeight);
        }
    }
}

/*
 * Wraps a single Content value under the JSON key audiobook. Its builder and Gson adapter come
 * from the $$AutoValue_ContentWrapper and $AutoValue_ContentWrapper classes.
 */
package io.audioengine.mobile;

import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.t;

public abstract class ContentWrapper implements Parcelable {
    /**
     * Private, so only the SerializedName annotation below uses this key.
     */
    private static final String CONTENT_ATTR = "audiobook";

    @SerializedName(CONTENT_ATTR)
    public abstract Content content();

    public static Builder builder() {
        return new $$AutoValue_ContentWrapper.Builder();
    }

    public abstract static class Builder {

        public abstract Builder content(Content content);

        public abstract ContentWrapper build();
    }

    public static t<ContentWrapper> typeAdapter(Gson gson) {
        return new $AutoValue_ContentWrapper.GsonTypeAdapter(gson);
    }
}

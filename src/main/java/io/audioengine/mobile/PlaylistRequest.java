/*
 * Request body that names a license and an encryption chunk size. It is built with its Builder and
 * written as JSON under the keys encryption_chunk_size and license_id.
 */
package io.audioengine.mobile;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.TypeAdapter;

@AutoValue public abstract class PlaylistRequest {
    private static final String ENCRYPTION_CHUNK_SIZE_ATTR = "encryption_chunk_size";
    private static final String LICENSE_ID_ATTR = "license_id";

    public static PlaylistRequest.Builder builder() {
        return new $AutoValue_PlaylistRequest.Builder();
    }

    public static TypeAdapter<PlaylistRequest> typeAdapter(Gson gson) {
        return new AutoValue_PlaylistRequest.GsonTypeAdapter(gson);
    }

    @SerializedName(value = ENCRYPTION_CHUNK_SIZE_ATTR)
    public abstract Integer chunkSize();

    @SerializedName(value = LICENSE_ID_ATTR)
    public abstract String license();

    @AutoValue.Builder
    public abstract static class Builder {
        /**
         * Neither property is marked nullable, so build() needs both chunkSize and license set
         * first.
         */
        public abstract Builder chunkSize(Integer number);

        public abstract Builder license(String license);

        public abstract PlaylistRequest build();
    }
}

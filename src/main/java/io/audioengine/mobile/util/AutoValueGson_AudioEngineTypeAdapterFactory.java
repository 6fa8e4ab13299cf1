/*
 * Picks an adapter by the requested type for six model classes. create takes the raw class of the
 * TypeToken, tests it against each model class in a fixed order, and returns the object from that
 * class's static typeAdapter(gson), cast unchecked to the requested type, or null when none
 * matches.
 */
package io.audioengine.mobile.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.t;

import io.audioengine.mobile.Chapter;
import io.audioengine.mobile.Content;
import io.audioengine.mobile.ContentWrapper;
import io.audioengine.mobile.License;
import io.audioengine.mobile.Playlist;
import io.audioengine.mobile.PlaylistRequest;

public final class AutoValueGson_AudioEngineTypeAdapterFactory extends AudioEngineTypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> t<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Order matters because isAssignableFrom also accepts subclasses: a raw class that extends
        // Playlist gets Playlist's adapter, and the first listed match wins.
        if (Playlist.class.isAssignableFrom(rawType)) {
            return (t<T>) Playlist.typeAdapter(gson);
        }
        if (PlaylistRequest.class.isAssignableFrom(rawType)) {
            return (t<T>) PlaylistRequest.typeAdapter(gson);
        }
        if (ContentWrapper.class.isAssignableFrom(rawType)) {
            return (t<T>) ContentWrapper.typeAdapter(gson);
        }
        if (Content.class.isAssignableFrom(rawType)) {
            return (t<T>) Content.typeAdapter(gson);
        }
        if (Chapter.class.isAssignableFrom(rawType)) {
            return (t<T>) Chapter.typeAdapter(gson);
        }
        if (License.class.isAssignableFrom(rawType)) {
            return (t<T>) License.typeAdapter(gson);
        }
        // Null means none of the six model classes applies.
        return null;
    }
}

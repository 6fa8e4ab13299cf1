/*
 * Abstract base whose static create() returns a new AutoValueGson_AudioEngineTypeAdapterFactory,
 * its only concrete subclass shown.
 */
package io.audioengine.mobile.util;

import com.google.gson.u;

public abstract class AudioEngineTypeAdapterFactory implements u {

    public static u create() {
        return new AutoValueGson_AudioEngineTypeAdapterFactory();
    }
}

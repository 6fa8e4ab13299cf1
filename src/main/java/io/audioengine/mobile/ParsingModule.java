/*
 * Supplies a GsonBuilder with AudioEngineTypeAdapterFactory registered, and a Gson built from that
 * builder, so the graph's Gson consults that factory.
 */
package io.audioengine.mobile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import io.audioengine.mobile.util.AudioEngineTypeAdapterFactory;

@Module public class ParsingModule {

  @Provides GsonBuilder provideGsonBuilder() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(AudioEngineTypeAdapterFactory.create());
    return gsonBuilder;
  }

  @Provides Gson provideGson(GsonBuilder gsonBuilder) {
    return gsonBuilder.create();
  }
}

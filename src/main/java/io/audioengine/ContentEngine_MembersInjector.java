/*
 * Sets the service field and the mGson field of an already built ContentEngine from two providers.
 * It is called through the component's inject method from the engine's constructor. Both fields
 * must be set before contentList runs, because contentList serializes filters with mGson.
 */
package io.audioengine;

import b.a.a_2;

import com.google.b.f_2;

import dagger.MembersInjector;

public final class ContentEngine_MembersInjector implements MembersInjector<ContentEngine> {

  private final a_2<AudioEngineService> mAudioEngineServiceProvider;

  private final a_2<f_2> mGsonProvider;

  /**
   * The asserts only run when assertions are enabled; otherwise a null provider is stored and
   * fails later, at injection.
   */
  public ContentEngine_MembersInjector(a_2<AudioEngineService> mAudioEngineServiceProvider, a_2<f_2> mGsonProvider) {
    assert mAudioEngineServiceProvider != null;
    this.mAudioEngineServiceProvider = mAudioEngineServiceProvider;
    assert mGsonProvider != null;
    this.mGsonProvider = mGsonProvider;
  }

  public static MembersInjector<ContentEngine> create(a_2<AudioEngineService> mAudioEngineServiceProvider, a_2<f_2> mGsonProvider) {
    return new ContentEngine_MembersInjector(mAudioEngineServiceProvider, mGsonProvider);
  }

  @Override
  public void injectMembers(ContentEngine instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
    // Without this, passing a non-null filter to contentList would call a method on a null mGson.
    instance.mGson = mGsonProvider.get();
  }

  public static void injectMAudioEngineService(ContentEngine instance, a_2<AudioEngineService> mAudioEngineServiceProvider) {
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
  }

  public static void injectMGson(ContentEngine instance, a_2<f_2> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }
}

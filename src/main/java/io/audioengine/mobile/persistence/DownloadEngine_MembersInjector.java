/*
 * Assigns DownloadEngine's preferences, service, persistence engine and storage utils from
 * providers fixed at creation. injectMembers sets all four fields in one call, while each static
 * method sets a single field from a provider the caller passes in. The fields are assigned
 * directly, so DownloadEngine must keep them visible within this package.
 */
package io.audioengine.mobile.persistence;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.audioengine.AudioEngineService;
import io.audioengine.mobile.persistence.util.StorageUtils;

public final class DownloadEngine_MembersInjector implements MembersInjector<DownloadEngine> {
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<AudioEngineService> mAudioEngineServiceProvider;
  private final Provider<PersistenceEngine> mPersistenceEngineProvider;
  private final Provider<StorageUtils> mStorageUtilsProvider;
  
  /**
   * These checks apply only when assertions are enabled; otherwise a null provider shows up later
   * as a NullPointerException inside injectMembers.
   */
  public DownloadEngine_MembersInjector(Provider<SharedPreferences> prefsProvider, Provider<AudioEngineService> mAudioEngineServiceProvider, Provider<PersistenceEngine> mPersistenceEngineProvider, Provider<StorageUtils> mStorageUtilsProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert mAudioEngineServiceProvider != null;
    this.mAudioEngineServiceProvider = mAudioEngineServiceProvider;
    assert mPersistenceEngineProvider != null;
    this.mPersistenceEngineProvider = mPersistenceEngineProvider;
    assert mStorageUtilsProvider != null;
    this.mStorageUtilsProvider = mStorageUtilsProvider;
  }
  
  public static MembersInjector<DownloadEngine> create(Provider<SharedPreferences> prefsProvider, Provider<AudioEngineService> mAudioEngineServiceProvider, Provider<PersistenceEngine> mPersistenceEngineProvider, Provider<StorageUtils> mStorageUtilsProvider) {  
      return new DownloadEngine_MembersInjector(prefsProvider, mAudioEngineServiceProvider, mPersistenceEngineProvider, mStorageUtilsProvider);
  }

  @Override
  public void injectMembers(DownloadEngine instance) {  
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // In DaggerPersistenceEngineComponent all four providers are cached, so injecting two
    // DownloadEngine objects gives both of them the same preferences, service, persistence engine
    // and storage utils.
    instance.prefs = prefsProvider.get();
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
    instance.mStorageUtils = mStorageUtilsProvider.get();
  }
  
  /**
   * The static helpers do not check the instance, so a null target ends in a NullPointerException
   * with no custom message.
   */
  public static void injectPrefs(DownloadEngine instance, Provider<SharedPreferences> prefsProvider) {  
    instance.prefs = prefsProvider.get();
  }
  
  public static void injectMAudioEngineService(DownloadEngine instance, Provider<AudioEngineService> mAudioEngineServiceProvider) {  
    instance.mAudioEngineService = mAudioEngineServiceProvider.get();
  }
  
  public static void injectMPersistenceEngine(DownloadEngine instance, Provider<PersistenceEngine> mPersistenceEngineProvider) {  
    instance.mPersistenceEngine = mPersistenceEngineProvider.get();
  }
  
  public static void injectMStorageUtils(DownloadEngine instance, Provider<StorageUtils> mStorageUtilsProvider) {  
    instance.mStorageUtils = mStorageUtilsProvider.get();
  }
}

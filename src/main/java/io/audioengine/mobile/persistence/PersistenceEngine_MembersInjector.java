/*
 * Sets PersistenceEngine's database and storage utils fields from two providers kept at creation.
 * injectMembers assigns both fields after rejecting a null target. The static methods set one
 * field each and do not check the target.
 */
package io.audioengine.mobile.persistence;

import javax.inject.Provider;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;

import io.audioengine.mobile.persistence.util.StorageUtils;

public final class PersistenceEngine_MembersInjector implements MembersInjector<PersistenceEngine> {
  private final Provider<BriteDatabase> dbProvider;
  private final Provider<StorageUtils> storageUtilsProvider;
  
  /**
   * These null checks apply only when assertions are enabled.
   */
  public PersistenceEngine_MembersInjector(Provider<BriteDatabase> dbProvider, Provider<StorageUtils> storageUtilsProvider) {  
    assert dbProvider != null;
    this.dbProvider = dbProvider;
    assert storageUtilsProvider != null;
    this.storageUtilsProvider = storageUtilsProvider;
  }
  
  public static MembersInjector<PersistenceEngine> create(Provider<BriteDatabase> dbProvider, Provider<StorageUtils> storageUtilsProvider) {  
      return new PersistenceEngine_MembersInjector(dbProvider, storageUtilsProvider);
  }

  @Override
  public void injectMembers(PersistenceEngine instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With the component's cached providers, every injected PersistenceEngine shares the same
    // BriteDatabase and the same StorageUtils that DownloadEngine also receives.
    instance.db = dbProvider.get();
    instance.storageUtils = storageUtilsProvider.get();
  }
  
  /**
   * A null instance here fails with a plain NullPointerException and no descriptive message.
   */
  public static void injectDb(PersistenceEngine instance, Provider<BriteDatabase> dbProvider) {  
    instance.db = dbProvider.get();
  }
  
  public static void injectStorageUtils(PersistenceEngine instance, Provider<StorageUtils> storageUtilsProvider) {  
    instance.storageUtils = storageUtilsProvider.get();
  }
}

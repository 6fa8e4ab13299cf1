/*
 * Wires the persistence object graph and injects a PersistenceEngine with a BriteDatabase and a
 * StorageUtils. Builder collects the two modules and build() checks them. The constructor then
 * runs initialize(), which links each provider to the providers it depends on. The Context,
 * SqlBrite, DatabaseHelper and BriteDatabase providers are memoized, so every injection through
 * one component instance shares the same database object.
 */
package io.audioengine.mobile.persistence.db;

import android.content.Context;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.audioengine.mobile.persistence.ApplicationModule;
import io.audioengine.mobile.persistence.ApplicationModule_ProvideContextFactory;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.persistence.PersistenceEngine_MembersInjector;
import io.audioengine.mobile.persistence.util.StorageUtils;
import io.audioengine.mobile.persistence.util.StorageUtils_Factory;

import javax.inject.Provider;

public final class DaggerDatabaseComponent implements DatabaseComponent {
  private Provider<SqlBrite> provideSqlBriteProvider;

  private Provider<Context> provideContextProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<BriteDatabase> provideDatabaseProvider;

  private Provider<StorageUtils> storageUtilsProvider;

  private MembersInjector<PersistenceEngine> persistenceEngineMembersInjector;

  private DaggerDatabaseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider fields passed to it when it is created,
   * so a provider must be assigned before any later one that takes it. Moving
   * provideDatabaseProvider above provideDatabaseHelperProvider, for example, would hand it a
   * null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider creates the value on the first get() and returns that same instance
    // afterwards, giving one SqlBrite per component.
    this.provideSqlBriteProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));
    this.provideContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseHelperFactory.create(
                builder.databaseModule, provideContextProvider));
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseFactory.create(
                builder.databaseModule,
                provideSqlBriteProvider,
                provideDatabaseHelperProvider));
    // This provider is not wrapped in DoubleCheck, so it keeps no cached instance of its own; only
    // the Context it reads is shared.
    this.storageUtilsProvider = StorageUtils_Factory.create(provideContextProvider);
    this.persistenceEngineMembersInjector =
        PersistenceEngine_MembersInjector.create(provideDatabaseProvider, storageUtilsProvider);
  }

  @Override
  public void inject(PersistenceEngine persistenceEngine) {
    persistenceEngineMembersInjector.injectMembers(persistenceEngine);
  }

  public static final class Builder {
    private DatabaseModule databaseModule;

    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * A missing DatabaseModule is replaced with a default instance. ApplicationModule has no
     * default, so build() throws IllegalStateException until applicationModule() has been called.
     */
    public DatabaseComponent build() {
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDatabaseComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }
}

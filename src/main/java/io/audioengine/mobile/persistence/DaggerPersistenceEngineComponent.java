/*
 * Builds the object graph that PersistenceEngineComponent declares. The Builder collects six
 * modules, and build() either rejects a missing module or creates a default one. initialize() then
 * links provider objects so that each dependency is drawn from the providers it needs. Most
 * providers are wrapped in DoubleCheck, so the first get() creates the object and later calls
 * return that same object for this component's lifetime. The inject methods fill fields of
 * existing DownloadEngine and PersistenceEngine objects from these shared providers.
 */
package io.audioengine.mobile.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import io.audioengine.AudioEngineService;
import io.audioengine.CoreEngineModule;
import io.audioengine.CoreEngineModule_ProvideLogLevelFactory;
import io.audioengine.CoreEngineModule_ProvideSessionProviderFactory;
import io.audioengine.NetworkModule;
import io.audioengine.NetworkModule_ProvideAudioEngineServiceFactory;
import io.audioengine.NetworkModule_ProvideExecutorFactory;
import io.audioengine.NetworkModule_ProvideOkHttpClientFactory;
import io.audioengine.NetworkModule_ProvideRetrofitFactory;
import io.audioengine.ParsingModule;
import io.audioengine.ParsingModule_ProvideAudioEngineTypeAdapterFactoryFactory;
import io.audioengine.ParsingModule_ProvideGsonBuilderFactory;
import io.audioengine.ParsingModule_ProvideGsonFactory;
import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;
import io.audioengine.mobile.persistence.db.DatabaseHelper;
import io.audioengine.mobile.persistence.db.DatabaseModule;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideDatabaseFactory;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideDatabaseHelperFactory;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideSqlBriteFactory;
import io.audioengine.mobile.persistence.util.StorageUtils;
import io.audioengine.model.util.AudioEngineTypeAdapterFactory;

import java.util.concurrent.Executor;

public final class DaggerPersistenceEngineComponent implements PersistenceEngineComponent {
  /**
   * Shared by the database helper, persistence engine and storage utils providers, so they all
   * receive one application context.
   */
  private Provider<Context> provideContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<SqlBrite> provideSqlBriteProvider;
  private Provider<DatabaseHelper> provideDatabaseHelperProvider;
  private Provider<BriteDatabase> provideDatabaseProvider;
  /**
   * Not wrapped in DoubleCheck, so every get() calls CoreEngineModule again instead of reusing an
   * earlier result.
   */
  private Provider<SessionProvider> provideSessionProvider;
  /**
   * Also unwrapped, so each consumer reads the log level at the moment that consumer is first
   * built.
   */
  private Provider<LogLevel> provideLogLevelProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<AudioEngineTypeAdapterFactory> provideAudioEngineTypeAdapterFactoryProvider;
  private Provider<GsonBuilder> provideGsonBuilderProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Executor> provideExecutorProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<AudioEngineService> provideAudioEngineServiceProvider;
  private Provider<PersistenceEngine> providesPersistenceEngineProvider;
  private Provider<StorageUtils> providesStorageUtilsProvider;
  /**
   * Both injectors are created once and reused by every inject call on this component.
   */
  private MembersInjector<DownloadEngine> downloadEngineMembersInjector;
  private MembersInjector<PersistenceEngine> persistenceEngineMembersInjector;

  private DaggerPersistenceEngineComponent(Builder builder) {  
    // This check runs only when JVM assertions are enabled, and the private constructor leaves
    // build() as the only caller.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each factory receives provider references when it is created, so a provider must be assigned
    // before any provider that takes it as an argument; moving the database provider above the
    // SqlBrite provider would hand its factory a null reference.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));
    this.provideSqlBriteProvider = DoubleCheck.provider(DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));
    this.provideDatabaseHelperProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseHelperFactory.create(builder.databaseModule, provideContextProvider));
    // The BriteDatabase depends on SqlBrite and on a DatabaseHelper, and the helper in turn
    // depends on the context.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(builder.databaseModule, provideSqlBriteProvider, provideDatabaseHelperProvider));
    this.provideSessionProvider = CoreEngineModule_ProvideSessionProviderFactory.create(builder.coreEngineModule);
    this.provideLogLevelProvider = CoreEngineModule_ProvideLogLevelFactory.create(builder.coreEngineModule);
    // The client reads the session provider and log level only on its first creation; after that
    // DoubleCheck returns the same client, so later changes in those values do not reach it.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule, provideSessionProvider, provideLogLevelProvider));
    this.provideAudioEngineTypeAdapterFactoryProvider = DoubleCheck.provider(ParsingModule_ProvideAudioEngineTypeAdapterFactoryFactory.create(builder.parsingModule));
    // Parsing chain: the type adapter factory feeds the GsonBuilder, and the builder feeds the
    // single Gson instance.
    this.provideGsonBuilderProvider = DoubleCheck.provider(ParsingModule_ProvideGsonBuilderFactory.create(builder.parsingModule, provideAudioEngineTypeAdapterFactoryProvider));
    this.provideGsonProvider = DoubleCheck.provider(ParsingModule_ProvideGsonFactory.create(builder.parsingModule, provideGsonBuilderProvider));
    this.provideExecutorProvider = DoubleCheck.provider(NetworkModule_ProvideExecutorFactory.create(builder.networkModule));
    // Retrofit combines the cached client, Gson and executor, and the service on the next line is
    // created from that one Retrofit object.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider, provideGsonProvider, provideExecutorProvider));
    this.provideAudioEngineServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAudioEngineServiceFactory.create(builder.networkModule, provideRetrofitProvider));
    // The persistence engine is built from the context, session provider and log level, while
    // StorageUtils needs only the context.
    this.providesPersistenceEngineProvider = DoubleCheck.provider(PersistenceEngineModule_ProvidesPersistenceEngineFactory.create(builder.persistenceEngineModule, provideContextProvider, provideSessionProvider, provideLogLevelProvider));
    this.providesStorageUtilsProvider = DoubleCheck.provider(PersistenceEngineModule_ProvidesStorageUtilsFactory.create(builder.persistenceEngineModule, provideContextProvider));
    // Both injectors take the same providesStorageUtilsProvider, so DownloadEngine and
    // PersistenceEngine end up holding one StorageUtils instance.
    this.downloadEngineMembersInjector = DownloadEngine_MembersInjector.create(provideSharedPreferencesProvider, provideAudioEngineServiceProvider, providesPersistenceEngineProvider, providesStorageUtilsProvider);
    this.persistenceEngineMembersInjector = PersistenceEngine_MembersInjector.create(provideDatabaseProvider, providesStorageUtilsProvider);
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public BriteDatabase briteDatabase() {
    return provideDatabaseProvider.get();
  }

  @Override
  public void inject(DownloadEngine downloadEngine) {
    downloadEngineMembersInjector.injectMembers(downloadEngine);
  }

  @Override
  public void inject(PersistenceEngine persistenceEngine) {
    persistenceEngineMembersInjector.injectMembers(persistenceEngine);
  }

  /**
   * Module setters can be called in any order, and the checks happen only in build().
   */
  public static final class Builder {
    private ParsingModule parsingModule;
    private NetworkModule networkModule;
    private CoreEngineModule coreEngineModule;
    private ApplicationModule applicationModule;
    private DatabaseModule databaseModule;
    private PersistenceEngineModule persistenceEngineModule;
  
    private Builder() {  
    }
  
    /**
     * ApplicationModule, CoreEngineModule and NetworkModule must be supplied, and a missing one
     * throws IllegalStateException naming its class. The database, parsing and persistence engine
     * modules fall back to new default instances. Calling build() twice reuses the same module
     * objects but yields two components, each with its own cached instances.
     */
    public PersistenceEngineComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (coreEngineModule == null) {
        throw new IllegalStateException(CoreEngineModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (parsingModule == null) {
        this.parsingModule = new ParsingModule();
      }
      if (persistenceEngineModule == null) {
        this.persistenceEngineModule = new PersistenceEngineModule();
      }
      return new DaggerPersistenceEngineComponent(this);
    }
  
    /**
     * Every setter rejects null at once, so leaving out the call is the only way to get a default
     * module.
     */
    public Builder parsingModule(ParsingModule parsingModule) {
      this.parsingModule = Preconditions.checkNotNull(parsingModule);
      return this;
    }
  
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  
    public Builder coreEngineModule(CoreEngineModule coreEngineModule) {
      this.coreEngineModule = Preconditions.checkNotNull(coreEngineModule);
      return this;
    }
  
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  
    public Builder persistenceEngineModule(PersistenceEngineModule persistenceEngineModule) {
      this.persistenceEngineModule = Preconditions.checkNotNull(persistenceEngineModule);
      return this;
    }
  }
}

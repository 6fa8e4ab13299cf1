/*
 * Wires the audio engine's object graph from five modules and injects it into an AudioEngine.
 * Builder collects the modules, build() checks or defaults them, and the constructor runs
 * initialize(), which turns each binding into a Provider chained to the providers it depends on.
 * The network client and Gson feed Retrofit, which feeds the service; Context feeds the database,
 * storage, system services and media player; those in turn feed downloads, requests and playback.
 * Most providers are wrapped in DoubleCheck, so each builds one instance per component. inject()
 * hands five engine providers to AudioEngine's fields.
 */
package io.audioengine.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.PowerManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import io.audioengine.mobile.persistence.DownloadEngine;
import io.audioengine.mobile.persistence.DownloadEngine_Factory;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.persistence.PersistenceEngine_Factory;
import io.audioengine.mobile.persistence.db.DatabaseHelper;
import io.audioengine.mobile.persistence.db.DatabaseModule;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideDatabaseFactory;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideDatabaseHelperFactory;
import io.audioengine.mobile.persistence.db.DatabaseModule_ProvideSqlBriteFactory;
import io.audioengine.mobile.persistence.util.StorageUtils;
import io.audioengine.mobile.persistence.util.StorageUtils_Factory;
import io.audioengine.mobile.play.FindawayMediaPlayer;
import io.audioengine.mobile.play.FindawayMediaPlayer_Factory;
import io.audioengine.mobile.play.PlaybackEngine;
import io.audioengine.mobile.play.PlaybackEngine_Factory;
import io.audioengine.mobile.play.PlaybackModule;
import io.audioengine.mobile.play.PlaybackModule_ProvideAudioManagerFactory;
import io.audioengine.mobile.play.PlaybackModule_ProvidePowerManagerFactory;
import io.audioengine.mobile.play.PlayerEventBus;
import io.audioengine.mobile.play.PlayerEventBus_Factory;
import io.audioengine.mobile.play.PlayerStateBus;
import io.audioengine.mobile.play.PlayerStateBus_Factory;
import io.audioengine.mobile.play.RequestBus;
import io.audioengine.mobile.play.RequestBus_Factory;
import io.audioengine.mobile.play.RequestManager_Factory;

import javax.inject.Provider;

public final class DaggerMobileEngineComponent implements MobileEngineComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<GsonBuilder> provideGsonBuilderProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<AudioEngineService> provideAudioEngineServiceProvider;

  /**
   * Not wrapped in DoubleCheck, so this component caches nothing here and every get() goes through
   * ContentEngine_Factory. The same holds for the storageUtils, persistenceEngine and
   * accountEngine providers.
   */
  private Provider<ContentEngine> contentEngineProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SqlBrite> provideSqlBriteProvider;

  private Provider<DatabaseHelper> provideDatabaseHelperProvider;

  private Provider<BriteDatabase> provideDatabaseProvider;

  private Provider<StorageUtils> storageUtilsProvider;

  private Provider<PersistenceEngine> persistenceEngineProvider;

  private Provider<DownloadEngine> downloadEngineProvider;

  private Provider<Application> providesApplicationProvider;

  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private Provider<SessionProvider> provideSessionProvider;

  private Provider<AudioManager> provideAudioManagerProvider;

  private Provider<PowerManager> providePowerManagerProvider;

  private Provider<PlayerEventBus> playerEventBusProvider;

  private Provider<PlayerStateBus> playerStateBusProvider;

  private Provider<FindawayMediaPlayer> findawayMediaPlayerProvider;

  private Provider requestManagerProvider;

  private Provider<RequestBus> requestBusProvider;

  private Provider<PlaybackEngine> playbackEngineProvider;

  private Provider<AccountEngine> accountEngineProvider;

  /**
   * Set last in initialize() from five engine providers; inject() only delegates to it, and the
   * constructor guarantees it is set before any inject() call.
   */
  private MembersInjector<AudioEngine> audioEngineMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing AudioEngineModule
   * or ApplicationModule and filled in the other three, so every module initialize() reads is
   * non-null.
   */
  private DaggerMobileEngineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives a provider field's value at the moment create() runs, so
   * a dependency must be assigned above its first use. Moving provideGsonProvider below
   * provideRetrofitProvider, for example, would hand the Retrofit factory null in place of the
   * Gson provider.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first result behind a lock, so one OkHttpClient serves this
    // whole component; a second component from a new Builder gets its own.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AudioEngineModule_ProvideOkHttpClientFactory.create(builder.audioEngineModule));

    this.provideGsonBuilderProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonBuilderFactory.create(builder.parsingModule));

    // Because the Gson is cached, the builder provider is read only on the first Gson request;
    // that one Gson then goes to both Retrofit and ContentEngine.
    this.provideGsonProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonFactory.create(builder.parsingModule, provideGsonBuilderProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AudioEngineModule_ProvideRetrofitFactory.create(
                builder.audioEngineModule, provideOkHttpClientProvider, provideGsonProvider));

    // Content, download, request and account engines all take this same cached service instance.
    this.provideAudioEngineServiceProvider =
        DoubleCheck.provider(
            AudioEngineModule_ProvideAudioEngineServiceFactory.create(
                builder.audioEngineModule, provideRetrofitProvider));

    this.contentEngineProvider =
        ContentEngine_Factory.create(provideAudioEngineServiceProvider, provideGsonProvider);

    // One cached Context feeds the database helper, storage utilities, audio and power managers,
    // download engine, media player and request manager.
    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideSqlBriteProvider =
        DoubleCheck.provider(DatabaseModule_ProvideSqlBriteFactory.create(builder.databaseModule));

    this.provideDatabaseHelperProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseHelperFactory.create(
                builder.databaseModule, provideContextProvider));

    // Needs both the SqlBrite and DatabaseHelper providers above; cached, so every
    // PersistenceEngine built here shares one BriteDatabase.
    this.provideDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideDatabaseFactory.create(
                builder.databaseModule, provideSqlBriteProvider, provideDatabaseHelperProvider));

    this.storageUtilsProvider = StorageUtils_Factory.create(provideContextProvider);

    this.persistenceEngineProvider =
        PersistenceEngine_Factory.create(provideDatabaseProvider, storageUtilsProvider);

    this.downloadEngineProvider =
        DoubleCheck.provider(
            DownloadEngine_Factory.create(
                provideContextProvider,
                provideAudioEngineServiceProvider,
                persistenceEngineProvider,
                storageUtilsProvider));

    // Application comes from the same ApplicationModule as Context but through a separate binding;
    // only the SharedPreferences provider below uses it.
    this.providesApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));

    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesSharedPreferencesFactory.create(
                builder.applicationModule, providesApplicationProvider));

    this.provideSessionProvider =
        DoubleCheck.provider(AudioEngineModule_ProvideSessionProviderFactory.create(builder.audioEngineModule));

    this.provideAudioManagerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvideAudioManagerFactory.create(
                builder.playbackModule, provideContextProvider));

    this.providePowerManagerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvidePowerManagerFactory.create(
                builder.playbackModule, provideContextProvider));

    // Neither bus takes dependencies; both are cached, so the media player receives the single
    // instance of each that this component makes.
    this.playerEventBusProvider = DoubleCheck.provider(PlayerEventBus_Factory.create());

    this.playerStateBusProvider = DoubleCheck.provider(PlayerStateBus_Factory.create());

    this.findawayMediaPlayerProvider =
        DoubleCheck.provider(
            FindawayMediaPlayer_Factory.create(
                provideContextProvider,
                providesSharedPreferencesProvider,
                provideSessionProvider,
                provideAudioManagerProvider,
                providePowerManagerProvider,
                playerEventBusProvider,
                playerStateBusProvider));

    // Built on the cached media player, so requests and playback act on one player per component.
    this.requestManagerProvider =
        DoubleCheck.provider(
            RequestManager_Factory.create(
                provideContextProvider,
                provideAudioEngineServiceProvider,
                persistenceEngineProvider,
                findawayMediaPlayerProvider));

    this.requestBusProvider = DoubleCheck.provider(RequestBus_Factory.create());

    // The request bus is used nowhere else in this graph; only the playback engine receives it.
    this.playbackEngineProvider =
        DoubleCheck.provider(
            PlaybackEngine_Factory.create(
                providesSharedPreferencesProvider, requestManagerProvider, requestBusProvider));

    this.accountEngineProvider = AccountEngine_Factory.create(provideAudioEngineServiceProvider);

    // Takes the five engine providers in the order AudioEngine_MembersInjector.create expects.
    this.audioEngineMembersInjector =
        AudioEngine_MembersInjector.create(
            contentEngineProvider,
            downloadEngineProvider,
            playbackEngineProvider,
            persistenceEngineProvider,
            accountEngineProvider);
  }

  @Override
  public void inject(AudioEngine audioEngine) {
    // A second AudioEngine injected by this same component gets the same DoubleCheck-cached
    // download and playback engines as the first.
    audioEngineMembersInjector.injectMembers(audioEngine);
  }

  /**
   * Each setter rejects null at once through Preconditions.checkNotNull; calling a setter twice
   * keeps the last module.
   */
  public static final class Builder {
    private AudioEngineModule audioEngineModule;

    private ParsingModule parsingModule;

    private ApplicationModule applicationModule;

    private DatabaseModule databaseModule;

    private PlaybackModule playbackModule;

    private Builder() {}

    /**
     * AudioEngineModule and ApplicationModule have no default and raise IllegalStateException when
     * unset; the other three are created with their no-argument constructors. Defaults are written
     * back into the builder, so a later build() reuses them, yet each build() still returns a
     * fresh component with its own cached instances.
     */
    public MobileEngineComponent build() {
      if (audioEngineModule == null) {
        throw new IllegalStateException(AudioEngineModule.class.getCanonicalName() + " must be set");
      }
      if (parsingModule == null) {
        this.parsingModule = new ParsingModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
      }
      return new DaggerMobileEngineComponent(this);
    }

    public Builder audioEngineModule(AudioEngineModule audioEngineModule) {
      this.audioEngineModule = Preconditions.checkNotNull(audioEngineModule);
      return this;
    }

    public Builder parsingModule(ParsingModule parsingModule) {
      this.parsingModule = Preconditions.checkNotNull(parsingModule);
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

    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }
  }
}

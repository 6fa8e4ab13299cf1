/*
 * Builds the playback object graph: the Builder collects module instances, build() rejects or
 * defaults missing ones, and the private constructor runs initialize() once to chain module
 * factories into providers. Twelve of the fourteen provider fields are wrapped in DoubleCheck, so
 * one component hands the same SharedPreferences, AudioManager, network service, persistence
 * engine and media player to every caller. The inject methods copy those values into a
 * PlaybackEngine or FindawayMediaPlayer, and audioManager() returns the same cached AudioManager.
 * Modules are read only inside initialize(), so calling a Builder setter after build() does not
 * change an existing component.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import b.a.a_2;

import c.x;

import com.google.b.f_2;
import com.google.b.g;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import e.m;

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
import io.audioengine.RxBus_Factory;
import io.audioengine.SessionProvider;
import com.norleno.audioengine.config.LogLevel;
import io.audioengine.mobile.persistence.ApplicationModule;
import io.audioengine.mobile.persistence.ApplicationModule_ProvideContextFactory;
import io.audioengine.mobile.persistence.ApplicationModule_ProvideSharedPreferencesFactory;
import io.audioengine.mobile.persistence.PersistenceEngine;
import io.audioengine.mobile.persistence.PersistenceEngineModule;
import io.audioengine.mobile.persistence.PersistenceEngineModule_ProvidesPersistenceEngineFactory;
import io.audioengine.mobile.persistence.db.DatabaseModule;
import io.audioengine.model.util.AudioEngineTypeAdapterFactory;

import java.util.concurrent.Executor;

public final class DaggerPlaybackEngineComponent implements PlaybackEngineComponent {
  private a_2<AudioManager> provideAudioManagerProvider;

  private a_2<Context> provideContextProvider;

  private a_2<SharedPreferences> provideSharedPreferencesProvider;

  /**
   * Left without DoubleCheck, as is the log-level provider below, so each get() reaches
   * CoreEngineModule again instead of reusing a first result.
   */
  private a_2<SessionProvider> provideSessionProvider;

  private a_2<LogLevel> provideLogLevelProvider;

  private a_2<x> provideOkHttpClientProvider;

  private a_2<AudioEngineTypeAdapterFactory> provideAudioEngineTypeAdapterFactoryProvider;

  private a_2<g> provideGsonBuilderProvider;

  private a_2<f_2> provideGsonProvider;

  private a_2<Executor> provideExecutorProvider;

  private a_2<m> provideRetrofitProvider;

  private a_2<AudioEngineService> provideAudioEngineServiceProvider;

  private a_2<PersistenceEngine> providesPersistenceEngineProvider;

  /**
   * Cached, so every PlaybackEngine injected by one component receives the same
   * FindawayMediaPlayer.
   */
  private a_2<FindawayMediaPlayer> provideFindawayMediaPlayerProvider;

  /**
   * Built once in initialize() and reused by inject(); it holds providers rather than values, so
   * values are pulled at each injection.
   */
  private MembersInjector<PlaybackEngine> playbackEngineMembersInjector;

  private MembersInjector<FindawayMediaPlayer> findawayMediaPlayerMembersInjector;

  private DaggerPlaybackEngineComponent(Builder builder) {
    // Checked only when assertions are enabled; the constructor is private and is reached through
    // build(), which passes its own builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Assigned first because the AudioManager and persistence factories capture this field's
    // current value when they are created; moving it lower would hand them null.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideAudioManagerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvideAudioManagerFactory.create(
                builder.playbackModule, provideContextProvider));

    // Both injectors below receive this one provider, so a PlaybackEngine and a
    // FindawayMediaPlayer from the same component get the same SharedPreferences instance.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));

    this.provideSessionProvider =
        CoreEngineModule_ProvideSessionProviderFactory.create(builder.coreEngineModule);

    this.provideLogLevelProvider =
        CoreEngineModule_ProvideLogLevelFactory.create(builder.coreEngineModule);

    // Takes the session and log-level providers, so those two fields must already be assigned when
    // this line runs.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideSessionProvider, provideLogLevelProvider));

    this.provideAudioEngineTypeAdapterFactoryProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideAudioEngineTypeAdapterFactoryFactory.create(
                builder.parsingModule));

    // The parsing chain runs in dependency order: the type adapter factory, then the builder that
    // takes it, then the value built from that builder, which feeds provideRetrofitProvider below.
    this.provideGsonBuilderProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonBuilderFactory.create(
                builder.parsingModule, provideAudioEngineTypeAdapterFactoryProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonFactory.create(builder.parsingModule, provideGsonBuilderProvider));

    this.provideExecutorProvider =
        DoubleCheck.provider(NetworkModule_ProvideExecutorFactory.create(builder.networkModule));

    // Combines the client, parsed-value and executor providers; because every link is
    // DoubleCheck-wrapped, nothing in this chain is built until the first get() on the service
    // provider.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                provideGsonProvider,
                provideExecutorProvider));

    this.provideAudioEngineServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAudioEngineServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));

    this.providesPersistenceEngineProvider =
        DoubleCheck.provider(
            PersistenceEngineModule_ProvidesPersistenceEngineFactory.create(
                builder.persistenceEngineModule,
                provideContextProvider,
                provideSessionProvider,
                provideLogLevelProvider));

    this.provideFindawayMediaPlayerProvider =
        DoubleCheck.provider(
            PlaybackModule_ProvideFindawayMediaPlayerFactory.create(builder.playbackModule));

    // RxBus_Factory is passed without a DoubleCheck wrapper, so this component does not cache the
    // bus between injections.
    this.playbackEngineMembersInjector =
        PlaybackEngine_MembersInjector.create(
            provideSharedPreferencesProvider,
            provideAudioEngineServiceProvider,
            providesPersistenceEngineProvider,
            provideFindawayMediaPlayerProvider,
            RxBus_Factory.create());

    this.findawayMediaPlayerMembersInjector =
        FindawayMediaPlayer_MembersInjector.create(
            provideSharedPreferencesProvider, provideAudioManagerProvider);
  }

  @Override
  public AudioManager audioManager() {
    // The first call may also build the Context; every later call returns the instance cached by
    // DoubleCheck.
    return provideAudioManagerProvider.get();
  }

  @Override
  public void inject(PlaybackEngine playbackEngine) {
    // All five values are pulled at the moment of the call, so the first injection is what builds
    // the network and persistence chains.
    playbackEngineMembersInjector.injectMembers(playbackEngine);
  }

  @Override
  public void inject(FindawayMediaPlayer findawayMediaPlayer) {
    findawayMediaPlayerMembersInjector.injectMembers(findawayMediaPlayer);
  }

  /**
   * Setters reject null at once and return this builder for chaining; build() decides which
   * missing modules are an error and which get a default.
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ParsingModule parsingModule;

    private CoreEngineModule coreEngineModule;

    private ApplicationModule applicationModule;

    private PersistenceEngineModule persistenceEngineModule;

    private PlaybackModule playbackModule;

    private Builder() {
    }

    /**
     * The order of checks matters on failure: a missing ApplicationModule throws before any
     * default is filled in, but a missing CoreEngineModule or NetworkModule throws after
     * playbackModule has been defaulted. For example, setting only applicationModule and calling
     * build() leaves a new PlaybackModule on this builder and then throws for CoreEngineModule.
     */
    public PlaybackEngineComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // PlaybackModule, ParsingModule and PersistenceEngineModule fall back to no-argument
      // instances; the other three modules must be supplied.
      if (playbackModule == null) {
        this.playbackModule = new PlaybackModule();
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
      return new DaggerPlaybackEngineComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a bad argument fails here
     * rather than later in build().
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder parsingModule(ParsingModule parsingModule) {
      this.parsingModule = Preconditions.checkNotNull(parsingModule);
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

    /**
     * Accepts a DatabaseModule only to check it is non-null and stores nothing, so build()
     * produces the same graph with or without this call.
     */
    @Deprecated
    public Builder databaseModule(DatabaseModule databaseModule) {
      Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder persistenceEngineModule(PersistenceEngineModule persistenceEngineModule) {
      this.persistenceEngineModule = Preconditions.checkNotNull(persistenceEngineModule);
      return this;
    }

    public Builder playbackModule(PlaybackModule playbackModule) {
      this.playbackModule = Preconditions.checkNotNull(playbackModule);
      return this;
    }
  }
}

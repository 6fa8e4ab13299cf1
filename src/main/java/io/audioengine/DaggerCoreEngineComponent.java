/*
 * Wires the three modules into a graph of providers, built once in initialize when the component
 * is created, and serves the accessors and inject calls from that graph. The session provider and
 * log level feed the HTTP client, and the type adapter factory feeds the Gson builder and then
 * Gson. Client, Gson and executor then feed Retrofit, and Retrofit feeds the service. Every
 * provider except the two plain module reads is wrapped in DoubleCheck, so each object is made
 * once per component; separate components share none of them.
 */
package io.audioengine;

import b.a.a_2;

import c.x;

import com.google.b.f_2;
import com.google.b.g;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import e.m;

import com.norleno.audioengine.config.LogLevel;
import io.audioengine.model.util.AudioEngineTypeAdapterFactory;

import java.util.concurrent.Executor;

public final class DaggerCoreEngineComponent implements CoreEngineComponent {
  private a_2<SessionProvider> provideSessionProvider;

  private a_2<LogLevel> provideLogLevelProvider;

  private a_2<x> provideOkHttpClientProvider;

  private a_2<AudioEngineTypeAdapterFactory> provideAudioEngineTypeAdapterFactoryProvider;

  private a_2<g> provideGsonBuilderProvider;

  private a_2<f_2> provideGsonProvider;

  private a_2<Executor> provideExecutorProvider;

  private a_2<m> provideRetrofitProvider;

  private a_2<AudioEngineService> provideAudioEngineServiceProvider;

  private a_2<ContentEngine> providesContentEngineProvider;

  private a_2<AccountEngine> providesAccountEngineProvider;

  private MembersInjector<ContentEngine> contentEngineMembersInjector;

  private MembersInjector<AccountEngine> accountEngineMembersInjector;

  /**
   * The constructor is private, so only Builder.build creates a component, and only after checking
   * its modules.
   */
  private DaggerCoreEngineComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from providers assigned above it, so moving a line
   * below one of its consumers would hand a null provider to that consumer's create.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideSessionProvider =
        CoreEngineModule_ProvideSessionProviderFactory.create(builder.coreEngineModule);
    this.provideLogLevelProvider =
        CoreEngineModule_ProvideLogLevelFactory.create(builder.coreEngineModule);
    // Wrapped in DoubleCheck so that the client, together with its session interceptor, is built
    // only once for this component.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideSessionProvider, provideLogLevelProvider));
    this.provideAudioEngineTypeAdapterFactoryProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideAudioEngineTypeAdapterFactoryFactory.create(
                builder.parsingModule));
    this.provideGsonBuilderProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonBuilderFactory.create(
                builder.parsingModule, provideAudioEngineTypeAdapterFactoryProvider));
    this.provideGsonProvider =
        DoubleCheck.provider(
            ParsingModule_ProvideGsonFactory.create(builder.parsingModule, provideGsonBuilderProvider));
    this.provideExecutorProvider =
        DoubleCheck.provider(NetworkModule_ProvideExecutorFactory.create(builder.networkModule));
    // Retrofit needs the client, the Gson instance and the executor. DoubleCheck makes one
    // Retrofit per component, so the service below is also created only once.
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
    // Within this class these two providers serve only contentEngine() and accountEngine(). Each
    // one builds a new engine, and that engine constructs a separate component.
    this.providesContentEngineProvider =
        DoubleCheck.provider(
            CoreEngineModule_ProvidesContentEngineFactory.create(
                builder.coreEngineModule, provideSessionProvider, provideLogLevelProvider));
    this.providesAccountEngineProvider =
        DoubleCheck.provider(
            CoreEngineModule_ProvidesAccountEngineFactory.create(
                builder.coreEngineModule, provideSessionProvider, provideLogLevelProvider));
    // Both injectors share the cached service provider, so engines injected by this component
    // receive the same service.
    this.accountEngineMembersInjector =
        AccountEngine_MembersInjector.create(provideAudioEngineServiceProvider);
    this.contentEngineMembersInjector =
        ContentEngine_MembersInjector.create(provideAudioEngineServiceProvider, provideGsonProvider);
  }

  @Override
  public SessionProvider sessionProvider() {  
    return provideSessionProvider.get();
  }

  @Override
  public LogLevel logLevel() {  
    return provideLogLevelProvider.get();
  }

  @Override
  public AudioEngineService audioEngineService() {  
    return provideAudioEngineServiceProvider.get();
  }

  /**
   * The first call builds and caches a ContentEngine through CoreEngineModule; later calls return
   * that same engine.
   */
  @Override
  public ContentEngine contentEngine() {  
    return providesContentEngineProvider.get();
  }

  @Override
  public AccountEngine accountEngine() {  
    return providesAccountEngineProvider.get();
  }

  @Override
  public void inject(AccountEngine accountEngine) {  
    accountEngineMembersInjector.injectMembers(accountEngine);
  }

  @Override
  public void inject(ContentEngine contentEngine) {  
    contentEngineMembersInjector.injectMembers(contentEngine);
  }

  public static final class Builder {
    private NetworkModule networkModule;
    private ParsingModule parsingModule;
    private CoreEngineModule coreEngineModule;

    private Builder() {  
    }

    /**
     * The core and network modules have no default, because their constructors need an endpoint;
     * the parsing module is created with its no-argument constructor when none is set.
     */
    public CoreEngineComponent build() {  
      if (coreEngineModule == null) {
        throw new IllegalStateException(CoreEngineModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (parsingModule == null) {
        this.parsingModule = new ParsingModule();
      }
      return new DaggerCoreEngineComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's own null checks only catch
     * modules that were never set.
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
  }
}

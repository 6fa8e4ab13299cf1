/*
 * Builds only the parsing part of the graph: the type adapter factory feeds a Gson builder, and
 * the builder feeds the Gson instance returned by gson(). Each step is cached with DoubleCheck, so
 * one component always returns the same instance, while each create() call makes a new component
 * with a new instance.
 */
package io.audioengine;

import b.a.a_2;

import com.google.b.f_2;
import com.google.b.g;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.audioengine.model.util.AudioEngineTypeAdapterFactory;

public final class DaggerParsingComponent implements ParsingComponent {
  private a_2<AudioEngineTypeAdapterFactory> provideAudioEngineTypeAdapterFactoryProvider;

  private a_2<g> provideGsonBuilderProvider;

  private a_2<f_2> provideGsonProvider;

  private DaggerParsingComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Shortcut for a component that uses a default ParsingModule, which build supplies when none is
   * set.
   */
  public static ParsingComponent create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned before the builder provider that depends on it; reversing the two assignments would
    // pass a null provider into that factory.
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
  }

  @Override
  public f_2 gson() {  
    return provideGsonProvider.get();
  }

  public static final class Builder {
    private ParsingModule parsingModule;

    private Builder() {  
    }

    public ParsingComponent build() {  
      if (parsingModule == null) {
        this.parsingModule = new ParsingModule();
      }
      return new DaggerParsingComponent(this);
    }

    public Builder parsingModule(ParsingModule parsingModule) {  
      this.parsingModule = Preconditions.checkNotNull(parsingModule);
      return this;
    }
  }
}

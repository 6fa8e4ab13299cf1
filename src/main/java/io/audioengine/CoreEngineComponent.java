/*
 * Lists what the generated DaggerCoreEngineComponent must supply from the network, parsing and
 * core modules, plus the two engines whose fields it fills through inject.
 */
package io.audioengine;

import dagger.Component;

import com.norleno.audioengine.config.LogLevel;

@Component(
        modules = {
                NetworkModule.class,
                ParsingModule.class,
                CoreEngineModule.class
        }
)
public interface CoreEngineComponent {

    AudioEngineService audioEngineService();

    SessionProvider sessionProvider();

    LogLevel logLevel();

    ContentEngine contentEngine();

    AccountEngine accountEngine();

    void inject(ContentEngine contentEngine);

    void inject(AccountEngine accountEngine);
}

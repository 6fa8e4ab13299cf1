/*
 * Holds the providers and dispatcher used together with a session; closing it closes only the
 * Session obtained from sessionProvider and leaves the other members untouched.
 */
package unnamed;

import java.io.Closeable;

public final class ProviderBundle implements Closeable {
    public FactoryProvider scope;
    public ProviderHolder4 sessionProvider;
    public ProviderHolder4 settingsProvider;
    public Dispatcher dispatcher;
    public ProviderHolder4 timerProvider;
    public ProviderHolder4 executorProvider;
    public ProviderHolder4 clockProvider;

    @Override
    public final void close() {
        ((Session) sessionProvider.get()).close();
    }
}

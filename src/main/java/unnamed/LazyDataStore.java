/*
 * Builds one data-store source per delegate on the first property read, using double-checked
 * locking on a volatile field. The first caller's application context feeds the migrations
 * producer and a callback built from it. Later reads return the published instance without taking
 * the lock.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyDataStore {

    public final FunctionInterceptor handler;

    public volatile ForwardingSource instance;

    public final CoroutineScope scope;

    public final Function1 migrationsProducer;

    public final Object lock = new Object();

    public final String name;

    public LazyDataStore(String str, FunctionInterceptor functionInterceptor, Function1 function1, CoroutineScope coroutineContextProvider) {
        this.name = str;
        this.handler = functionInterceptor;
        this.migrationsProducer = function1;
        this.scope = coroutineContextProvider;
    }

    public final Object getValue(PropertyRef property, Object obj) {
        ForwardingSource forwardingSource;
        Context context = (Context) obj;
        context.getClass();
        property.getClass();
        ForwardingSource forwardingSource2 = this.instance;
        // Fast path: once the instance is published, a volatile read skips the lock.
        if (forwardingSource2 != null) {
            return forwardingSource2;
        }
        synchronized (this.lock) {
            // The check is repeated under the lock so that concurrent first reads create only one
            // instance.
            if (this.instance == null) {
                // Using the application context avoids holding on to a shorter-lived receiver
                // context.
                Context applicationContext = context.getApplicationContext();
                FailureHandler failureHandler = this.handler;
                Function1 function1 = this.migrationsProducer;
                applicationContext.getClass();
                List list = (List) function1.invoke(applicationContext);
                CoroutineScope coroutineContextProvider = this.scope;
                CaseInvoker caseInvoker = new CaseInvoker(15, applicationContext, this);
                list.getClass();
                Object obj2 = KeyedEffectEntry.registeredKeys;
                // A null handler falls back to a new CompatHelper; the inner source is wrapped in
                // one more ForwardingSource before it is published.
                ForwardingSource inner = new ForwardingSource(new ViewModelRunner(new KeyedEffectEntry(Alignment.storageFormat, new SwitchFunction1(25), new ClickCallback(12, caseInvoker)), kotlin.collections.a.c(new SuspendCaseLambda(list, null, 1)), failureHandler == null ? new CompatHelper() : failureHandler, coroutineContextProvider));
                this.instance = new ForwardingSource(inner);
            }
            forwardingSource = this.instance;
            forwardingSource.getClass();
        }
        return forwardingSource;
    }
}

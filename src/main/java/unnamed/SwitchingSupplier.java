/*
 * Produces a value on each get, chosen by kind: kind 0 wraps the stored ArrayList in a ListHolder;
 * any other kind starts a remote call through the stored ClientModule and returns the resulting
 * ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public final class SwitchingSupplier implements InstanceProvider {
    public final int kind;
    public final Object input;

    public SwitchingSupplier(int i, Object myInstance) {
        this.kind = i;
        this.input = myInstance;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object input = this.input;
        switch (i) {
            case 0:
                Object obj = ComponentHub.LOCK;
                return new ListHolder((ArrayList) input);
            default:
                ClientModule module = (ClientModule) input;
                BackgroundExecutor executor = (BackgroundExecutor) module.executorProvider.get();
                RemoteClientWrapper wrapper = (RemoteClientWrapper) module.clientProvider.get();
                RemoteClient client = wrapper.client;
                StringSplitter q = StringSplitter.create();
                q.source = new ReaderDelegate(client);
                q.cursor = new ApiFeature[]{KnownFeatures.defaultFeature};
                q.success = false;
                // RemoteFailure errors are mapped by errorConverter, then the result passes
                // through an IndexedAsyncFunction bound to the module; both stages and the added
                // listener run on the module's executor.
                ListenableFuture m = Responses.transform(Responses.catching(RemoteClientWrapper.toFuture(client.doCall(0, q.build())), RemoteFailure.class, FlagMapper.errorConverter, executor), new IndexedAsyncFunction(2, module), executor);
                m.addListener(new IndexedRunnable(8, m), executor);
                return m;
        }
    }
}

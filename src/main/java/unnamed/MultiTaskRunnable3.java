/*
 * Packs one of three deferred jobs into a single Runnable. The constructor used sets kind to 0, 1
 * or 2 and stores its arguments in the untyped first to fourth and payload fields plus flag, and
 * run casts them back by kind. Kind 0 opens a URI through a CustomTabsConnection and reports a
 * launch SecurityException as an AuthException. Kind 1 creates a role handler and hands its
 * delivery to the host executor. Kind 2 passes an IOException to a broadcast listener's onError.
 * Argument order differs between constructors, and a mismatch only shows up as a
 * ClassCastException inside run.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.fullstory.FS;

import java.io.IOException;

public final class MultiTaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Object payload;

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                CustomTabsConnection connection = (CustomTabsConnection) first;
                Context context = (Context) second;
                Uri uri = (Uri) third;
                DelegatingCallbacks callbacks = (DelegatingCallbacks) fourth;
                MultiCallbackHolder holder = (MultiCallbackHolder) payload;
                boolean flag = this.flag;
                try {
                    // flag chooses the route: true builds the launch target from config and passes
                    // it to callback.launch, while false calls launchUri directly.
                    if (flag) {
                        connection.callback.launch(connection.config.buildFor(context, uri));
                    } else {
                        connection.launchUri(context, uri);
                    }
                } catch (ActivityNotFoundException ex) {
                    // When no browser is found, the failure is only logged and nothing reaches
                    // holder.
                    FS.log_e("oz4", "Could not find any Browser application installed in this device to handle the intent.");
                } catch (SecurityException ex) {
                    // The SecurityException becomes the cause of an AuthException with code
                    // a0.browser_not_available. That error is not thrown from run; it reaches
                    // holder through a kind 5 TaskDispatcher posted on the callbacks' queue.
                    AuthException exception = new AuthException("An error occurred when trying to authenticate with the server.", ex);
                    exception.code = "a0.browser_not_available";
                    exception.description = "Error launching browser for authentication";
                    TaskDispatcher task = new TaskDispatcher(5, holder, exception);
                    ((TaskQueue) callbacks.delegate).post(task);
                }
                return;
            }
            case 1: {
                ConsumerHost host = (ConsumerHost) first;
                MediaSessionWrapper wrapper = (MediaSessionWrapper) second;
                ControllerInfoList info = (ControllerInfoList) third;
                MediaSessionTask task = (MediaSessionTask) fourth;
                boolean flag = this.flag;
                PendingResult pending = (PendingResult) payload;
                try {
                    HandlerFactory factory = host.handlerFactory;
                    HandlerTarget target = host.target;
                    // Handler creation runs on the thread running this runnable. Delivery,
                    // together with flag and pending, moves to host.executor.
                    GenericRoleHandler handler = ((DefaultHandlerFactory) factory).create(wrapper, info, target, task);
                    host.executor.execute(new HandlerDeliveryTask(host, wrapper, handler, flag, pending));
                } catch (RuntimeException ex) {
                    // A RuntimeException from creation or from execute is reported through
                    // pending.fail instead of escaping run.
                    pending.fail(ex);
                }
                return;
            }
            default: {
                // Kind 2 path: pair must hold an Integer first and a PeriodKey second. These
                // become onError's first two arguments, followed by the generator, the event data,
                // the IOException and flag.
                BroadcastHandler handler = (BroadcastHandler) first;
                Pair pair = (Pair) second;
                IdGenerator generator = (IdGenerator) third;
                EventData eventData = (EventData) fourth;
                IOException error = (IOException) payload;
                ((BroadcastDispatcher) handler.events.listener).onError((Integer) pair.first, (PeriodKey) pair.second, generator, eventData, error, this.flag);
                return;
            }
        }
    }

    /**
     * Kind 0 constructor; here flag comes second, while in the kind 2 constructor it comes last.
     */
    public MultiTaskRunnable3(CustomTabsConnection first, boolean flag, Context second, Uri third, DelegatingCallbacks fourth, MultiCallbackHolder payload) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.payload = payload;
    }

    public MultiTaskRunnable3(ConsumerHost first, MediaSessionWrapper second, ControllerInfoList third, MediaSessionTask fourth, boolean flag, PendingResult payload) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.payload = payload;
    }

    public MultiTaskRunnable3(BroadcastHandler first, Pair second, IdGenerator third, EventData fourth, IOException payload, boolean flag) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.payload = payload;
        this.flag = flag;
    }
}

package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;

/**
 * One client call that either registers a listener or unregisters one by key, reporting through a
 * TaskCompletionSource. The state field picks the mode: 0 for registration, built from a
 * RegistrationHolder with type 3, and 1 for unregistering, built from an ApiKey with type 4. run
 * dispatches the call and routes each failure to the callback. Registration records the holder in
 * the context's listeners map under its key. Unregistering removes the holder again, and
 * getFeatures, shouldAutoResolve and getResultCode look it up in that map.
 */
public final class RegisterTask
    extends ClientCall
{
    public final TaskCompletionSource callback;
    /**
     * 0 means source is a RegistrationHolder; any other value means source is an ApiKey, and the
     * casts below depend on this pairing.
     */
    public int state;
    public Object source;

    public RegisterTask(RegistrationHolder holder, TaskCompletionSource callback)
    {
        this(3, callback);
        state = 0;
        this.source = holder;
    }

    public RegisterTask(ApiKey apiKey, TaskCompletionSource callback)
    {
        this(4, callback);
        state = 1;
        this.source = apiKey;
    }

    /**
     * Both public constructors pass through here, setting state and source only after this
     * returns.
     */
    public RegisterTask(int type, TaskCompletionSource callback)
    {
        super(type);
        this.callback = callback;
    }

    private final void onComplete(MultiRoleHelper multirolehelper, boolean flag)
    {
        return;
    }

    private final void onFailure(MultiRoleHelper multirolehelper, boolean flag) {}

    @Override
    public final void failWithStatus(Status status)
    {
        // Wraps the status in an exception; trySetException leaves an already completed task
        // unchanged.
        StatusException exception = new StatusException(status);
        callback.trySetException(exception);
    }

    @Override
    public final void failWithException(Exception exception)
    {
        callback.trySetException(exception);
    }

    @Override
    public final void track(MultiRoleHelper multirolehelper, boolean flag)
    {
        switch (state)
        {
        default:
            break;
        }
    }

    @Override
    public final void run(ClientContext clientcontext)
        throws DeadObjectException
    {
        try
        {
            dispatch(clientcontext);
            return;
        }
        catch (DeadObjectException deadobjectexception)
        {
            // A dead remote object fails the task and is rethrown to the caller, unlike the other
            // two failures.
            failWithStatus(RemoteStatus.fromException(deadobjectexception));
            throw deadobjectexception;
        }
        catch (RemoteException remoteexception)
        {
            // Other remote errors fail the task with a status built from the exception and end
            // normally.
            failWithStatus(RemoteStatus.fromException(remoteexception));
            return;
        }
        catch (RuntimeException runtimeexception)
        {
            // Runtime failures go to the callback as they are, without a status wrapper.
            callback.trySetException(runtimeexception);
        }
    }

    public final void dispatch(ClientContext clientcontext)
    {
        switch (state)
        {
        case 0: // '\0'
            {
                RegistrationHolder holder = (RegistrationHolder)source;
                RegisterMethod method = holder.register;
                ApiClient client = clientcontext.client;
                ((RegisterCall)((RegistrationCalls)method.registerCalls).registerCall).accept(client, callback);
                ApiKey key = (ApiKey)((ListenerRef)method.listenerRef).key;
                // With no key, the register call is still made but nothing is recorded, so a later
                // unregister by key finds nothing.
                if (key != null)
                {
                    clientcontext.listeners.put(key, holder);
                }
                return;
            }

        default:
            {
                // Removing first means a second unregister for the same key finds no holder.
                RegistrationHolder holder = (RegistrationHolder)clientcontext.listeners.remove((ApiKey)source);
                if (holder == null)
                {
                    // Finishing with FALSE reports that nothing was registered under the key,
                    // instead of failing the task.
                    callback.trySetResult(Boolean.FALSE);
                    return;
                } else
                {
                    // Invokes the holder's unregister call, then clears the key on its register
                    // listener reference.
                    ApiClient client = clientcontext.client;
                    ((UnregisterCall)((RegistrationCalls)holder.unregister.unregisterCalls).unregisterCall).accept(client, callback);
                    ((ListenerRef)holder.register.listenerRef).key = null;
                    return;
                }
            }
        }
    }

    @Override
    public final FeatureInfo[] getFeatures(ClientContext clientcontext)
    {
        switch (state)
        {
        default:
            // A key with no recorded holder yields null features.
            RegistrationHolder holder = (RegistrationHolder)clientcontext.listeners.get((ApiKey)source);
            if (holder == null)
            {
                return null;
            } else
            {
                return (FeatureInfo[])holder.register.features;
            }

        case 0: // '\0'
            return (FeatureInfo[])((RegistrationHolder)source).register.features;
        }
    }

    @Override
    public final boolean shouldAutoResolve(ClientContext clientcontext)
    {
        RegisterMethod method;
        switch (state)
        {
        default:
            // In unregister mode a missing holder answers false without reaching method.
            RegistrationHolder holder = (RegistrationHolder)clientcontext.listeners.get((ApiKey)source);
            if (holder == null)
            {
                return false;
            }
            method = holder.register;
            break;

        case 0: // '\0'
            method = ((RegistrationHolder)source).register;
            break;
        }
        return method.autoResolve;
    }

    @Override
    public final int getResultCode(ClientContext clientcontext)
    {
        boolean flag = false;
        switch (state)
        {
        default:
            if (clientcontext.listeners.get((ApiKey)source) != null)
            {
                flag = true;
            }
            // Unregistering gives 0 when the key is still recorded and -1 otherwise; registration
            // always gives 0.
            return !flag ? -1 : 0;

        case 0: // '\0'
            return 0;
        }
    }
}

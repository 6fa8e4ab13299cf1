/*
 * Runs one of several actions on a session controller, chosen by mode and given one int value. As
 * a ResultReceiver2 it sends a remote command through a ControllerCallback, and as a ListenerEvent
 * it notifies an ExoPlayerListener. The same instance serves both roles, and which method is used
 * depends on the caller.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteActionRunner
    implements ResultReceiver2, ListenerEvent
{

    // Selects which remote command or listener callback this instance dispatches
    public final int mode;
    /**
     * Supplies the stub passed to remote calls and the info whose state goes to listeners.
     */
    public final SessionController controller;
    public final int value;

    public RemoteActionRunner(SessionController controller, int value, int mode)
    {
        this.mode = mode;
        this.controller = controller;
        this.value = value;
    }

    /**
     * Modes 0, 1, 2, 5 and 7 select set, increase, decrease, set-index and remove-at; any other
     * mode, including the listener modes, falls back to seekTo. For example, mode 3 here calls
     * seekTo with the value.
     */
    @Override
    public void run(ControllerCallback callback, int sequence)
        throws RemoteException
    {
        int mode = this.mode;
        int value = this.value;
        SessionController controller = this.controller;
        switch (mode)
        {
        case 0:
            callback.setIntValue(controller.stub, sequence, value);
            return;

        case 1:
            callback.increaseValue(controller.stub, sequence, value);
            return;

        case 2:
            callback.decreaseValue(controller.stub, sequence, value);
            return;

        case 5:
            callback.setIndex(controller.stub, sequence, value);
            return;

        case 7:
            callback.removeAt(controller.stub, sequence, value);
            return;

        default:
            callback.seekTo(controller.stub, sequence, value);
            return;
        }
    }

    /**
     * obj must be an ExoPlayerListener. Each case, and the default, passes the value and the
     * controller's current state to onValueChanged, so mode does not change the result here.
     */
    @Override
    public void invoke(Object obj)
    {
        int mode = this.mode;
        int value = this.value;
        SessionController controller = this.controller;
        ExoPlayerListener listener = (ExoPlayerListener)obj;
        switch (mode)
        {
        case 3:
            listener.onValueChanged(value, controller.info.state);
            return;

        case 4:
            listener.onValueChanged(value, controller.info.state);
            return;

        case 6:
            listener.onValueChanged(value, controller.info.state);
            return;

        case 8:
            listener.onValueChanged(value, controller.info.state);
            return;

        case 10:
            listener.onValueChanged(value, controller.info.state);
            return;

        default:
            listener.onValueChanged(value, controller.info.state);
            return;
        }
    }
}

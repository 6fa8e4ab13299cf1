/*
 * Carries one desired IntSetBundle, which it either applies to a q0b player wrapper or sends to a
 * controller callback. applyState acts only when the wrapper is ready and its requested state
 * differs. It then resolves the new state against the wrapper's base state. If the result changed,
 * it rebuilds the available command list and the permanent list derived from it, queues event 13
 * and notifies the connection on its handler's thread.
 */
package unnamed;

import com.google.common.base.Preconditions;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Objects;

public final class PlayerStateUpdater implements StateApplier, StateSender {
    public final IntSetBundle desiredState;

    public PlayerStateUpdater(IntSetBundle desiredState) {
        this.desiredState = desiredState;
    }

    @Override
    public void applyState(q0b playerWrapper) {
        if (playerWrapper.isReady()) {
            IntSetBundle requestedState = playerWrapper.requestedState;
            IntSetBundle state = this.desiredState;
            // Objects.equals tolerates a null requested state, and an equal request leaves the
            // wrapper untouched.
            if (!Objects.equals(requestedState, state)) {
                playerWrapper.requestedState = state;
                IntSetBundle intSetBundle = playerWrapper.resolvedState;
                playerWrapper.resolvedState = playerWrapper.resolveState(playerWrapper.baseState, state);
                // Compared with the resolved state from before, so a new request that resolves to
                // the same state skips rebuilding and all notifications.
                boolean unchanged = playerWrapper.resolvedState.equals(intSetBundle);
                boolean availableChanged;
                boolean permanentChanged;
                if (!unchanged) {
                    ImmutableObjectArrayList immutableObjectArrayList = playerWrapper.availableCommands;
                    ImmutableObjectArrayList immutableObjectArrayList2 = playerWrapper.permanentCommands;
                    ImmutableObjectArrayList arrayList = q0b.buildBaseCommands(playerWrapper.playbackInfo, playerWrapper.mediaItemList, playerWrapper.trackInfo, playerWrapper.resolvedState, playerWrapper.flags);
                    playerWrapper.availableCommands = arrayList;
                    // Built from the fresh available list, so it must come after the assignment
                    // above.
                    playerWrapper.permanentCommands = q0b.buildCommands(arrayList, playerWrapper.mediaItemList, playerWrapper.flags, playerWrapper.trackInfo, playerWrapper.resolvedState, playerWrapper.getPlaybackFlags());
                    availableChanged = !playerWrapper.availableCommands.equals(immutableObjectArrayList);
                    permanentChanged = !playerWrapper.permanentCommands.equals(immutableObjectArrayList2);
                    playerWrapper.listeners.queueEvent(13, new PlayerStateEvent(playerWrapper, 2));
                } else {
                    availableChanged = false;
                    permanentChanged = false;
                }
                if (permanentChanged) {
                    ConnectionState sessionStub = playerWrapper.getConnectionState();
                    sessionStub.getClass();
                    // checkState throws IllegalStateException unless this runs on the connection
                    // handler's looper thread.
                    Preconditions.checkState(Looper.myLooper() == sessionStub.handler.getLooper());
                    sessionStub.callbacks.getClass();
                }
                if (availableChanged) {
                    ConnectionState sessionStub2 = playerWrapper.getConnectionState();
                    sessionStub2.getClass();
                    Preconditions.checkState(Looper.myLooper() == sessionStub2.handler.getLooper());
                    sessionStub2.callbacks.notifyCallbacks();
                }
            }
        }
    }

    @Override
    public void sendStateTo(ControllerCallback iMediaController, int i) throws RemoteException {
        // Passes the caller's index with the stored state. A RemoteException from the callback
        // propagates to the caller.
        iMediaController.notifyState(i, this.desiredState);
    }
}

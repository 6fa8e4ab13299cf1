/*
 * Runs one custom command that a controller sent to a media session. It converts the command with
 * PredefinedCommand.fromCommand and then takes one of several routes. A failed or unsupported
 * conversion is answered through MediaSessionStub.t1 with a y6f code. A mapped command goes
 * through e with the result callback, and every other command goes through q1 or s1 on the stub.
 * Every reply carries the sequence number given to the constructor. enqueueCommand on the stub's
 * holder runs only after the q1 or s1 routes.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class CustomCommandTask implements Runnable {
    public final r3b controllerInfo;
    public final SessionCommand command;
    public final n2b sessionState;
    public final int sequenceNumber;
    public final CallbackService resultCallback;
    public final MediaSessionStub stub;

    public CustomCommandTask(MediaSessionStub mediaSessionStub, r3b controllerInfo, SessionCommand sessionCommand, n2b session, int i, CallbackService callbackService) {
        this.stub = mediaSessionStub;
        this.controllerInfo = controllerInfo;
        this.command = sessionCommand;
        this.sessionState = session;
        this.sequenceNumber = i;
        this.resultCallback = callbackService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionCommand customCommand = command;
        String idStr = customCommand.customAction;
        n2b state = sessionState;
        int seqId = sequenceNumber;
        MediaSessionStub self = stub;
        MultiHolder controllerHolder = self.h;
        r3b controllerInfo2 = controllerInfo;

        // A controller that is not registered in the holder gets no reply, and nothing is queued
        // for it.
        if (!controllerHolder.isRegistered(controllerInfo2)) return;
        
        PredefinedCommand persistentCommand = null;
        try {
            persistentCommand = PredefinedCommand.fromCommand(customCommand);
        } catch (RuntimeException exception) {
            Logger.logException(exception, "MediaSessionStub", "Failed to convert predefined custom command: " + idStr);
            // A command that fails to convert is answered with code -3, and an unsupported one
            // below gets -6; neither path reaches enqueueCommand.
            MediaSessionStub.t1(state, controllerInfo2, seqId, new y6f(-3));
            return;
        }

        Object args = persistentCommand.value;
        int baseFlags = persistentCommand.resultCode;

        if (!persistentCommand.isSupported()) {
            Logger.logWarning("MediaSessionStub", "Can't execute predefined custom command: " + idStr);
            MediaSessionStub.t1(state, controllerInfo2, seqId, new y6f(-6));
            return;
        }

        SessionCommand remapped = persistentCommand.mappedCommand;
        if (remapped != null) {
            // The mapped command must carry code 40010, or checkState throws
            // IllegalStateException; this route returns before enqueueCommand.
            Preconditions.checkState(remapped.commandCode == 40010);
            
            SvcConsumer someProcessor = new SvcConsumer(persistentCommand);
            ResultWrapper wrapped = new ResultWrapper(someProcessor, 1);
            
            self.e(resultCallback, seqId, null, 40010, wrapped);
            return;
        }

        PlayerControls controls = state.t;
        boolean requiresToggle = false;
        // Example: resultCode 1 with no argument while isPlaying() is true gives requiresToggle
        // false, so the call falls to the last branch and reaches s1 with code 1. With a Boolean
        // argument, that value decides instead.
        if (baseFlags == 1) {
            boolean hasArg = (args != null);
            if (!hasArg) {
                requiresToggle = !controls.isPlaying();
            } else {
                requiresToggle = ((Boolean)args).booleanValue();
            }
        }

        if (requiresToggle) {
            self.q1(controllerInfo2, seqId);
        } else if (baseFlags == 31) {
            w1b item = (w1b)args;
            MediaMetadataConverter converter = new MediaMetadataConverter(item, true);
            ValueTransformer conv = new ValueTransformer(17);
            
            DispatchingCallback cb = new DispatchingCallback(5, converter, conv);
            self.s1(controllerInfo2, seqId, 31, new ResultWrapper(cb, 1));
        } else {
            SvcConsumer mainOp = new SvcConsumer(persistentCommand);
            ResultWrapper output = MediaSessionStub.u1(mainOp);
            self.s1(controllerInfo2, seqId, baseFlags, output);
        }
        
        controllerHolder.enqueueCommand(controllerInfo2);
    }
}

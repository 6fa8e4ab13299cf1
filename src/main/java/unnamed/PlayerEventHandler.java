/*
 * Receives session callbacks for an AudioPlayerImpl and turns them into coroutine work. k launches
 * a task with the error info on the controller's scope. m dispatches custom commands by name and
 * always replies with one fixed result. u releases the connection and clears the controller's
 * player.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class PlayerEventHandler implements gza {
    public final AudioPlayerImpl controller;

    public PlayerEventHandler(AudioPlayerImpl audioPlayerImpl) {
        this.controller = audioPlayerImpl;
    }

    @Override
    public final void k(iza connectionState, j6f errorInfo2) {
        hlh.f0(this.controller.coroutineScope, null, null, new SuspendTaskLambda4(errorInfo2, this.controller, null, 24), 3);
    }

    @Override
    public final uz8 m(iza connectionState, q5f sessionCommand, Bundle bundle) {
        String str = sessionCommand.b;
        BaseBundle baseBundle = sessionCommand.c;
        // Switching on hashCode and then checking equals is the compiled string-switch form. The
        // equals check rules out hash collisions, and unknown commands fall through to the reply.
        switch (str.hashCode()) {
            case -1736417282:
                if (str.equals("service_error")) {
                    hlh.f0(this.controller.coroutineScope, null, null, new SuspendTaskLambda4(sessionCommand, this.controller, null, 23), 3);
                    break;
                }
                break;
            case 1212875549:
                if (str.equals("buffer_calculated")) {
                    // Bundle.getLong yields 0 when load_time is absent.
                    long j = baseBundle.getLong("load_time");
                    String string = baseBundle.getString("key_type");
                    AudioPlayerImpl audioPlayerImpl = this.controller;
                    // Runs on a scope built from the main context rather than the controller's
                    // coroutineScope. A missing key_type is replaced with an empty string, so the
                    // coroutine never receives null.
                    hlh.f0(t9h.a(audioPlayerImpl.mainContext), null, null, new PlaybackCoroutine(audioPlayerImpl, string == null ? "" : string, j, null), 3);
                    break;
                }
                break;
        }
        // Every command, known or not, gets the same reply built from y6f(0).
        return n98.e(new y6f(0));
    }

    @Override
    public final void u(iza connectionState) {
        // Calls a on the connection before dropping the player reference, so nothing on the
        // controller still points at the released player.
        connectionState.a();
        this.controller.player = null;
    }
}

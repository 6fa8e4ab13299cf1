/*
 * Declares the callbacks an event sink receives: failures, network and metric records, page,
 * screen and user-action views, session start, and playback state, errors and status. It also
 * declares the logger's flush, reset, stop and close steps. Implementations supply every method,
 * since none has a body here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public interface EventLogger2 extends EventSink {

    void onFailure(String error, Throwable cause, ArrayList blocks);

    void onNetworkEvent(RumScenario request);

    void onMetric(RumTtidInfo metric);

    void onPageView(String pageName, SurveyViewUtils context);

    void onScreenView(String name, SurveyViewUtils context);

    void onUserAction(ErrorEvent action);

    void onSessionStarted(long duration, String screen);

    void onPlaybackState(PlaybackSession playback, Integer fps, Long bitrate, int buffering, LinkedHashMap health);

    void onErrorEvent(PlaybackSession playback, String screen, Throwable cause, Map error);

    void onStatusEvent(PlaybackSession playback, int status, String screen, Map message);

    void onFlush();

    void onReset();

    void onStop();

    void onClose();
}

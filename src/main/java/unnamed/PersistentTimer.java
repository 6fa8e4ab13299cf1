/*
 * Has two modes that share the same fields. Built with a SessionState and a key, it loads a long
 * from the session's SharedPreferences once, caches it in startTimeMs and writes it back through
 * persist. Built with a HandlerFactory, it is a clock: start records elapsedRealtime, getTimeout
 * adds the elapsed time, scaled for playback speed, to baseValue, and bind folds the elapsed time
 * into baseValue before it switches speed parameters. Each mode's methods cast key and params to
 * that mode's types, so calling the other mode's methods throws ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Objects;

public final class PersistentTimer implements ChannelSource {
    // Holds the preference key, or the clock when built as a playback clock.
    public final Object key;
    // Holds the session state, or the playback speed parameters.
    public Object params;
    public boolean running;
    public long baseValue;
    public long startTimeMs;

    public PersistentTimer(final SessionState params,
            final String key,
            final long baseValue) {
        // A null params throws NullPointerException here.
        Objects.requireNonNull(params);
        this.params = params;
        Checks.requireNotEmpty(key);
        this.key = key;
        this.baseValue = baseValue;
    }

    public PersistentTimer(final HandlerFactory clock) {
        this.key = clock;
        this.params = PlaybackSpeedParams.DEFAULT;
    }

    public void setBaseValue(final long baseValue) {
        this.baseValue = baseValue;
        // While running, the start time restarts at now, so time elapsed so far counts only if the
        // caller included it in baseValue.
        if (running) {
            ((HandlerFactory) key).getClass();
            startTimeMs = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        if (!running) {
            ((HandlerFactory) key).getClass();
            startTimeMs = SystemClock.elapsedRealtime();
            running = true;
        }
    }

    public long getLongValue() {
        // The first call reads the stored long, or baseValue when the key is absent, and sets
        // running. Later calls return the cached value without touching preferences.
        if (!running) {
            running = true;
            final SessionState sessionState = (SessionState) params;
            final String key = (String) this.key;
            startTimeMs = sessionState.getPreferences().getLong(key, baseValue);
        }
        return startTimeMs;
    }

    public void persist(final long timeMs) {
        final SharedPreferences prefs = ((SessionState) params).getPreferences();
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong((String) key, timeMs);
        // apply writes in the background, so the cache is updated at once and getLongValue returns
        // timeMs immediately.
        editor.apply();
        startTimeMs = timeMs;
    }

    @Override
    public void bind(final PlaybackSpeedParams session) {
        if (running) {
            // Time run under the old speed goes into baseValue and the start restarts, so the new
            // speed counts only from now.
            setBaseValue(getTimeout());
        }
        params = session;
    }

    @Override
    public PlaybackSpeedParams getSession() {
        return (PlaybackSpeedParams) params;
    }

    @Override
    public long getTimeout() {
        long result = baseValue;
        if (running) {
            ((HandlerFactory) key).getClass();
            final long timersDuration = SystemClock.elapsedRealtime() - startTimeMs;
            final PlaybackSpeedParams session = (PlaybackSpeedParams) params;
            // At speed 1 the elapsed milliseconds go through TimeUtils.scale. Otherwise they are
            // multiplied by speedMillis; for example, 2000 ms elapsed with speedMillis 2 adds
            // 4000.
            result += session.speed == 1f
                    ? TimeUtils.scale(timersDuration)
                    : timersDuration * session.speedMillis;
        }
        return result;
    }
}

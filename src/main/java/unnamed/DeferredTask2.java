/*
 * A Runnable that performs one deferred step of a timed analytics event, chosen by type. Type 0
 * merges extra parameters into the stored parameters of an active timed event and saves them as
 * JSON. Any other type ends the timed event at run time through the engine's primary handler.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;

public final class DeferredTask2 implements Runnable {
    public final int type;
    public final ScranalyticsEngine engine;
    public final String eventName;
    public final Map params;

    public DeferredTask2(ScranalyticsEngine engine, String eventName, Map params, int type) {
        this.type = type;
        this.engine = engine;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                String name = this.eventName;
                // Only events known to TimerRegistry can be updated; for any other event only an
                // info line is logged.
                if (TimerRegistry.contains(name)) {
                    EventTimestampData record = TimerRegistry.get(name);
                    // A negative stored time counts as a missing event: it is logged as fatal and
                    // nothing is written.
                    if (record.getTimeMillis() < 0L) {
                        Logger.logFatalTagged("Acme-Scranalytics-2", "update params Event: " + name + ".Event not found");
                    } else {
                        // The stored map is copied into a fresh HashMap so that putAll leaves the
                        // record's own map untouched. New values override old ones: stored {a:1}
                        // plus {a:2,b:3} becomes {a:2,b:3}.
                        Map parameters = record.getParameters() == null ? new java.util.HashMap() : new java.util.HashMap(record.getParameters());
                        parameters.putAll(this.params);
                        String json = new com.google.gson.Gson().toJson(parameters);
                        // An empty JSON string is stored as "{}" instead.
                        if (json.isEmpty()) {
                            json = "{}";
                        }

                        // The key is the fixed prefix followed by the event name, so each timed
                        // event keeps its own parameter entry.
                        TimerRegistry.editor().putString("SCRANALYTICS_EVENT_PARAMETERS_".concat(name), json).apply();
                    }
                } else {
                    Locale locale = Locale.US;
                    Logger.logInfoWithTag("Acme-Scranalytics-2", "attempted to updateParams when it was not active ".concat(name));
                }
                break;
            }
            default: {
                ScranalyticsEngine engine = this.engine;
                // The engine's timer store (ScranalyticsEngine.initialize: primary).
                MultiTypeHandler handler = (MultiTypeHandler) engine.primary;
                // The end time is taken when the task runs, not when it was created, so a delayed
                // run records a later end.
                long now = System.currentTimeMillis();
                handler.endTimedEvent(this.eventName, now, 2, engine, this.params);
            }
        }

    }
}

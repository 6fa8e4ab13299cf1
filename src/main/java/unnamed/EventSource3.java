/*
 * Source type that additionally exposes an event recorder.
 */
package unnamed;

public interface EventSource3 extends BaseSource {
    EventRecorder getRecorder();
}

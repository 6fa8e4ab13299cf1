/*
 * Forwards each logged event to EventWriter, converting the integer event type through
 * EventTypes.fromCode and passing the event's value.
 */
package unnamed;

public class LoggingEventHandler extends EventHandlerBase {

    public LoggingEventHandler(EventTarget targetUrl) {
        super(targetUrl);
    }

    public LoggingEventHandler() {
        super();
    }

    @Override
    public void logEvent(int eventType, EventValue event) {
        EventWriter.write(target, EventTypes.fromCode(eventType),
                event.getValue());
    }
}

/*
 * Routes values to handlers keyed by HandlerKey. dispatch uses the registered ValueHandler and
 * falls back to fallbackValueHandler. dispatchAll prefers a registered IterableHandler, then the
 * fallback IterableHandler, and otherwise sends each element through dispatch. The copy
 * constructor gives the new registry its own maps seeded from the other one, so changes to either
 * registry's maps stay separate.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

public final class HandlerRegistry {

    public static final ValueHandler defaultValueHandler = new ValueHandler(0);
    public static final IterableHandler defaultIterableHandler = new IterableHandler(0);
    public final HashMap valueHandlers;
    public final HashMap iterableHandlers;
    public IterableHandler fallbackIterableHandler;
    public final ValueHandler fallbackValueHandler;

    public HandlerRegistry(HandlerRegistry handlerRegistry) {
        valueHandlers = new HashMap<>();
        iterableHandlers = new HashMap<>();
        valueHandlers.putAll(handlerRegistry.valueHandlers);
        iterableHandlers.putAll(handlerRegistry.iterableHandlers);
        fallbackValueHandler = handlerRegistry.fallbackValueHandler;
        fallbackIterableHandler = handlerRegistry.fallbackIterableHandler;
    }

    public final void dispatch(HandlerKey handlerKey, Object value, HandlerContext handlerContext) {
        HashMap hashMap = valueHandlers;
        ValueHandler valueHandler = (ValueHandler) hashMap.get(handlerKey);
        if (valueHandler != null) {
            valueHandler.dispatch(handlerKey, value, handlerContext);
        } else {
            fallbackValueHandler.dispatch(handlerKey, value, handlerContext);
        }
    }

    public final void dispatchAll(HandlerKey handlerKey, Iterator it, HandlerContext handlerContext) {
        IterableHandler iterableHandler = (IterableHandler) iterableHandlers.get(handlerKey);
        if (iterableHandler != null) {
            iterableHandler.dispatch(handlerKey, it, handlerContext);
            return;
        }
        IterableHandler iterableHandler2 = fallbackIterableHandler;
        // Elements go one by one through dispatch when there is no iterable fallback or when the
        // key has its own ValueHandler, so the generic iterable fallback never bypasses a per-key
        // value handler.
        if (iterableHandler2 == null || valueHandlers.containsKey(handlerKey)) {
            while (it.hasNext()) {
                dispatch(handlerKey, it.next(), handlerContext);
            }
            return;
        }
        iterableHandler2.dispatch(handlerKey, it, handlerContext);
    }

    public HandlerRegistry() {
        // A new registry starts with empty maps, KeyEventType.singleCount as its value fallback
        // and no iterable fallback.
        ValueHandler valueHandler = KeyEventType.singleCount;
        valueHandlers = new HashMap<>();
        iterableHandlers = new HashMap<>();
        fallbackIterableHandler = null;
        fallbackValueHandler = valueHandler;
    }
}

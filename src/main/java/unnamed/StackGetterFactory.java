/*
 * Chooses one stack-getter implementation when the class loads and keeps it in STACK_GETTER, which
 * is never null.
 */
package unnamed;

public abstract class StackGetterFactory {
    public static final String[] CANDIDATE_CLASS_NAMES = {"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
    public static final tdi STACK_GETTER;

    // Uses the first candidate that can be instantiated, else the default implementation.
    static {
        tdi found = null;
        for (String str : CANDIDATE_CLASS_NAMES) {
            try {
                found = (tdi) Class.forName(str).asSubclass(tdi.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable unused) {
                found = null;
            }
            if (found != null) {
                break;
            }
        }
        STACK_GETTER = found != null ? found : new tdi();
    }
}

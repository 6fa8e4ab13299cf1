/*
 * Config descriptor whose name is the Firebase Performance TimeLimitSec key. It also has a static
 * instance field.
 */
package unnamed;

public final class TimeLimitSecConfig extends Preconditions2
{
    public static TimeLimitSecConfig instance;

    @Override
    public final String getConfigName()
    {
        return "com.google.firebase.perf.TimeLimitSec";
    }

}

/*
 * Lists five network timing phase names as a constant list in a fixed order.
 */
package unnamed;

import java.util.List;

public abstract class TimingPhases
{
    public static final List TIMING_PHASES = CollectionUtils2.listOf(new String[] {
        "firstByte", "download", "ssl", "connect", "dns"
    });

}

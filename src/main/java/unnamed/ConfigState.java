/*
 * Holds mode switches and a payload whose type depends on the constructor argument: 1 gives an
 * empty list with mode 1, and anything else gives a RespectMode with mode 4.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ConfigState {
    public boolean active;
    public boolean enabled;
    public boolean locked;
    public int mode;
    public final Serializable payload;

    public ConfigState(int type) {
        switch(type) {
            case 1:
                this.payload = new ArrayList<>();
                this.mode = 1;
                break;
            default:
                RespectMode respectMode = RespectMode.RESPECT_PERFORMANCE;
                this.active = true;
                this.enabled = true;
                this.locked = true;
                this.mode = 4;
                this.payload = respectMode;
        }
    }

    public boolean shouldTrigger() {
        // The list cast is reached only when locked is set and active is clear. The default
        // constructor sets active, so shouldTrigger returns false before the cast.
        return this.locked && !this.active && ((ArrayList) this.payload).size() == 0;
    }
}

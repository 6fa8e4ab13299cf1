/*
 * Supplies measurement configuration values through five shared instances, each holding an integer
 * key set at construction. getValue switches on that key and reads a long, string or boolean flag,
 * passing a name and a default value for the long and string flags. A static beginTrace helper
 * opens a trace node under the current node of the per-thread state, makes it current and returns
 * a handle recording whether a sentinel node had been cleared first.
 */
package unnamed;

import java.util.List;
import java.util.UUID;

public final class FeatureFlagSupplier implements FlagSupplier {
    /**
     * The constructor argument of each instance is the key getValue switches on: 0 to 3 pick the
     * flags below in order, and any other key reads the enabled flag.
     */
    public static final FeatureFlagSupplier minDelayAfterBackground = new FeatureFlagSupplier(0);
    public static final FeatureFlagSupplier reconnectMillis = new FeatureFlagSupplier(1);
    public static final FeatureFlagSupplier attributionUriPath = new FeatureFlagSupplier(2);
    public static final FeatureFlagSupplier privacySandboxFlag = new FeatureFlagSupplier(3);
    public static final FeatureFlagSupplier enabledFlag = new FeatureFlagSupplier(4);
    public final int value;

    public FeatureFlagSupplier(int value) {
        this.value = value;
    }

    /**
     * The handle's cleared flag tells the caller that the sentinel had been replaced by null
     * before the new node was created.
     */
    public static NodeHandle beginTrace(String str) {
        NodeType nodeType = NodeTypes.DEFAULT;
        DeferredRequestState depResultControl = NodeGlobals.currentState();
        NodeResult current = depResultControl.current;
        boolean cleared;
        // A sentinel current value counts as no current node: it is reset to null in the state and
        // the reset is remembered for the handle.
        if (current == NoOpTrace.SENTINEL) {
            current = null;
            NodeGlobals.setCurrent(depResultControl, null);
            cleared = true;
        } else {
            cleared = false;
        }
        NodeResult node;
        // With no current node, a root ChildNode is built from a fresh UUID, its formatted id and
        // the default depth.
        if (current == null) {
            UUID uuid = InputAdapter.INSTANCE.nextUuid();
            String id = BaseNode.formatId(uuid);
            CallByException defaultDepth = MissingRootNode.DEFAULT_DEPTH;
            ListenerSet listeners = (ListenerSet) NodeGlobals.listeners.get();
            // Registered listeners are notified only when the set is non-empty, and before the
            // root node is constructed.
            if (!listeners.isEmpty()) {
                listeners.forEach(new ListenerNotifier(1));
            }
            node = new ChildNode(uuid, id, str, nodeType, defaultDepth, depResultControl);
        } else if (current instanceof NodeFactory) {
            node = ((NodeFactory) current).spawnChild(str, nodeType, false, depResultControl);
        } else {
            node = current.createChild(str, nodeType, depResultControl);
        }
        // The new node becomes current before the handle is returned, so a later beginTrace nests
        // under it.
        NodeGlobals.setCurrent(depResultControl, node);
        return new NodeHandle(node, cleared);
    }

    @Override
    public Object getValue() {
        switch (this.value) {
            case 0: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                // Each long or string case touches the flag list and the config supplier, then
                // reads the named flag with its default as the third argument, here 600000.
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(48, "measurement.sgtm.upload.min_delay_after_background", 600000L).get();
            }
            case 1: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                return (Long) ScrollConfig.DEFAULT_CONFIG.longFlag(38, "measurement.service_client.reconnect_millis", 1000L).get();
            }
            case 2: {
                List flags = MeasurementFlags.allFlags;
                ConfigFlagHolder.supplier.get();
                return (String) ScrollConfig.DEFAULT_CONFIG.stringFlag(58, "measurement.rb.attribution.uri_path", "privacy-sandbox/register-app-conversion").get();
            }
            case 3: {
                List flags = MeasurementFlags.allFlags;
                // Case 3 reads its boolean from the static PrivacySandboxFlags.flag after fetching
                // the holder's delegate instance.
                PrivacySandboxFlags sandboxFlags = (PrivacySandboxFlags) PrivacySandboxFlagHolder.INSTANCE.delegate.instance;
                return (Boolean) PrivacySandboxFlags.flag.get();
            }
            default: {
                EnabledFlags enabledFlags = (EnabledFlags) EnabledFlagHolder.INSTANCE.delegate.instance;
                boolean booleanValue = (Boolean) EnabledFlags.flag.get();
                // The flag's value is unboxed into a primitive and then boxed again into a new
                // Boolean.
                return new Boolean(booleanValue);
            }
        }
    }
}

/*
 * Property holder whose setValue runs a check before storing and a reaction after, both chosen by
 * kind. Kind 0 refuses changes once its RendererOptions owner is locked. Kind 1 tracks a
 * TaskScheduler's enabled flag, which starts as true.
 */
package unnamed;

import kotlin.reflect.KProperty;

public final class ObservableValue {

    public int kind;
    public Object owner;
    public Object value;

    public final void setValue(KProperty kProperty, Object obj) {
        kProperty.getClass();
        // The old value is captured before the store so that kind 1 can compare the old and new
        // values.
        Object oldValue = this.value;
        Object owner = this.owner;
        int kind = this.kind;
        kProperty.getClass();
        switch (kind) {
            case 0:
                RendererOptions rendererOptions = (RendererOptions) owner;
                // The lock is checked before the assignment, so a locked owner is reported through
                // ErrorReporter before the value is stored.
                if (rendererOptions.locked) {
                    ErrorReporter.throwIllegalState("Cannot modify readonly DescriptorRendererOptions");
                }
                break;
            default:
                break;
        }
        this.value = obj;
        kProperty.getClass();
        switch (kind) {
            case 1:
                boolean enabled = (Boolean) obj;
                // Signal the scheduler only when the flag turns on.
                if (!(Boolean) oldValue && enabled) {
                    ((TaskScheduler) owner).stateChanges.emit(SchedulerSignal.INSTANCE);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final String toString() {
        return "ObservableProperty(value=" + this.value + ")";
    }

    public ObservableValue(Object obj) {
        this.value = obj;
    }

    public ObservableValue(Object obj, RendererOptions rendererOptions) {
        this(obj);
        this.kind = 0;
        this.owner = rendererOptions;
    }

    public ObservableValue(TaskScheduler taskScheduler) {
        this(Boolean.TRUE);
        this.kind = 1;
        this.owner = taskScheduler;
    }
}

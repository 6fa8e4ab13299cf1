/*
 * No-argument action whose kind, fixed at construction, picks the behavior over four untyped
 * slots. Kind 0 calls a method on the target with the other three slots. Kind 1 edits an attribute
 * map and notifies listeners. Kind 2 hands a raw event to a field of the monitor and returns that
 * field. Any other kind tries to create a transition seek controller for a container. Each branch
 * casts the slots to the types it expects, so the kind and the slot types must be chosen together.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.datadog.android.rum.internal.domain.scope.RumRawEvent;
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor;
import com.fullstory.FS;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DispatchingAction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object payload;
    public final Object extra;

    public DispatchingAction(Object obj, Object obj2, Object obj3, Object obj4, int n) {
        super(0);
        this.kind = n;
        this.target = obj;
        this.argument = obj2;
        this.payload = obj3;
        this.extra = obj4;
    }

    @Override
    public final Object invoke() {
        // Only kinds 0, 1 and 2 are matched; any other value, including a negative one, runs the
        // transition branch.
        switch (this.kind) {
            case 0:
                ((androidx.compose.ui.window.d) this.target).d((Function0) this.argument, (DisplayOptions) this.payload, (LayoutDirectionOption) this.extra);
                return Unit.INSTANCE;
            case 1: {
                LinkedHashMap attributes = ((AttributeHolder) this.target).attributes;
                Function1 function12 = (Function1) this.argument;
                // The callback edits the live attribute map in place first, so every listener
                // receives the already-modified map together with the name from the extra slot.
                function12.invoke(attributes);
                ConfigHolder3 configHolder3 = (ConfigHolder3) this.payload;
                Iterable listeners = (Iterable) configHolder3.listeners;
                String name = (String) this.extra;
                for (Listener5 listener : (Iterable<Listener5>) listeners) {
                    listener.onAttributes(name, attributes);
                }
                return Unit.INSTANCE;
            }
            case 2:
                DatadogRumMonitor datadogRumMonitor = (DatadogRumMonitor) this.target;
                datadogRumMonitor.f.c((RumRawEvent) this.argument, (EventContext) this.payload, (Function1) this.extra, datadogRumMonitor.b);
                // Unlike the other branches, this returns the monitor's f field rather than Unit.
                return datadogRumMonitor.f;
            default:
                ViewGroup container = (ViewGroup) this.argument;
                androidx.fragment.app.g gVar = (androidx.fragment.app.g) this.target;
                if (FragmentManager.isLoggingEnabled(2)) {
                    FS.log_v("FragmentManager", "Attempting to create TransitionSeekController");
                }
                // A null result sets the r flag and leaves the holder untouched. Otherwise the
                // holder receives a progress callback built from the same target, payload and
                // container. Verbose logging only happens when FragmentManager logging is enabled
                // at level 2.
                gVar.q = gVar.f.i(container, this.payload);
                if (gVar.q == null) {
                    if (FragmentManager.isLoggingEnabled(2)) {
                        FS.log_v("FragmentManager", "TransitionSeekController was not created.");
                    }
                    gVar.r = true;
                } else {
                    ((ObjectHolder) this.extra).value = new SeekProgressCallback(gVar, this.payload, container);
                    if (FragmentManager.isLoggingEnabled(2)) {
                        FS.log_v("FragmentManager", "Started executing operations from " + gVar.d + " to " + gVar.e);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

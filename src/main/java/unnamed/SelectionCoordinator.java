package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Shared helper whose fields are used differently depending on {@code mode}.
 */
public final class SelectionCoordinator {
    /**
     * What each field holds depends on mode. Each method casts fields to one mode's types, so
     * calling it on another mode throws ClassCastException.
     */
    public boolean isEnabled;
    public boolean isTracking;
    public final Object checkedIds;
    public Object listenerHandlers;
    public final Object viewMap;
    public final int mode;

    /**
     * Mode 0 keeps single-choice state: viewMap maps ids to CheckableItem, and checkedIds is a
     * HashSet of ids.
     */
    public SelectionCoordinator() {
        this.mode = 0;
        this.viewMap = new HashMap<>();
        this.checkedIds = new HashSet<>();
    }

    /**
     * checkedIds gets a handler on the given looper and listenerHandlers one on the main looper.
     * showHide and animateHide post to both.
     */
    public SelectionCoordinator(Context context, Looper looper, HandlerFactory handlerFactory, int mode) {
        this.mode = mode;
        switch (mode) {
            case 4:
                // Mode 4 builds helper kind 9 and every other mode builds kind 7. Both use the
                // application context, not the given one.
                this.viewMap = new MultiRoleHelper(9, context.getApplicationContext());
                this.checkedIds = handlerFactory.createHandler(looper, null);
                this.listenerHandlers = handlerFactory.createHandler(Looper.getMainLooper(), null);
                return;
            default:
                this.viewMap = new MultiRoleHelper(7, context.getApplicationContext());
                this.checkedIds = handlerFactory.createHandler(looper, null);
                this.listenerHandlers = handlerFactory.createHandler(Looper.getMainLooper(), null);
                return;
        }
    }

    /**
     * Mode 1 is used by collectUpperBounds, where checkedIds is the MixedServiceHost. A null host
     * fails here.
     */
    public SelectionCoordinator(final ElementSource viewLists, final boolean isInitialized,
                 final MixedServiceHost mixedServiceHost,
                 final ContextSource contextSource, final boolean isEnabled) {
        this.mode = 1;
        mixedServiceHost.getClass();
        this.viewMap = viewLists;
        this.isTracking = isInitialized;
        this.checkedIds = mixedServiceHost;
        this.listenerHandlers = contextSource;
        this.isEnabled = isEnabled;
    }

    /**
     * Mode 2 rejects a null context or scrollHost.
     */
    public SelectionCoordinator(Context context, String id, ScrollHost scrollHost,
                 boolean v, boolean isEnabled) {
        this.mode = 2;
        context.getClass();
        scrollHost.getClass();
        this.viewMap = context;
        this.checkedIds = id;
        this.listenerHandlers = scrollHost;
        this.isTracking = v;
        this.isEnabled = isEnabled;
    }

    public final void applyCheckedChange() {
        AlignmentChangeListener listener = (AlignmentChangeListener) this.listenerHandlers;
        // With no listener set, this does nothing.
        if (listener != null) {
            new HashSet((HashSet) this.checkedIds);
            ChipGroup chipGroup = (ChipGroup) listener.target;
            CheckedStateListener stateListener = chipGroup.B;
            if (stateListener != null) {
                chipGroup.I.getCheckedViews(chipGroup);
                ChipGroup chipGroup1 = (ChipGroup) (((TaggedWrapper) stateListener).target);
                if (chipGroup1.I.isTracking) {
                    chipGroup1.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    /**
     * Collects ids, not views, of CheckableItem children whose id is checked, in child order. The
     * id set is copied before it is read.
     */
    public final ArrayList getCheckedViews(ViewGroup group) {
        HashSet checkedIdCopy = new HashSet((HashSet) this.checkedIds);
        ArrayList checkedViews = new ArrayList<>();

        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof CheckableItem && checkedIdCopy.contains(view.getId())) {
                checkedViews.add(view.getId());
            }
        }

        return checkedViews;
    }

    /**
     * Returns -1 when not tracking or when nothing is checked. With several ids, which one comes
     * back follows HashSet order, which is unspecified.
     */
    public final int getCheckedId() {
        HashSet ids = (HashSet) this.checkedIds;
        return this.isTracking && !ids.isEmpty() ? (Integer) ids.iterator().next() : -1;
    }

    /**
     * Returns null when the type's descriptor is not a ClassDescriptor2.
     */
    public static QualifiedName classIdOf(SimpleType type) {
        TypeSubstitutor substitutor = TypeUtils.DEFAULT;
        ReaderContext descriptor = type.getConstructor().getDescriptor();
        ClassDescriptor2 classDescriptor = descriptor instanceof ClassDescriptor2 ? (ClassDescriptor2) descriptor : null;
        return classDescriptor != null ? ClassIdResolver.resolve(classDescriptor) : null;
    }

    /**
     * The lower bound is checked for read-only first, then the upper bound for mutable. Returns
     * null when neither marker matches.
     */
    public static MutabilityQualifier mutabilityOf(KotlinTypeBase kotlinType) {
        String javaName = JavaNames.NAME;
        kotlinType.getClass();
        RangeBase range = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType lower;
        if (range == null || (lower = AbstractModelBase.lowerBoundOf(range)) == null) {
            lower = AbstractModelBase.simpleTypeOf(kotlinType);
            lower.getClass();
        }
        if (JavaNames.readOnlyMarkers.containsKey(classIdOf(lower))) {
            return MutabilityQualifier.READ_ONLY;
        }

        RangeBase upperRange = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType upper;
        if (upperRange == null || (upper = AbstractModelBase.upperBoundOf(upperRange)) == null) {
            upper = AbstractModelBase.simpleTypeOf(kotlinType);
            upper.getClass();
        }
        if (JavaNames.mutableMarkers.containsKey(classIdOf(upper))) {
            return MutabilityQualifier.MUTABLE;
        }
        return null;
    }

    /**
     * Returns false without touching the view if the id is already checked. Otherwise the previous
     * choice is cleared first, so only this id stays checked.
     */
    public final boolean select(CheckableItem view) {
        int id = view.getId();
        HashSet ids = (HashSet) this.checkedIds;
        if (ids.contains(id)) {
            return false;
        } else {
            // When isTracking is false, getCheckedId gives -1, so the earlier choice is cleared
            // only if a view is mapped under -1.
            CheckableItem checked = (CheckableItem) ((HashMap) this.viewMap).get(this.getCheckedId());
            if (checked != null) {
                this.deselect(checked, false);
            }

            boolean set = ids.add(id);
            if (!view.isChecked()) {
                view.setChecked(true);
            }

            return set;
        }
    }

    /**
     * If both flags are true, one StateUpdateTask is posted. Otherwise a 1000 ms TimeoutTask on
     * the main-looper handler is also posted, sharing hasRun with the guarded task.
     */
    public final void showHide(boolean v, boolean z) {
        HandlerWrapper primary = (HandlerWrapper) this.checkedIds;
        if (!v || !z) {
            AtomicBoolean hasRun = new AtomicBoolean(true);
            HandlerWrapper secondary = (HandlerWrapper) this.listenerHandlers;
            TimeoutTask runnable = new TimeoutTask(2, this, hasRun);
            secondary.handler.postDelayed(runnable, 1000L);
            primary.post(new GuardedStateUpdateTask(this, hasRun, v, z, 0));
        } else {
            primary.post(new StateUpdateTask(0, this, v, z));
        }
    }

    /**
     * Returns NULLABLE if the lower bound is marked nullable and NOT_NULL if the upper bound is
     * not. For a non-flexible type both checks read the same simple type, so the result is never
     * null.
     */
    public static NullabilityMode nullabilityOf(KotlinTypeBase kotlinType) {
        kotlinType.getClass();
        RangeBase range = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType lower;
        if (range == null || (lower = AbstractModelBase.lowerBoundOf(range)) == null) {
            lower = AbstractModelBase.simpleTypeOf(kotlinType);
            lower.getClass();
        }
        if (AbstractModelBase.isMarkedNullable(lower)) {
            return NullabilityMode.NULLABLE;
        }

        RangeBase upperRange = AbstractModelBase.flexibleOf(kotlinType);
        SimpleType upper;
        if (upperRange == null || (upper = AbstractModelBase.upperBoundOf(upperRange)) == null) {
            upper = AbstractModelBase.simpleTypeOf(kotlinType);
            upper.getClass();
        }
        if (!AbstractModelBase.isMarkedNullable(upper)) {
            return NullabilityMode.NOT_NULL;
        }
        return null;
    }

    /**
     * Depth-first pre-order: a node is added before its children, and null children make a leaf.
     * children must not lead back to an ancestor, or the recursion never ends.
     */
    public static void collectRecursive(Object item, ArrayList<Object> out, IndexedFunction children) {
        out.add(item);
        Iterable childItems = (Iterable) children.invoke(item);
        if (childItems != null) {
            for (Object child : childItems) {
                collectRecursive(child, out, children);
            }
        }
    }

    /**
     * Returns null unless typeParameter is a LazyUpperBoundsTypeParameter with at least one
     * non-trivial bound.
     */
    public final WithMigrationStatus boundsNullabilityOf(TextContent typeParameter) {
        typeParameter.getClass();
        if (typeParameter instanceof LazyUpperBoundsTypeParameter) {
            List multipleUpperBounds = ((BoundedTypeParameter) typeParameter).getUpperBounds();
            multipleUpperBounds.getClass();
            if (!multipleUpperBounds.isEmpty()) {
                Iterator boundIterator = multipleUpperBounds.iterator();

                while (boundIterator.hasNext()) {
                    if (!AbstractModelBase.isTrivialBound((KotlinTypeBase) boundIterator.next())) {
                        ArrayList notNullTypes = new ArrayList();
                        Iterator candidates = multipleUpperBounds.iterator();

                        while (candidates.hasNext()) {
                            Object bound = candidates.next();
                            if (nullabilityOf((KotlinTypeBase) bound) != null) {
                                notNullTypes.add(bound);
                            }
                        }

                        // If any bound has definite nullability, all original bounds are used.
                        // Otherwise the lazily filtered bounds are used, and an empty filter
                        // result returns null.
                        Lazy predecessor = StateFlowFactory.create(LazyThreadSafetyMode.NONE, new UpperBoundsFilter(multipleUpperBounds, this));
                        List predecessor1;
                        if (!notNullTypes.isEmpty()) {
                            Iterator iterator;
                            if (notNullTypes.isEmpty() || !(iterator = notNullTypes.iterator()).hasNext()) {
                                return new WithMigrationStatus(NullabilityMode.FORCE_FLEXIBILITY, false);
                            }

                            ((KotlinTypeBase) iterator.next()).getClass();
                            predecessor1 = multipleUpperBounds;
                        } else {
                            if (((List) predecessor.getValue()).isEmpty()) {
                                return null;
                            }

                            List value = (List) predecessor.getValue();
                            Iterator iterator;
                            if (value != null && value.isEmpty() || !(iterator = value.iterator()).hasNext()) {
                                return new WithMigrationStatus(NullabilityMode.FORCE_FLEXIBILITY, true);
                            }

                            ((KotlinTypeBase) iterator.next()).getClass();
                            predecessor1 = (List) predecessor.getValue();
                        }

                        // Not-null as soon as one bound is not nullable.
                        NullabilityMode nullability = NullabilityMode.NULLABLE;
                        // Becomes NOT_NULL as soon as one chosen bound is not nullable. Otherwise
                        // it stays NULLABLE.
                        if (predecessor1 == null || !predecessor1.isEmpty()) {
                            Iterator iterator = predecessor1.iterator();
                            while (iterator.hasNext()) {
                                if (!AbstractModelBase.isNullable((KotlinTypeBase) iterator.next())) {
                                    nullability = NullabilityMode.NOT_NULL;
                                    break;
                                }
                            }
                        }

                        // The flag is true only when the filtered bound list was used instead of
                        // the original.
                        return new WithMigrationStatus(nullability, predecessor1 != multipleUpperBounds);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns true only when the id was removed. With keepAtLeastOne set, the last checked view is
     * re-checked and kept.
     */
    public final boolean deselect(CheckableItem view, boolean keepAtLeastOne) {
        int id = view.getId();
        HashSet ids = (HashSet) this.checkedIds;
        if (!ids.contains(id)) {
            return false;
        } else if (keepAtLeastOne && ids.size() == 1 && ids.contains(id)) {
            view.setChecked(true);
            return false;
        } else {
            boolean remove = ids.remove(id);
            if (view.isChecked()) {
                view.setChecked(false);
            }

            return remove;
        }
    }

    /**
     * Same scheme as showHide, but with task kind 1 and timeout kind 4.
     */
    public final void animateHide(boolean immediate, boolean visible) {
        HandlerWrapper primary = (HandlerWrapper) this.checkedIds;
        if (!immediate || !visible) {
            AtomicBoolean go = new AtomicBoolean(true);
            HandlerWrapper secondary = (HandlerWrapper) this.listenerHandlers;
            TimeoutTask runnable = new TimeoutTask(4, this, go);
            secondary.handler.postDelayed(runnable, 1000L);
            primary.post(new GuardedStateUpdateTask(this, go, immediate, visible, 1));
        } else {
            primary.post(new StateUpdateTask(1, this, immediate, visible));
        }
    }

    /**
     * Does nothing when the value is unchanged. Hiding runs only while isTracking: mode 3 uses
     * showHide and every other mode uses animateHide.
     */
    public final void setEnabledState(boolean enabled) {
        switch (mode) {
            case 3:
               boolean current = this.isEnabled;
               if (current != enabled) {
                  this.isEnabled = enabled;
                  if (this.isTracking) {
                     this.showHide(true, enabled);
                  }
               }

               return;
            default:
                if (isEnabled != enabled) {
                    isEnabled = enabled;
                    if (isTracking) {
                        this.animateHide(true, enabled);
                    }
                }
        }
    }

    /**
     * Needs mode 1. Qualifiers come from the host defaults merged with the type's annotations. The
     * result lists the seed and then its descendants in pre-order.
     */
    public final ArrayList collectUpperBounds(KotlinTypeBase kotlinType) {
        MixedServiceHost host = (MixedServiceHost) this.checkedIds;
        TypeQualifiers defaults = (TypeQualifiers) ((Lazy) host.defaultQualifiers).getValue();
        QualifierResolver resolver = ((ResolverContext) host.context).resolver;
        kotlinType.getClass();
        TypeQualifiers qualifiers = QualifierResolver.resolve(resolver, defaults, ((KotlinType2) kotlinType).getAnnotations());
        QualifiedTypeNode seed = new QualifiedTypeNode(kotlinType, qualifiers, null);
        IndexedFunction collector = new IndexedFunction(3, this);
        ArrayList result = new ArrayList(1);
        collectRecursive(seed, result, collector);
        return result;
    }
}

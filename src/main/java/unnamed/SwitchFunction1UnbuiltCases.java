/*
 * Turns one Function1 into many small callbacks. The variant fixed at construction picks a switch
 * branch, and invoke casts its single argument to the type that branch expects, so a wrong type
 * throws ClassCastException. Branches range from bare casts that return Unit, through logging,
 * event posting and formatting, to notifying a locked listener list and registering two singleton
 * definitions in a dependency module. Any variant without its own case, which covers 8, 9, 21, 22,
 * 24, 25 and anything negative or above 28, falls to the default branch, and its argument must
 * then be a String.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.fullstory.FS;
import com.solvirel.app.account.EmailVerificationDeeplinkInterceptorActivity;
import com.solvirel.app.features.DevFeatureAction;
import com.solvirel.app.features.DevFeatureManager;
import com.solvirel.app.features.DevFeatureText;
import com.solvirel.presentation.magazines.HeroIssueWithArticleListFragment;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Unbuilt cases, kept out of every build like a twin: the variants of the
 * merged Function1 SwitchFunction1 (unnamed/SwitchFunction1.java) that no file builds, moved here
 * word for word: variants 0 to 7, 10 to 20, 23, 26, 27, 28 and the default (title announcement)
 * branch. The files that construct SwitchFunction1 build variants 8, 9, 21, 22, 24 and 25. A case
 * comes back when the job it holds is worked on and its constructor found.
 */
public final class SwitchFunction1UnbuiltCases
implements Function1 {
    /**
     * Chooses the branch that invoke runs. It is final and set only by the constructor, so one
     * instance behaves the same way on every call.
     */
    public final int variant;

    public SwitchFunction1UnbuiltCases(int n2) {
        this.variant = n2;
    }

    public final Object invoke(Object object) {
        int n2 = this.variant;
        switch (n2) {
            default: {
                return HeroIssueWithArticleListFragment.logTitleAnnouncement((String)object);
            }
            case 28: {
                // Every listener runs while SnapshotManager.lock is held, so code synchronized on
                // that lock elsewhere waits until the whole pass ends.
                synchronized (SnapshotManager.lock) {
                    List listeners = SnapshotManager.listeners;
                    // The size is read once before the loop, so a listener appended during the
                    // pass is not called in it. With three listeners, indices 0, 1 and 2 each
                    // receive the same argument object.
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        ((Function1)listeners.get(index)).invoke(object);
                        ++index;
                    }
                }
                return Unit.INSTANCE;
            }
            case 27: {
                // Registers two singleton definitions and maps each bound type to its factory.
                DependencyModule keyFactory = (DependencyModule)object;
                // getClass() is called only to throw NullPointerException on a null module before
                // anything is registered. Its result is dropped.
                keyFactory.getClass();
                // CarouselKeyFactory 16 and 17 supply the two definitions. Both definitions use
                // the root qualifier, the singleton kind and an empty list.
                CarouselKeyFactory firstDefinition = new CarouselKeyFactory(16);
                final ScopeQualifier container = ScopeDefaults.rootQualifier;
                final DefinitionKind kind = DefinitionKind.Singleton;
                final EmptyList emptyList = EmptyList.INSTANCE;
                ReflectionFactory reflection = Reflection.factory;
                Definition block = new Definition(container, reflection.classOf(StatsigInitializer.class), firstDefinition, emptyList);
                // The same adapter object is both registered and stored in bindings, so a lookup
                // by any bound type reaches that one adapter.
                LazySingleton adapter = new LazySingleton(block);
                keyFactory.register(adapter);
                ClassDescriptor boundType = reflection.classOf(StatsigAdapter.class);
                // The extra bound type is appended to secondaryTypes as a new list. It is then
                // mapped under a key made of its name, two colons and the qualifier's string form.
                block.secondaryTypes = CollectionsKt.plus(block.secondaryTypes, boundType);
                String string2 = ClassNames.nameOf(boundType) + "::" + container;
                Map bindings = keyFactory.bindings;
                // Map.put replaces any adapter already stored under the same key, so a repeated
                // registration overwrites the earlier one without notice.
                bindings.put(string2, adapter);
                CarouselKeyFactory secondDefinition = new CarouselKeyFactory(17);
                block = new Definition(container, reflection.classOf(FeatureFlagViewModel.class), secondDefinition, emptyList);
                adapter = new LazySingleton(block);
                keyFactory.register(adapter);
                ClassDescriptor[] boundTypes = new ClassDescriptor[]{reflection.classOf(AnalyticsTracker4.class), reflection.classOf(OverrideApi.class), reflection.classOf(EvaluationApi.class)};
                Collection d2 = block.secondaryTypes;
                // The new list is sized for the existing secondary types plus the three new ones.
                // It then replaces secondaryTypes, so the definition lists every bound type.
                ArrayList arrayList = new ArrayList(d2.size() + boundTypes.length);
                arrayList.addAll(d2);
                ListUtils.addAllTo(arrayList, boundTypes);
                block.secondaryTypes = arrayList;
                for (ClassDescriptor key : boundTypes) {
                    ScopeQualifier qualifier = adapter.definition.scopeQualifier;
                    // Here the qualifier is read back from the adapter's definition. This gives
                    // one bindings entry per bound type, three for this definition.
                    String string3 = ClassNames.nameOf(key) + "::" + qualifier;
                    bindings.put(string3, adapter);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Throwable throwable = (DataStoreCorruptionException)object;
                // A null exception fails at getClass(). Otherwise the corruption is logged as a
                // warning and DEFAULT_SESSION_CONFIG is returned as the result instead of
                // rethrowing.
                throwable.getClass();
                FS.log_w("FirebaseSessions", "CorruptionException in session configs DataStore", throwable);
                return V3SettingsTransform.DEFAULT_SESSION_CONFIG;
            }
            case 23: {
                // Only the cast runs. A non-TextDrawingNode argument throws, while null and any
                // TextDrawingNode return Unit.
                TextDrawingNode textDrawingNode = (TextDrawingNode)object;
                return Unit.INSTANCE;
            }
            case 20: {
                // Every ProgressState, and null, yields TRUE, because the value is never
                // inspected.
                Object object4 = (ProgressState)object;
                return Boolean.TRUE;
            }
            case 19: {
                ((Integer)object).getClass();
                return NotDownloadedState.INSTANCE;
            }
            case 18: {
                // The throwable is not passed on; only the fixed message reaches logFatalMessage.
                Throwable th = (Throwable)object;
                Logger.logFatalMessage("unable to check DRM");
                return Unit.INSTANCE;
            }
            case 17: {
                DocumentEvent3 documentEvent3 = (DocumentEvent3)object;
                Logger.logVerbose("DocumentDRMManager", "DRM checked, now sending event");
                // The verbose line is logged first, and then the event is posted to the default
                // EventBus instance.
                EventBus.getDefault().post(documentEvent3);
                return Unit.INSTANCE;
            }
            case 16: {
                ((ActionListener)object).getClass();
                return Unit.INSTANCE;
            }
            case 15: {
                return DevFeatureManager.applyDefaultTextActionListener((DevFeatureText.ActionListener)object);
            }
            case 14: {
                return DevFeatureManager.applyDefaultActionChangeListener((DevFeatureAction.ActionListener)object);
            }
            case 13: {
                // Variants 12 and 13 make the same call with the same cast.
                SemanticsHelper.apply((SemanticsScope)object);
                return Unit.INSTANCE;
            }
            case 12: {
                SemanticsHelper.apply((SemanticsScope)object);
                return Unit.INSTANCE;
            }
            case 11: {
                Map.Entry entry = (Map.Entry)object;
                entry.getClass();
                // The argument variable is reused to hold the entry's key, which must be a String.
                object = (String)entry.getKey();
                Object value = entry.getValue();
                StringBuilder stringBuilder = StringBuilderUtils.newBuilder((String)object, " : ");
                // Only object arrays are expanded. An Integer[] holding 1 and 2 appends "[1, 2]"
                // instead of its identity string, while a primitive int[] is not an Object[] and
                // goes to append unchanged.
                if (value instanceof Object[]) {
                    value = Arrays.toString((Object[])value);
                    value.getClass();
                }
                return stringBuilder.append(value).toString();
            }
            case 10: {
                ((Float)object).floatValue();
                return Unit.INSTANCE;
            }
            case 7: {
                // Works as a filter: it returns the element itself when it is a ContextElement and
                // null for any other element.
                object = (CoroutineContext.Element)object;
                boolean bl2 = object instanceof ContextElement;
                Object object5 = null;
                if (!bl2) {
                    object = object5;
                }
                return object;
            }
            case 6: {
                TextDrawingNode textDrawingNode = (TextDrawingNode)object;
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer)object).intValue();
                return Unit.INSTANCE;
            }
            case 4: {
                ((Boolean)object).booleanValue();
                return Unit.INSTANCE;
            }
            case 3: {
                ((Boolean)object).booleanValue();
                return Unit.INSTANCE;
            }
            case 2: {
                ((Boolean)object).booleanValue();
                return Unit.INSTANCE;
            }
            case 1: {
                ((Boolean)object).booleanValue();
                return Unit.INSTANCE;
            }
            case 0: {
                ((Integer)object).intValue();
                return Unit.INSTANCE;
            }
        }
    }
}

package unnamed;

import android.content.Context;

import com.solvirel.app.SolvirelApp;

import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import okhttp3.OkHttpClient;

// Unbuilt cases (kept out like a twin): the variants of LazyServiceFactory that no built file constructs
// (0 to 27: DefaultLocalProvider 11, Defaults 15, ImageFetcherFactory 20/21, PayNowContent 25/26 and
// JsonAdapters 27 are left out of the build and off the launch path; the others have no builder) and the
// ModuleMarker constructor (variant 18, no caller), moved word for word. Only PowerStatusSerializer (28)
// and UnknownType (29, the default) build LazyServiceFactory on the launch path.
public final class LazyServiceFactoryUnbuiltCases implements Function0 {
    public final int variant;

    /**
     * This constructor always selects variant 18.
     */
    public LazyServiceFactoryUnbuiltCases(ModuleMarker moduleMarker) {
        this.variant = 18;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return InitialState.INSTANCE;
            case 1:
                return LoadingState.INSTANCE;
            case 2:
                return EmptyState.INSTANCE;
            case 3:
                return ErrorState.INSTANCE;
            case 4:
                return IdleState.INSTANCE;
            case 5:
                return new IndexPair(0, 0);
            case 6: {
                // Requires SolvirelApp.instance to be set before this variant runs.
                Context applicationContext = SolvirelApp.instance.getApplicationContext();
                return new PreferencesStore(applicationContext, "solvirel_preferences");
            }
            case 7:
                return Unit.INSTANCE;
            case 8:
                return LocalDefaults.INSTANCE;
            case 9:
                return LocalFallbacks.INSTANCE;
            case 10:
                // Variants 10 and 14 throw to signal that the local was never provided.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 11:
                return null;
            case 12:
                return null;
            case 13:
                return CompatHelper.versionHelper;
            case 14:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 15:
                return null;
            case 16:
                return Boolean.FALSE;
            case 17:
                return SpringSpecs.Default;
            case 18:
                return new ComponentInitializer();
            case 19:
                // Returns a new random UUID on each call.
                return UUID.randomUUID();
            case 20:
                return SharedHelperHolder.sharedHelper;
            case 21:
                return InstanceHolder2.instance;
            case 22:
                return ViewUtils5.createMutableState(Boolean.FALSE);
            case 23: {
                // Each call builds its own OkHttpClient.
                OkHttpClient client = new OkHttpClient();
                return new CallFactoryNetworkClient(client);
            }
            case 24:
                return new OverscrollSettings();
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return IoDispatcher.instance;
            default:
                return null;
        }
    }
}

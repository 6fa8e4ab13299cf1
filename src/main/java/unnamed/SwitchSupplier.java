package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.solvirel.app.SolvirelApp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Supplies one fixed value per `index`, chosen on each invoke. Indices with no case of their own
 * (1, 0 and any unknown number) yield Unit. Most cases build a new object on every call rather
 * than caching one.
 */
public final class SwitchSupplier implements Function0 {

    public final int index;

    public SwitchSupplier(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        Method method = null;
        switch (n) {
            case 28:
                return Unit.INSTANCE;
            case 27:
                // A new Dimension of 48 is built on each call.
                return new Dimension(48.0f);
            case 26: {
                FlagValue flagValue = FlagDefaults.value;
                return Boolean.TRUE;
            }
            case 25: {
                OptionalValue optionalValue = OptionalDefaults.value;
                return null;
            }
            case 24: {
                ConfigEntry configEntry = ConfigHolder.entry;
                return ConfigValue.DEFAULT;
            }
            case 23:
                // Each invoke builds a separate OkHttpClient, so callers that invoke repeatedly do
                // not share one connection pool.
                return new OkHttpClient();
            case 22:
                return (SessionState) SessionStateProvider.lazyState.getValue();
            case 21: {
                ContextElement element = ContextDefaults.element;
                return DispatcherProvider.INSTANCE.io;
            }
            case 20: {
                // This default only runs when no value was supplied, so reaching it is treated as
                // an error.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present".toString());
            }
            case 19:
                return AppUtils.brandFontForStyle(com.solvirel.app.reader0.R.style.Component_TextView_Body2);
            case 18:
                return AppUtils.brandFontForStyle(com.solvirel.app.reader0.R.style.Component_TextView_Body2_Bold);
            case 17:
                // Reflective lookup. Any Throwable leaves `method` null, so callers must accept
                // null rather than an exception.
                try {
                    String[] stringValues = NativeDatabaseWrapper.stringValues;
                    Method threadSessionMethod = (Method) NativeDatabaseWrapper.threadSessionMethod.getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            Class[] parameterTypes = {int.class, SQLiteTransactionListener.class, int.class,
                                    CancellationSignal.class};
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                }
                catch (Throwable t) {
                }
                return method;
            case 16:
                try {
                    // Returns null if the method is absent or cannot be made accessible.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                }
                catch (Throwable t) {
                }
                return method;
            case 15:
                return Unit.INSTANCE;
            case 14:
                return new FeatureFlagWeights();
            case 13:
                // Mode 0 is the private mode, so the file is visible only to this app.
                return SolvirelApp.instance.getSharedPreferences("feature_flag_weights", 0);
            case 12:
                return Unit.INSTANCE;
            case 11: {
                // The two styles differ only in size (44 vs 32) and weight. The remaining
                // arguments are identical.
                TextStyleSpec largeStyle = new TextStyleSpec(0L, TextUnitUtils.sp(44), FontWeightSpec.Normal, null, 0L, 0,
                        TextUnitUtils.sp(28), 16646137);
                TextStyleSpec mediumStyle = new TextStyleSpec(0L, TextUnitUtils.sp(32), FontWeightSpec.Medium, null, 0L, 0,
                        TextUnitUtils.sp(28), 16646137);
                return new ExtendedTypography(largeStyle, mediumStyle);
            }
            // Default for an unprovided value, so reaching it is treated as an error.
            case 10:
                throw new IllegalStateException("No primaryElevation provided".toString());
            case 9:
                return Unit.INSTANCE;
            case 8:
                // Cases 8 and 7 each return a new main-thread Handler, not a shared one.
                return new Handler(Looper.getMainLooper());
            case 7:
                return new Handler(Looper.getMainLooper());
            case 6: {
                float defaultValue = FloatDefaults.value;
                return Boolean.TRUE;
            }
            case 4:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToUpgradeToPlus",
                        NeedsToUpgradeToPlus.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToRenewAndUpgradeToPlus",
                        NeedsToRenewAndUpgradeToPlus.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.ResubscribeOnWeb",
                        ResubscribeOnWeb.INSTANCE, new Annotation[0]);
            case 2: {
                ClassRefFactory factory = ReflectionAccess.factory;
                KotlinClassRef baseClass = factory.classRef(DocumentUnlockIneligibleReason.class);
                // Position matters: each entry here is paired with the codec at the same index in
                // `subclassCodecs`. Reordering one array without the other mismatches classes and
                // codecs.
                KotlinClassRef[] subclasses = {
                        factory.classRef(ReasonWithDetails.class),
                        factory.classRef(NeedsToRenewAndUpgradeToPlus.class),
                        factory.classRef(NeedsToUpgradeToPlus.class),
                        factory.classRef(ReasonWithState.class),
                        factory.classRef(ReasonWithInfo.class),
                        factory.classRef(ResubscribeOnWeb.class)};
                // These three codecs are built fresh here, not reused from cases 3, 4 and 5.
                ObjectCodec renewAndUpgradeCodec = new ObjectCodec(
                        "com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToRenewAndUpgradeToPlus",
                        NeedsToRenewAndUpgradeToPlus.INSTANCE, new Annotation[0]);
                ObjectCodec upgradeCodec = new ObjectCodec(
                        "com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToUpgradeToPlus",
                        NeedsToUpgradeToPlus.INSTANCE, new Annotation[0]);
                ObjectCodec resubscribeCodec = new ObjectCodec(
                        "com.solvirel.domain.entities.DocumentUnlockIneligibleReason.ResubscribeOnWeb",
                        ResubscribeOnWeb.INSTANCE, new Annotation[0]);
                SerialCodec[] subclassCodecs = {ReasonWithDetailsSerializer.INSTANCE, renewAndUpgradeCodec, upgradeCodec,
                        ReasonWithStateSerializer.INSTANCE, ReasonWithInfoSerializer.INSTANCE, resubscribeCodec};
                return new SealedCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason", baseClass, subclasses,
                        subclassCodecs, new Annotation[0]);
            }
            case 1:
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * The second argument is ignored. It behaves exactly like the one-argument constructor.
     */
    public SwitchSupplier(int n, Object ignored) {
        this.index = n;
    }
}

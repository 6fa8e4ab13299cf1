/*
 * Supplies one value per index fixed at construction, through Function0.invoke(). Some indexes
 * build a value on each call, such as serializers for the DocumentUnlockIneligibleReason sealed
 * hierarchy, a Handler on the main looper, or a SharedPreferences instance. Others return
 * constants or Unit, or throw an IllegalStateException about a missing provider. Indexes 16 and 17
 * look up SQLiteDatabase session methods by reflection and return null when any step fails.
 * Indexes with no case of their own, such as 7, 9 or 11, go to the default branch and return Unit.
 */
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
 * Unbuilt cases, kept out of every build like a twin: the indexes of the
 * merged supplier SwitchSupplier (unnamed/SwitchSupplier.java) that no file builds, moved here word
 * for word: indexes 0, 1, 2, 3, 5, 6, 8, 10, 12, 13, 15, 16, 17, 20, 21, 22 and 24, and 4
 * and 25 to 27, built only by files left out and off the launch path. The files that
 * construct SwitchSupplier build indexes 4, 7, 9, 11, 14, 18, 19, 23 and 25 to 29 (29 takes the
 * default). A case comes back when the job it holds is worked on and its constructor found.
 */
public final class SwitchSupplierUnbuiltCases implements Function0 {
    /**
     * Fixed in the constructor; invoke() switches on it on every call.
     */
    public final int index;

    public SwitchSupplierUnbuiltCases(int n) {
        this.index = n;
    }

    public final Object invoke() {
        int n = this.index;
        // method stays null unless the reflection in index 16 or 17 succeeds, so null is what
        // those indexes return on failure.
        Method method = null;
        switch (n) {
            case 27:
                return new Dimension(48.0f);
            case 26: {
                FlagValue flagValue = FlagDefaults.value;
                return Boolean.TRUE;
            }
            case 25: {
                OptionalValue optionalValue = OptionalDefaults.value;
                return null;
            }
            // ObjectCodec pairs the serial name with the object's INSTANCE and an empty annotation
            // array. Indexes 3 and 5 do the same for the other two object subtypes.
            case 4:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToUpgradeToPlus",
                        NeedsToUpgradeToPlus.INSTANCE, new Annotation[0]);
            case 24: {
                ConfigEntry configEntry = ConfigHolder.entry;
                return ConfigValue.DEFAULT;
            }
            case 22:
                // Reading the lazy value triggers its initializer on first access, and the result
                // is cast to SessionState.
                return (SessionState) SessionStateProvider.lazyState.getValue();
            case 21: {
                ContextElement element = ContextDefaults.element;
                return DispatcherProvider.INSTANCE.io;
            }
            case 20: {
                // This index never returns a value; every call throws.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present".toString());
            }
            case 17:
                try {
                    String[] stringValues = NativeDatabaseWrapper.stringValues;
                    // The thread-session Method comes from a lazy on NativeDatabaseWrapper. When
                    // it is null, or has no return type, method stays null.
                    Method threadSessionMethod = (Method) NativeDatabaseWrapper.threadSessionMethod.getValue();
                    if (threadSessionMethod != null) {
                        Class returnType = threadSessionMethod.getReturnType();
                        if (returnType != null) {
                            // beginTransaction(int, SQLiteTransactionListener, int,
                            // CancellationSignal) is looked up on the class that getThreadSession
                            // returns, not on SQLiteDatabase.
                            Class[] parameterTypes = {int.class, SQLiteTransactionListener.class, int.class,
                                    CancellationSignal.class};
                            method = returnType.getDeclaredMethod("beginTransaction", parameterTypes);
                        }
                    }
                }
                catch (Throwable t) {
                }
                // Any Throwable, NoSuchMethodException included, is swallowed above, so callers
                // see null instead of an exception.
                return method;
            case 16:
                try {
                    // getThreadSession is not public on SQLiteDatabase. setAccessible(true) lets
                    // later invoke calls on it get through the access check.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                }
                catch (Throwable t) {
                }
                return method;
            case 15:
                return Unit.INSTANCE;
            case 13:
                // Mode 0 is Context.MODE_PRIVATE.
                return SolvirelApp.instance.getSharedPreferences("feature_flag_weights", 0);
            case 12:
                return Unit.INSTANCE;
            case 10:
                throw new IllegalStateException("No primaryElevation provided".toString());
            case 8:
                // A new Handler bound to the main looper is created on every call.
                return new Handler(Looper.getMainLooper());
            case 6: {
                float defaultValue = FloatDefaults.value;
                return Boolean.TRUE;
            }
            case 3:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToRenewAndUpgradeToPlus",
                        NeedsToRenewAndUpgradeToPlus.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.ResubscribeOnWeb",
                        ResubscribeOnWeb.INSTANCE, new Annotation[0]);
            case 2: {
                ClassRefFactory factory = ReflectionAccess.factory;
                KotlinClassRef baseClass = factory.classRef(DocumentUnlockIneligibleReason.class);
                // The two arrays are built in the same order, so entry i of subclasses and entry i
                // of subclassCodecs name the same type. For example, entry 1 is
                // NeedsToRenewAndUpgradeToPlus in both arrays.
                KotlinClassRef[] subclasses = {
                        factory.classRef(ReasonWithDetails.class),
                        factory.classRef(NeedsToRenewAndUpgradeToPlus.class),
                        factory.classRef(NeedsToUpgradeToPlus.class),
                        factory.classRef(ReasonWithState.class),
                        factory.classRef(ReasonWithInfo.class),
                        factory.classRef(ResubscribeOnWeb.class)};
                // These three object codecs match what indexes 3, 4 and 5 return on their own, but
                // they are built anew for this sealed codec.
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
            // Indexes 0 and 1 return Unit, the same as the default branch.
            case 1:
            case 0:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

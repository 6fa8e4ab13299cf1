package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * Supplies one fixed value per `index`, chosen on each invoke. Indices with no case of their own
 * (any unknown number) yield Unit. Most cases build a new object on every call rather than
 * caching one. The indexes no file builds are in SwitchSupplierUnbuiltCases.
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
            case 23:
                // Each invoke builds a separate OkHttpClient, so callers that invoke repeatedly do
                // not share one connection pool.
                return new OkHttpClient();
            case 19:
                return AppUtils.brandFontForStyle(com.solvirel.app.reader0.R.style.Component_TextView_Body2);
            case 18:
                return AppUtils.brandFontForStyle(com.solvirel.app.reader0.R.style.Component_TextView_Body2_Bold);
            case 14:
                return new FeatureFlagWeights();
            case 11: {
                // The two styles differ only in size (44 vs 32) and weight. The remaining
                // arguments are identical.
                TextStyleSpec largeStyle = new TextStyleSpec(0L, TextUnitUtils.sp(44), FontWeightSpec.Normal, null, 0L, 0,
                        TextUnitUtils.sp(28), 16646137);
                TextStyleSpec mediumStyle = new TextStyleSpec(0L, TextUnitUtils.sp(32), FontWeightSpec.Medium, null, 0L, 0,
                        TextUnitUtils.sp(28), 16646137);
                return new ExtendedTypography(largeStyle, mediumStyle);
            }
            case 9:
                return Unit.INSTANCE;
            case 7:
                return new Handler(Looper.getMainLooper());
            case 4:
                return new ObjectCodec("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToUpgradeToPlus",
                        NeedsToUpgradeToPlus.INSTANCE, new Annotation[0]);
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

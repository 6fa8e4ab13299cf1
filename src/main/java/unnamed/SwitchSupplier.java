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
 * caching one. The indexes no file builds are in SwitchSupplierUnbuiltCases, with 4 and 25 to 27
 * (built only by CollectionSerializerHolder, ReaderLocator and DefaultSerializers, which are
 * left out and off the launch path).
 */
public final class SwitchSupplier implements Function0 {

    public final int index;

    public SwitchSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int n = this.index;
        Method method = null;
        switch (n) {
            case 28:
                return Unit.INSTANCE;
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
                // arguments are identical (TextStyle's Kotlin defaults, hence the Kotlin helper).
                return ExtendedTypographyDefaults.create();
            }
            case 9:
                return Unit.INSTANCE;
            case 7:
                return new Handler(Looper.getMainLooper());
            default:
                return Unit.INSTANCE;
        }
    }

    /**
     * The second argument is ignored. It behaves exactly like the one-argument constructor.
     */
    public SwitchSupplier(int index, Object ignored) {
        this.index = index;
    }
}

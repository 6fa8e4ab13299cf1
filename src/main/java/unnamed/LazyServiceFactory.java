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

/**
 * One Function0 serves many factories, selected by variant. Numbers above 28 fall to the default.
 * Variants 0 to 27 (and the ModuleMarker constructor's 18) are built only by files outside the build
 * and the launch path, or by none: they stand in LazyServiceFactoryUnbuiltCases.
 */
public final class LazyServiceFactory implements Function0 {
    public final int variant;

    public LazyServiceFactory(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 28: {
                KClass baseClass = Reflection.getOrCreateKotlinClass(PowerStatus.class);
                // The subclasses and serializers arrays must line up by index.
                KClass[] subclasses = {Reflection.getOrCreateKotlinClass(PowerStatusAvailable.class), Reflection.getOrCreateKotlinClass(UnknownType.class)};
                UnknownType unknownType = UnknownType.INSTANCE;
                ObjectSerializer unknownSerializer = new ObjectSerializer("com.solvirel.android.devicemonitor.power.PowerStatus.Unknown", unknownType, new Annotation[0]);
                KSerializer[] serializers = {PowerStatusAvailableSerializer.INSTANCE, unknownSerializer};
                return new SealedClassSerializer("com.solvirel.android.devicemonitor.power.PowerStatus", baseClass, subclasses, serializers, new Annotation[0]);
            }
            default:
                // Uses the same serial name as the Unknown entry in variant 28, so both decode
                // alike.
                return new ObjectSerializer("com.solvirel.android.devicemonitor.power.PowerStatus.Unknown", UnknownType.INSTANCE, new Annotation[0]);
        }
    }
}

/*
 * Packs many small one-argument functions into one Lambda class. Each static instance fixes a
 * caseIndex, and invoke switches on it to run that case's body on its argument. The instances are
 * shared singletons built once, each passing arity 1 to Lambda. Several cases ignore their
 * argument apart from the cast and return Unit, and some return Boolean.TRUE after a type or null
 * check. The rest convert, configure or test the argument. Any index without its own case, 29
 * included, runs the WeakReference test in default.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;
import androidx.compose.ui.node.OwnedLayer;
import androidx.compose.ui.window.PopupLayout;

import com.talsano.surveys.infrastructure.serialization.JsonSerializationProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutLambdaSingletons extends Lambda implements Function1 {
    public static final LayoutLambdaSingletons unpackPoint = new LayoutLambdaSingletons(1, 0);
    public static final LayoutLambdaSingletons packOffset = new LayoutLambdaSingletons(1, 1);
    public static final LayoutLambdaSingletons zeroPadding = new LayoutLambdaSingletons(1, 2);
    public static final LayoutLambdaSingletons noopDrawHandler = new LayoutLambdaSingletons(1, 4);
    public static final LayoutLambdaSingletons noopLayoutHandler = new LayoutLambdaSingletons(1, 5);
    public static final LayoutLambdaSingletons noopDrawScope = new LayoutLambdaSingletons(1, 6);
    public static final LayoutLambdaSingletons drawDefaultBorder = new LayoutLambdaSingletons(1, 7);
    public static final LayoutLambdaSingletons jsonModuleConfigurer = new LayoutLambdaSingletons(1, 8);
    public static final LayoutLambdaSingletons alwaysTrue = new LayoutLambdaSingletons(1, 9);
    public static final LayoutLambdaSingletons stringNullCheck = new LayoutLambdaSingletons(1, 11);
    public static final LayoutLambdaSingletons stringNullCheckAlt = new LayoutLambdaSingletons(1, 12);
    public static final LayoutLambdaSingletons functionNullCheck = new LayoutLambdaSingletons(1, 13);
    public static final LayoutLambdaSingletons noopMarker = new LayoutLambdaSingletons(1, 25);
    public static final LayoutLambdaSingletons throwableMessage = new LayoutLambdaSingletons(1, 27);
    public static final LayoutLambdaSingletons noopTextDrawingHandler = new LayoutLambdaSingletons(1, 28);
    public static final LayoutLambdaSingletons weakReferenceCleared = new LayoutLambdaSingletons(1, 29);
    public final int caseIndex;

    public LayoutLambdaSingletons(int i, int i10) {
        super(i);
        this.caseIndex = i10;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean z10 = true;
        switch (this.caseIndex) {
            case 0:
                // Case 0 splits a packed long. The first component comes from c2h.getX, and the
                // second from the low 32 bits read as float bits, so low bits 0x3F800000 give
                // 1.0f.
                long j = ((c2h) obj).packedValue;
                return new androidx.compose.animation.core.AnimationVector2D(c2h.getX(j), Float.intBitsToFloat((int) (4294967295L & j)));
            case 1:
                androidx.compose.animation.core.AnimationVector2D vector2F = (androidx.compose.animation.core.AnimationVector2D) obj;
                // Case 1 goes the other way, packing both vector components with
                // ViewUtils4.packFloats into a new c2h.
                return new c2h(ViewUtils4.packFloats(vector2F.getV1(), vector2F.getV2()));
            case 2:
                StatePair statePair = (StatePair) obj;
                return AnalyticsMapper.createDefault(0.0f, 0.0f, null, 7);
            case 4:
                // Cases 4, 5, 6, 25 and 28 only cast their argument, which throws
                // ClassCastException for a wrong type, and return Unit.
                ScopeHolder scopeHolder = (ScopeHolder) obj;
                return unit;
            case 5:
                ScopeHolder scopeHolder2 = (ScopeHolder) obj;
                return unit;
            case 6:
                DrawScope drawScope = (DrawScope) obj;
                return unit;
            case 7:
                DrawScope.E((DrawScope) obj, ColorSpec.color, 0L, 0L, 0.0f, 126);
                return unit;
            case 8:
                // Turns encodeDefaults and ignoreUnknownKeys on and explicitNulls off, then
                // installs the module from JsonSerializationProvider. A null config or module
                // throws NullPointerException through getClass().
                JsonModuleConfig jsonModuleConfig = (JsonModuleConfig) obj;
                jsonModuleConfig.getClass();
                jsonModuleConfig.encodeDefaults = true;
                jsonModuleConfig.explicitNulls = false;
                jsonModuleConfig.ignoreUnknownKeys = true;
                d5f module = JsonSerializationProvider.INSTANCE.getModule();
                module.getClass();
                jsonModuleConfig.module = module;
                return unit;
            case 9:
                ((Number) obj).intValue();
                return Boolean.TRUE;
            case 11:
                ((String) obj).getClass();
                return Boolean.TRUE;
            case 12:
                ((String) obj).getClass();
                return Boolean.TRUE;
            case 13:
                ((Function1) obj).getClass();
                return unit;
            case 25:
                androidx.compose.ui.graphics.GraphicsLayerScope graphicsLayerScope = (androidx.compose.ui.graphics.GraphicsLayerScope) obj;
                return unit;
            case 27:
                Throwable th2 = (Throwable) obj;
                th2.getClass();
                // String.valueOf turns a missing message into the text "null", so this case never
                // returns a null reference.
                return String.valueOf(th2.getMessage());
            case 28:
                TextDrawingNode textDrawingNode = (TextDrawingNode) obj;
                return unit;
            default:
                // Returns true once the referent has been cleared and false while it is still
                // reachable. A null reference throws NullPointerException.
                Reference reference = (WeakReference) obj;
                reference.getClass();
                if (reference.get() != null) {
                    z10 = false;
                }
                return Boolean.valueOf(z10);
        }
    }
}

/*
 * Dispatches on mode over five untyped slots whose meaning depends on the mode. Mode 0 fills an
 * EditorInfoBuilder, passed as the argument, with the field value, IME options and both callbacks.
 * It also adds the connection, edit processor and a composition-local cache taken from the text
 * field's layout. Mode 2 consumes one pending mouse-wheel event and feeds its two axis deltas to
 * the channel sinks. It folds the event into the running fling delta and returns whether an event
 * was found. Any other mode throws IllegalStateException, so constructor arguments must be
 * arranged for the mode they are used with.
 */
package unnamed;

import androidx.compose.foundation.text.input.TextFieldState;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.text.input.ImeOptions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, kept out of the build: the modes of MultiModeLambda.invoke()
 * that copy Compose foundation internals (0: the text field's editor-info setup; 2: mouse-wheel
 * scroll gesture consumption), moved here word for word from unnamed/MultiModeLambda.java.
 */
final class MultiModeLambdaLibraryCases implements Function1 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    MultiModeLambdaLibraryCases(Object first, Object second, Object third, Object fourth, Object fifth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }


    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0: {
                TextFieldState textFieldState = (TextFieldState) this.second;
                PackedSize value = (PackedSize) this.first;
                ImeOptions imeOptions = (ImeOptions) this.third;
                ResultBlock imeActionRequested = (ResultBlock) this.fourth;
                Function1 state = (Function1) this.fifth;
                EditorInfoBuilder editorInfo = (EditorInfoBuilder) p1;
                // The layout may be null. Then connection, edit processor and the cache below all
                // stay null.
                TextFieldLayoutState layout = textFieldState.layout;
                editorInfo.textFieldValue = value;
                editorInfo.imeOptions = imeOptions;
                editorInfo.onImeAction = imeActionRequested;
                editorInfo.onEditCommand = state;
                editorInfo.connection = layout != null ? layout.connection : null;
                editorInfo.editProcessor = layout != null ? layout.editProcessor : null;
                TextLayoutCache textLayoutCache = null;
                if (layout != null) {
                    // Looked up as a composition local of the layout under LOCAL_KEY and stored as
                    // the undo manager.
                    textLayoutCache = (TextLayoutCache) AppUtils2.readCompositionLocal(layout, ClipPredicate.LOCAL_KEY);
                }
                editorInfo.undoManager = textLayoutCache;
                return Unit.INSTANCE;
            }
            case 2: {
                GestureState rawGestureController = (GestureState) this.first;
                ValueHolder4 flingDelta = (ValueHolder4) this.second;
                AnimationValues uncorrectedValueX = (AnimationValues) this.third;
                ScaleMapper scaleProvider = (ScaleMapper) this.fourth;
                FlagHolder3 flingJustStarted = (FlagHolder3) this.fifth;
                float elapsedDuration = (Float) p1;
                // Null when no event is pending. Nothing is then updated and false is returned.
                MouseWheelScrollDelta eachFrame = GestureState.findGesture(rawGestureController.pendingEvents);
                if (eachFrame != null) {
                    ChannelPair channels = (ChannelPair) rawGestureController.channels;
                    long eventTime = eachFrame.timeMillis;
                    // Packs two floats as raw bits: the high 32 bits are the horizontal delta, the
                    // low 32 bits the vertical one. For example, a high half holding the bits of
                    // 1.0f gives a horizontal delta of 1.0.
                    long deltas = eachFrame.value;
                    AxisSampleSink consumer = (AxisSampleSink) channels.horizontal;
                    float f = Float.intBitsToFloat((int) (deltas >> 32));
                    consumer.accept(f, eventTime);
                    ((AxisSampleSink) channels.vertical).accept(Float.intBitsToFloat((int) (deltas & 4294967295L)), eventTime);
                    MouseWheelScrollDelta value2 = (MouseWheelScrollDelta) flingDelta.value;
                    // The accumulated delta absorbs this frame's event before being stored back.
                    MouseWheelScrollDelta mergedDelta = value2.merge(eachFrame);
                    flingDelta.value = mergedDelta;
                    // The merged value is mapped to progress and back through the same scale
                    // mapper.
                    uncorrectedValueX.value = scaleProvider.fromProgress(scaleProvider.toProgress(mergedDelta.value));
                    // The flag is set when the mapped value differs from the argument by more than
                    // the near-zero tolerance.
                    flingJustStarted.flag = !ComponentGallery.isNearZero(uncorrectedValueX.value - elapsedDuration);
                }
                // True exactly when an event was consumed this call.
                boolean z = false;
                if (eachFrame != null) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
            default:
                throw new IllegalStateException("Unexpected mode: " + this.mode);
        }
    }
}

/*
 * Draw callback that, given a DrawScopeReceiver, registers draw-with-content logic. That logic
 * combines the stored action, a shadow bitmap, a ColorFilter2 built from delayMs, and the slowUp
 * flag.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DelayedCallback implements Function1 {
    public final long delayMs;
    public final Function0 action;
    public final boolean slowUp;

    public DelayedCallback(long j, Function0 function0, boolean z) {
        this.delayMs = j;
        this.action = function0;
        this.slowUp = z;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScopeReceiver drawScopeReceiver = (DrawScopeReceiver) obj;
        // The upper 32 bits of the packed size, read back as float bits, are halved to size the
        // shadow. For example, upper bits encoding 200f give 100f.
        return drawScopeReceiver.onDrawWithContent(new DrawContentAction(0, this.action, UiHelpers2.drawShadowBitmap(drawScopeReceiver, Float.intBitsToFloat((int) (drawScopeReceiver.drawScope.getSize() >> 32)) / 2.0f), new ColorFilter2(this.delayMs, 5), this.slowUp));
    }
}

package unnamed;

import android.app.Dialog;
import kotlin.jvm.functions.Function1;

/**
 * Library twin, left out of the build: androidx.compose.material3 ModalBottomSheet (the dialog shown in its DisposableEffect).
 * Moved word for word out of the merged switch class SwitchingFunction1 (kinds 0);
 * no app file constructs these kinds.
 */
public final class ModalBottomSheet_androidKt implements Function1 {

    public final int switchId;
    public final Object payload;

    public ModalBottomSheet_androidKt(int switchId, Object payload) {
        this.switchId = switchId;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        Object payload = this.payload;
        switch (this.switchId) {
            case 0: {
                Dialog dialog = (androidx.compose.material3.b) payload;
                dialog.show();
                return new ViewCallbackHolder(12, dialog);
            }
        }
        // The other kinds stay in SwitchingFunction1.
        return null;
    }
}

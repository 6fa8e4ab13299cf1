/*
 * Function0 whose invoke result depends on mode, which is taken from the id constructor argument
 * and fixed.
 */
package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function0;

import okhttp3.internal.ws.RealWebSocket;

public final class LayoutCoordinatesProvider implements Function0 {
    public final ValueHolder4 source;
    public final int mode;

    public LayoutCoordinatesProvider(int id, ValueHolder4 source) {
        this.mode = id;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        ValueHolder4 source = this.source;
        switch (mode) {
            // Mode 0 casts source.value to ObservableValue and returns its current value as
            // LayoutCoordinates. Every other mode hands source to RealWebSocket.c.
            case 0:
                return (LayoutCoordinates) ((ObservableValue) source.value).getValue();
            default:
                return RealWebSocket.c(source);
        }
    }
}

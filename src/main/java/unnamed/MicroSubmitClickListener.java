/*
 * Click listener that forwards a tap on the survey submit view to one of the view's two optional
 * callbacks: kind 0 invokes its e function, and any other kind invokes its d function. When the
 * chosen callback is null, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.talsano.surveys.presentation.widget.MicroSubmitView;

import kotlin.jvm.functions.Function0;

public final class MicroSubmitClickListener implements View.OnClickListener {
    public final MicroSubmitView view;
    public final int kind;

    public MicroSubmitClickListener(MicroSubmitView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        switch(this.kind) {
            case 0: {
                int ignored = MicroSubmitView.A;
                Function0 listener = this.view.e;
                if (listener != null) {
                    listener.invoke();
                }
                break;
            }
            default: {
                int ignored = MicroSubmitView.A;
                Function0 listener = this.view.d;
                if (listener != null) {
                    listener.invoke();
                }
            }
        }

    }
}

/*
 * Seek bar listener whose behavior is chosen by kind. For kind 0, each progress change sets a text
 * size, shows it in a label and applies it to the Button children of a layout. The constructor
 * stores the view as the layout and the third argument as the label.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvirel.app.ui.ReenablingSeekBar;

import component.Button;

public final class TextSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;
    public final View viewEntity;

    public TextSizeSeekBarListener(int kind, View view, Object seekTextView) {
        this.kind = kind;
        this.target = seekTextView;
        this.viewEntity = view;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                ViewGroup textLayout = (ViewGroup) this.viewEntity;
                // Progress maps linearly up from 18 sp: progress 45 gives 22.5 sp, shown with the
                // ratio 22.5 / 18 = 1.25.
                float textSize = 18.0F + (float) progress / 10.0F;
                ((TextView) this.target).setText("Text size: " + textSize + "sp (" + textSize / 18.0F + ')');

                // Only direct children are visited; Buttons nested inside child groups keep their
                // size.
                for (int i = 0; i < textLayout.getChildCount(); ++i) {
                    View childAt = textLayout.getChildAt(i);
                    if (childAt instanceof Button) {
                        ((Button) childAt).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    }
                }
                break;
            default:
                // The reader display options' kinds are built by no file (only ComponentsActivity
                // builds kind 0): TextSizeSeekBarListenerUnbuiltCases.
                ErrorReporter.unreachable();

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Kind 0 needs no action when the drag ends.
        switch (this.kind) {
            case 0:
                break;
            default:
                // The reader display options' kinds are built by no file (only ComponentsActivity
                // builds kind 0): TextSizeSeekBarListenerUnbuiltCases.
                ErrorReporter.unreachable();
        }
    }
}

/*
 * Takes left, top, right and bottom coordinates, stores them in the owner's shared bounds
 * rectangle, and asks the platform AutofillManager to start autofill for the captured layout
 * node's semantics id within that rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function4;

public final class AutofillRequestLambda extends Lambda implements Function4 {
    public final AutofillOwner owner;
    public final LayoutNode layoutNode;

    public AutofillRequestLambda(AutofillOwner owner, LayoutNode layoutNode) {
        super(4);
        this.owner = owner;
        this.layoutNode = layoutNode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue = ((Number) obj).intValue();
        int intValue2 = ((Number) obj2).intValue();
        int intValue3 = ((Number) obj3).intValue();
        int intValue4 = ((Number) obj4).intValue();
        AutofillOwner autofillOwner = this.owner;

        // The owner keeps one Rect that is reused on every call, so each request overwrites it.
        // After the call it holds the most recently requested area.
        autofillOwner.bounds.set(intValue, intValue2, intValue3, intValue4);
        AndroidComposeView view = autofillOwner.view;
        int semanticsId = layoutNode.getSemanticsId();
        Rect rect = autofillOwner.bounds;
        ((AutofillManager) autofillOwner.handler.target).requestAutofill(view, semanticsId, rect);

        return Unit.INSTANCE;
    }
}

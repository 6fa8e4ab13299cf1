/*
 * Zero-argument function that builds one of three sample dialogs and shows it on a
 * UserProfileEntity, chosen by the number fixed at construction. Each case makes a hide callback
 * bound to host.hideDialog and generates body text from a 15-element sequence. It then attaches
 * action buttons and passes everything to host.showDialog inside a DialogData. Case 0 has an icon,
 * CTA style and two actions. Case 1 has no icon, TEXT style and two actions. Any other value gives
 * an icon, CTA style and one action. Every case returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowDialogFunction implements Function0 {
    public final int function;
    public final UserProfileEntity host;

    public ShowDialogFunction(UserProfileEntity host, int function) {
        this.function = function;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Any value other than 0 or 1 falls to the default case.
        switch (this.function) {
            case 0: {
                UserProfileEntity host = this.host;
                // The dialog gets this reference to host.hideDialog so it can dismiss itself
                // through the host.
                DispatchingFunction02 hideDialog = new DispatchingFunction02(0, host, UserProfileEntity.class, "hideDialog", "hideDialog()V", 0, 2);
                Integer icon = com.solvirel.app.reader0.R.drawable.star_filled_32;
                String[] paragraphs = new String[1];
                MatchCounter counter = new MatchCounter(0);
                // The generator is seeded with the current SampleData.items count and a fresh
                // counter, so the text depends on how many sample items exist when the dialog
                // opens.
                int size = SampleData.items.size();
                // The supplier-backed sequence is cut to its first 15 elements, which are joined
                // with single spaces into the one paragraph.
                paragraphs[0] = SequenceHelpers.joinToString(SequenceHelpers.take(SequenceUtils.fromSupplier(new GeneratorFunction(size, 1, counter)), 15), " ", 62);
                // The array holds a single paragraph, so joining it gives that paragraph's text.
                String text = SequenceHelpers.joinToString(ArrayHelpers.asSequence(paragraphs), null, 63);
                CallToActionType type = CallToActionType.CTA;
                // Each button gets its own ActionHandler number: 20 and 21 here, 18 and 19 in case
                // 1, and 17 in the default case.
                ActionHandler firstHandler = new ActionHandler(20);
                DialogActionItem firstAction = new DialogActionItem("Action1", firstHandler);
                ActionHandler secondHandler = new ActionHandler(21);
                DialogActionItem secondAction = new DialogActionItem("Action2", secondHandler);
                DialogActionButtonData actions = new DialogActionButtonData(firstAction, secondAction);
                host.showDialog(new DialogData(hideDialog, icon, null, "Dialog Title", text, false, type, actions, 74));
                return Unit.INSTANCE;
            }
            case 1: {
                UserProfileEntity host = this.host;
                DispatchingFunction02 hideDialog = new DispatchingFunction02(0, host, UserProfileEntity.class, "hideDialog", "hideDialog()V", 0, 3);
                String[] paragraphs = new String[1];
                MatchCounter counter = new MatchCounter(0);
                int size = SampleData.items.size();
                paragraphs[0] = SequenceHelpers.joinToString(SequenceHelpers.take(SequenceUtils.fromSupplier(new GeneratorFunction(size, 1, counter)), 15), " ", 62);
                String text = SequenceHelpers.joinToString(ArrayHelpers.asSequence(paragraphs), null, 63);
                // TEXT style and a null icon argument set this case apart from case 0, which is
                // otherwise built the same way.
                CallToActionType type = CallToActionType.TEXT;
                ActionHandler firstHandler = new ActionHandler(18);
                DialogActionItem firstAction = new DialogActionItem("Action1", firstHandler);
                ActionHandler secondHandler = new ActionHandler(19);
                DialogActionItem secondAction = new DialogActionItem("Action2", secondHandler);
                DialogActionButtonData actions = new DialogActionButtonData(firstAction, secondAction);
                host.showDialog(new DialogData(hideDialog, null, null, "Dialog Title", text, false, type, actions, 78));
                return Unit.INSTANCE;
            }
            default: {
                UserProfileEntity host = this.host;
                DispatchingFunction02 hideDialog = new DispatchingFunction02(0, host, UserProfileEntity.class, "hideDialog", "hideDialog()V", 0, 4);
                Integer icon = com.solvirel.app.reader0.R.drawable.star_filled_32;
                String[] paragraphs = new String[1];
                MatchCounter counter = new MatchCounter(0);
                int size = SampleData.items.size();
                paragraphs[0] = SequenceHelpers.joinToString(SequenceHelpers.take(SequenceUtils.fromSupplier(new GeneratorFunction(size, 1, counter)), 15), " ", 62);
                String text = SequenceHelpers.joinToString(ArrayHelpers.asSequence(paragraphs), null, 63);
                CallToActionType type = CallToActionType.CTA;
                ActionHandler firstHandler = new ActionHandler(17);
                DialogActionItem firstAction = new DialogActionItem("Action1", firstHandler);
                // Only one action button is built here, unlike the two in the other cases.
                DialogActionButtonData actions = new DialogActionButtonData(firstAction);
                host.showDialog(new DialogData(hideDialog, icon, null, "Dialog Title", text, false, type, actions, 74));
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Tracks focus through a FocusNode attached as a child node, and when notified of completion it
 * pins a PinnableItem only while focused. onComplete has FlowViewUtils run a SwitchLambda that
 * fills a ValueHolder4 with the item. It then releases the previously pinned item and keeps the
 * new one in disposable.
 */
package unnamed;

public final class FocusAwareFragment extends ViewContentNode implements CompletionListener, ContentModifier {
    public PinnableItem disposable;
    public final FocusNode focusNode;

    public FocusAwareFragment() {
        FocusNode focusNode = new FocusNode(
                0,
                9,
                new FunctionAdapter(
                        2,
                        this,
                        FocusAwareFragment.class,
                        "onFocusStateChange",
                        "onFocusStateChange(Landroidx/compose/ui/focus/FocusState;Landroidx/compose/ui/focus/FocusState;)V",
                        0,
                        1
                )
        );


        // The node is attached before the field is set, so it is a child of this node from
        // construction on.
        attachNode(focusNode);
        this.focusNode = focusNode;
    }


    @Override
    public final void onComplete() {
        ValueHolder4 holder = new ValueHolder4(0);


        FlowViewUtils.runWithHolder(
                this,
                new SwitchLambda(16, holder, this)
        );

        PinnableItem pinnable = (PinnableItem) holder.value;


        // When not focused, the fetched item is dropped and the earlier disposable stays pinned.
        if (focusNode.getFocusState().isFocused()) {

            if (disposable != null) {
                disposable.release();
            }
            if (pinnable != null) {
                pinnable.pin();
            } else {
                pinnable = null;
            }
            disposable = pinnable;
        }
    }
}

/*
 * A modifier node that reacts to a state change and to a stop by launching a coroutine on itself
 * with LaunchMode.DEFAULT, each time with a fresh lambda.
 */
package unnamed;

public final class DocumentFragment extends ModifierNode implements ItemListener {
    public Mapper emitter;

    @Override
    public final void onStateChanged(SemanticsPropertyBuilder semanticsPropertyBuilder) {
        CoroutineLauncher2.launch(this, LaunchMode.DEFAULT, new ToggleActionLambda(semanticsPropertyBuilder, 0));
        // This throws NullPointerException if emitter was never assigned, after the launch has
        // already been requested.
        this.emitter.getClass();
    }

    @Override
    public final void onStop() {
        CoroutineLauncher2.launch(this, LaunchMode.DEFAULT, new Mapper(15));
    }
}

package unnamed;

import android.view.View;

public final class ScaleTransition extends TransitionCallback {
    public final SpringAnimation animator;
    public final View target;

    public ScaleTransition(SpringAnimation springAnimation, View view) {
        this.animator = springAnimation;
        this.target = view;
    }

    @Override
    public final void onUpdate(SpringAnimation springAnimation) {
        // Position 0 gives scale 1.0 and position 1 gives 0.9, so each unit of spring position
        // shrinks the view by 10 percent.
        float scale = 1.0f - (((float) this.animator.state.position) * 0.1f);
        this.target.setScaleX(scale);
        this.target.setScaleY(scale);
    }
}

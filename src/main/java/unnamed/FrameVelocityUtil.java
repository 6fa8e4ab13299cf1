package unnamed;

import android.view.View;

public abstract class FrameVelocityUtil {

    /**
     * Sets the frame content velocity of a view, doing nothing where the platform lacks the call.
     *
     * @param view            the view to apply the content velocity to.
     * @param contentVelocity the content velocity to apply.
     */
    public static void applyContentVelocity(View view, float contentVelocity) {
        // A LinkageError is raised where the platform lacks the method, so callers need no version
        // check.
        try {
            view.setFrameContentVelocity(contentVelocity);
        } catch (LinkageError ignored) {
            // setFrameContentVelocity isn't available, just ignore.
        }
    }

}

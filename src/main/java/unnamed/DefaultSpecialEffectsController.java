package unnamed;

import androidx.fragment.app.FragmentManager;
import com.fullstory.FS;
import java.util.ArrayList;

/**
 * Library twin, left out of the build: androidx.fragment DefaultSpecialEffectsController (transition effect completed).
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 0); no app file constructs these kinds.
 */
public final class DefaultSpecialEffectsController implements Runnable {
  public final int kind;
  public final Object target;

  public DefaultSpecialEffectsController(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        androidx.fragment.app.g effect = (androidx.fragment.app.g) this.target;
        if (FragmentManager.isLoggingEnabled(2)) {
          FS.log_v("FragmentManager", "Transition for all operations has completed");
        }
        // Tells every operation that the shared transition effect has finished.
        for (TransitionEntry entry : (ArrayList<TransitionEntry>) effect.c) {
          entry.operation.onEffectCompleted(effect);
        }
        return;
      }
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}

/*
 * Runnable that, when run, optionally logs that an operation's transition has completed and then
 * calls c on the operation with the transition. Kind 0 and every other kind run the same two
 * steps.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import com.fullstory.FS;

public final class FragmentTransitionCompletion implements Runnable {
    public final int kind;
    public final androidx.fragment.app.b0 operation;
    public final androidx.fragment.app.g transition;

    public FragmentTransitionCompletion(androidx.fragment.app.b0 operation, androidx.fragment.app.g transition, int kind) {
        this.kind = kind;
        this.operation = operation;
        this.transition = transition;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        androidx.fragment.app.g transition = this.transition;
        androidx.fragment.app.b0 operation = this.operation;
        StringBuilder stringBuilder;
        switch (kind) {
            case 0: {
                // The message is built only when FragmentManager logging is enabled for level 2,
                // so no string work happens otherwise.
                if (FragmentManager.isLoggingEnabled(2)) {
                    stringBuilder = new StringBuilder("Transition for operation ");
                    stringBuilder.append(operation);
                    stringBuilder.append(" has completed");
                    FS.log_v("FragmentManager", stringBuilder.toString());
                }
                // Returning here keeps the code after the switch from calling c a second time.
                operation.c(transition);
                return;
            }
        }
        if (FragmentManager.isLoggingEnabled(2)) {
            stringBuilder = new StringBuilder("Transition for operation ");
            stringBuilder.append(operation);
            stringBuilder.append(" has completed");
            FS.log_v("FragmentManager", stringBuilder.toString());
        }
        operation.c(transition);
    }
}

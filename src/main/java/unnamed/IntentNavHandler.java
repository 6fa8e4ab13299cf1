/*
 * Navigates to an intent destination from an activity as a suspendable call, taking a Continuation
 * and returning Object.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.navigationia.transformer.IntentNavDestination;
import kotlin.coroutines.Continuation;

public interface IntentNavHandler {
    Object navigate(IntentNavDestination destination, FragmentActivity fragmentActivity, Continuation continuation);
}

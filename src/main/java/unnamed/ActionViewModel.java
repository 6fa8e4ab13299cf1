/*
 * View model that turns each report-issue action into a coroutine launched from itself, handing
 * itself and the action to a suspend lambda that does the work.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

@SuppressWarnings("BlankLineBetweenMembers")
public final class ActionViewModel extends ViewModel {
    public final UseCaseHandler navigator;

    public ActionViewModel(UseCaseHandler navigator) {
        this.navigator = navigator;
    }

    public final void handleAction(ReportIssueAction action) {
        CoroutineLauncher2.launch(this, null, null, null, null, null, new MultiCaseSuspendLambda(this, action, null, 24), 31);
    }
}

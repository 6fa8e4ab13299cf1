package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unbuilt cases: cases of unnamed/DispatchLambda3 that no file builds, moved word for word (kind
 * 26: the settings seamless-sync toggle's change, which the settings list builds as
 * LambdaDispatcher4 kind 29 instead); kept out like a twin until a job needs them.
 */
public final class DispatchLambda3UnbuiltCases implements Function1 {
   public final int caseId;
   public final Object context;

   public DispatchLambda3UnbuiltCases(final int caseId, final Object context) {
      this.caseId = caseId;
      this.context = context;
   }

   public Object invoke(final Object state) {
      switch (this.caseId) {
         case 26:
            final SeamlessSyncToggleItem toggleItem = (SeamlessSyncToggleItem) this.context;
            final boolean checked = (Boolean) state;
            final ReaderMenuViewModel2 settingsViewModel = toggleItem.fragment.getViewModel();
            settingsViewModel.getClass();
            CoroutineLauncher2.launchIn(settingsViewModel, null, null, null, null, null,
                    new ToggleUpdateTask(settingsViewModel, checked, null, 6), 31);
            return Unit.INSTANCE;
         default:
            ErrorReporter.unreachable();
            return Unit.INSTANCE;
      }
   }
}

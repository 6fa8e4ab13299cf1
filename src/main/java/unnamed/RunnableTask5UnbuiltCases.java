package unnamed;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

// Unbuilt cases: kinds 4, 5 and the default of RunnableTask5 (the logout sequence and
// the library removed/saved toasts), which no file builds (the tree builds kinds 0 to 3), moved word
// for word from unnamed/RunnableTask5.java. Kept out like a twin until a job needs them.
public final class RunnableTask5UnbuiltCases implements RunnableTask2 {
    public final int kind;
    public final Object target;

    public RunnableTask5UnbuiltCases(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                UserManager2.instance.logout();
                SolvirelApp solvirelApp = SolvirelApp.instance;
                AppCoroutineScope scope = AppCoroutineScope.INSTANCE;
                CaseHandler caseHandler = (CaseHandler) ((FlexLayoutHelper) this.target).owner;
                caseHandler.getClass();
                // Logout runs on this thread first, and the rest of the sequence is launched on
                // the app scope.
                Logger.logDebugWithTag("UserLogout", "beginning UserLogout sequence");
                CoroutineLauncher.launch(scope, null, null, new CaseHandlerCoroutine(caseHandler, null, 9), 3);
                return;
            case 5:
                LibraryRemovalHandler removalHandler = (LibraryRemovalHandler) this.target;
                removalHandler.parent.libraryState.setInLibrary(false);
                StaticToaster.showToastFromResource(R.string.removed_from_library, 0);
                return;
            default:
                LibrarySaveHandler saveHandler = (LibrarySaveHandler) this.target;
                StaticToaster.showToastFromResource(R.string.mylibrary_saved, 0);
                saveHandler.libraryState.setInLibrary(true);
                return;
        }
    }
}

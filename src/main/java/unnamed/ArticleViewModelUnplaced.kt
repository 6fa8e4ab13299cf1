package unnamed

import androidx.lifecycle.viewModelScope

/*
 * Kept out of the build: ArticleViewModel.launchAction (unnamed/ArticleViewModel.kt), moved word
 * for word. Its background task, ArticleViewModelTask kind 2, is in no file and no other file says
 * what it does; the base launchAction (nothing to start) applies until it is written.
 */
internal abstract class ArticleViewModelUnplaced : ModuleComponent() {
    /**
     * Launches the background task of this view model
     */
    override fun launchAction() {
        // The base launch runs before the background task starts.
        super.launchAction()
        CoroutineLauncher.launch(
            this.viewModelScope,
            block = ArticleViewModelTask(this, null, 2)
        )
    }
}

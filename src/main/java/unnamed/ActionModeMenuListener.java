package unnamed;

import android.view.MenuItem;

import com.solvirel.app.articles.ArticleReaderActivity;
import com.solvirel.app.articles.ArticleReaderFragment;
import com.solvirel.app.reader0.R;

/**
 * The items of the article reader's text-selection menu (ArticleReaderActivity replaces the
 * action mode's menu with article_reader_action_mode): share shares the selected text (the text the
 * dictionary panel last looked up; without one, the whole article) through the share view model
 * (CoroutineTaskLambda case 2). Any item ends the selection's action mode.
 */
public final class ActionModeMenuListener implements MenuItem.OnMenuItemClickListener {
    public final ArticleReaderActivity activity;

    public ActionModeMenuListener(ArticleReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ArticleReaderFragment fragment = activity.readerFragment;
        if (item.getItemId() == R.id.menu_item_share) {
            DictionaryPopup panel = fragment.dictionaryPanel;
            String text = panel == null ? null : panel.lastQuery;
            ArticleShareViewModel viewModel = fragment.shareViewModel;
            CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null,
                    new CoroutineTaskLambda(text, viewModel, fragment.document.getServerId(), null, 2), 3);
        }
        activity.actionMode.finish();
        return true;
    }
}

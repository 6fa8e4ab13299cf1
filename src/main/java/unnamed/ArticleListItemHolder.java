package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;

/**
 * The views of a module_article_list_item row (ModuleViewFactory's article row): description,
 * image, title, the metadata card (FlexLayoutHelper.bindArticleCard's shape: interest name,
 * publisher icon, publisher name, reading time) and the save icon.
 */
public final class ArticleListItemHolder implements ViewBinding {
    public final LinearLayout root;
    public final TextView description;
    public final ThumbnailView image;
    public final TextView title;
    public final FlexLayoutHelper metadata;
    public final SolvirelImageView saveIcon;
    public final LinearLayout layout;

    public ArticleListItemHolder(LinearLayout root, TextView description, ThumbnailView image, TextView title,
                                 FlexLayoutHelper metadata, SolvirelImageView saveIcon, LinearLayout layout) {
        this.root = root;
        this.description = description;
        this.image = image;
        this.title = title;
        this.metadata = metadata;
        this.saveIcon = saveIcon;
        this.layout = layout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

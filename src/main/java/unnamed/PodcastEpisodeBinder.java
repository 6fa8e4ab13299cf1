package unnamed;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds one value of a podcast episode row's view model (LibraryItemViewModel) to its views
 * (ProgressHolder), for ModuleViewFactory: 0 the podcast's name, 1 the description, 2 the date,
 * 3 the footnote text, 4 the saved state (the icon alone, as the document rows' view models draw it: the
 * row's icon has no presenter, its taps go to the view model), 5 the time remaining, 6 the in-progress footnote shown,
 * 7 the progress, 8 the standard footnote shown, 9 the cover, 10 the finished icon shown,
 * 11 the episode title.
 */
public final class PodcastEpisodeBinder implements Function1<Object, Unit> {
    public final ProgressHolder holder;
    public final int kind;

    public PodcastEpisodeBinder(ProgressHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        switch (kind) {
            case 0:
                ((TextView) holder.podcastTitle).setText((CharSequence) value);
                break;
            case 1:
                ((TextView) holder.episodeDescription).setText((CharSequence) value);
                break;
            case 2:
                ((TextView) holder.episodeDate).setText((CharSequence) value);
                break;
            case 3:
                ((TextView) holder.episodeFootnote).setText((CharSequence) value);
                break;
            case 4:
                holder.podcastSaveIcon.setIsInLibraryIcon(Boolean.TRUE.equals(value));
                break;
            case 5:
                ((TextView) holder.timeRemaining).setText((CharSequence) value);
                break;
            case 6:
                holder.inProgressFootnote.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case 7:
                holder.progress.setProgress(value instanceof Integer ? (Integer) value : 0);
                break;
            case 8:
                holder.standardFootnote.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            case 9:
                holder.thumbnail.setModel((ThumbnailModel) value);
                break;
            case 10:
                holder.podcastFinishedIcon.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                break;
            default:
                ((TextView) holder.episodeTitle).setText((CharSequence) value);
                break;
        }
        return Unit.INSTANCE;
    }
}

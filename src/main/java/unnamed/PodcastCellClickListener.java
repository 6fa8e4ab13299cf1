/*
 * Click listener for a podcast episode cell. It launches the cell's document through the module's
 * throttled view model: type 0 counts as a cell tap, and any other type as a play tap.
 */
package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;

public final class PodcastCellClickListener implements View.OnClickListener {
    public final int type;
    public final PodcastEpisodeListModule module;
    public final Document document;

    public PodcastCellClickListener(PodcastEpisodeListModule module, Document document, int type) {
        this.type = type;
        this.module = module;
        this.document = document;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the document's server id and the module's referrer. Type 0 passes
        // false with PODCAST_CELL_TAPPED, and every other value passes true with
        // PODCAST_CELL_PLAY_TAPPED. The view model is fetched from itemViewModel on each click.
        switch (this.type) {
            case 0:
                ((ThrottledViewModel) this.module.itemViewModel.getValue()).launchThrottled(this.document.getServerId(), false, PodcastEpisodeListModule.REFERRER, TapEvent.PODCAST_CELL_TAPPED);
                return;
            default:
                ((ThrottledViewModel) this.module.itemViewModel.getValue()).launchThrottled(this.document.getServerId(), true, PodcastEpisodeListModule.REFERRER, TapEvent.PODCAST_CELL_PLAY_TAPPED);
                return;
        }
    }
}

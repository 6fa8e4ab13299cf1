/*
 * RecyclerView holder that finds the micro-dots progress bar in its item view. It tints each dot
 * image with the scheme's progress-bar color. SRC_IN keeps each dot's shape and replaces only its
 * color.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.presentation.widget.MicroDotsProgressBar;

import java.util.ArrayList;

public final class MicroDotsViewHolder extends RecyclerView.ViewHolder {
    public final MicroDotsProgressBar progressBar;

    public MicroDotsViewHolder(View view, ColorScheme colorScheme) {
        super(view);
        // Fails with NullPointerException on a null scheme before any view lookup.
        colorScheme.getClass();
        View findViewById = view.findViewById(R.id.item_micro_dots_progress_bar);
        // A layout without the progress-bar id fails here rather than at the cast.
        findViewById.getClass();
        MicroDotsProgressBar microDotsProgressBar = (MicroDotsProgressBar) findViewById;
        this.progressBar = microDotsProgressBar;
        for (ImageView dot : microDotsProgressBar.d) {
            dot.setColorFilter(colorScheme.getProgressBar(), PorterDuff.Mode.SRC_IN);
        }
    }
}

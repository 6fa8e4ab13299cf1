package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageRoundOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final ImageFilterView imageView;

    public ImageRoundOutlineProvider(ImageFilterView imageFilterView, int kind) {
        this.kind = kind;
        this.imageView = imageFilterView;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        ImageFilterView imageFilterView = this.imageView;
        switch (i) {
            case 0:
                int width = imageFilterView.getWidth();
                int height = imageFilterView.getHeight();
                // Radius = shorter side * round percent / 2; a 200x100 view at 1 gives 100 * 1 / 2 = 50.
                outline.setRoundRect(0, 0, width, height, (Math.min(width, height) * imageFilterView.getRoundPercent()) / 2.0f);
                return;
            default:
                // Every other kind uses the round value directly as the corner radius, regardless of view size.
                outline.setRoundRect(0, 0, imageFilterView.getWidth(), imageFilterView.getHeight(), imageFilterView.getRound());
                return;
        }
    }
}

// Stand-in for the Zendesk messaging UI (zendesk.classic.messaging, not served here): an agent's
// round avatar, an image or a letter on a coloured circle.
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Round avatar showing an image or an initial. */
public class AvatarView extends FrameLayout {
    private static final int[] COLORS = {
            0xFF1F73B7, 0xFF038153, 0xFFED8F1C, 0xFFCC3340, 0xFF6A27B8, 0xFF2F3941,
    };

    /** The avatar image. */
    public final ImageView d;
    /** The initial shown instead of an image. */
    public final TextView e;
    /** Avatar size in pixels. */
    public final int i;
    /** Border width in pixels. */
    public final int w;
    /** Border colour. */
    public final int A;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        i = Math.round(32 * density);
        w = 0;
        A = Color.TRANSPARENT;
        d = new ImageView(context);
        addView(d, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        e = new TextView(context);
        e.setTextColor(Color.WHITE);
        e.setGravity(Gravity.CENTER);
        e.setVisibility(GONE);
        addView(e, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A filled circle whose colour is picked by {@code key}, the same key always the same colour. */
    public Drawable a(Object key) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        int index = key == null ? 0 : Math.floorMod(key.hashCode(), COLORS.length);
        circle.setColor(COLORS[index]);
        if (w > 0) {
            circle.setStroke(w, A);
        }
        return circle;
    }
}

/*
 * Puts a media route button where a placeholder view sits in its parent. The button takes the
 * placeholder's layout params, id and child index, the placeholder is removed, and the button is
 * made visible and passed with true to a call on the control view. If the placeholder has no
 * layout params, nothing is swapped and an illegal-state error is reported.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineScope;
import android.content.ContentValues;
import android.content.Context;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.ui.PlayerControlView;
import androidx.viewbinding.ViewBinding;
import com.datadog.android.trace.TracingHeaderType;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.encoders.EncodingException;
import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import component.TextView;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicLong;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Twin of media3-ui PlayerControlView's media route button placement; nothing in the app calls it.
 * Moved word for word out of LibrarySyncHelper; a library twin that stays out of the build.
 */
public class PlayerControlViewMediaRouteButton {
    @Override
    public void replacePlaceholder(Object mediaRouteButton) {
        // These casts throw ClassCastException when the argument or stored objects are not of
        // these view types.
        final View button = (View) mediaRouteButton;
        ViewGroup parent = (ViewGroup) owner;
        final View placeholder = (View) target;

        final ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        if (params != null) {
            button.setId(R.id.exo_media_route_button_placeholder);
            button.setLayoutParams(params);
            // The index is read before removeView, since afterwards indexOfChild would return -1.
            // With the placeholder at index 3, the button is added at 3 and later siblings keep
            // their order.
            final int placeholderIndex = parent.indexOfChild(placeholder);
            parent.removeView(placeholder);
            parent.addView(button, placeholderIndex);
            button.setVisibility(View.VISIBLE);
            ((PlayerControlView)source).d.h(button, true);
        } else {
            // Without params the button could not be sized like the placeholder, so the parent is
            // left untouched.
            ErrorReporter.illegalState("The media route button placeholder missing layout params.");
        }
    }
}

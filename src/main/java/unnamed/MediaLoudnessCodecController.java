/*
 * Keeps a set of MediaCodec instances in target and mirrors it into the platform
 * LoudnessCodecController held in source, which is null until a controller exists.
 * createLoudnessController replaces any current controller with a new one for the given audio
 * session and registers each tracked codec with it. Codecs kept before any controller exists are
 * therefore picked up later. removeMediaCodec takes a codec out of the set and, when a controller
 * exists, out of that controller too.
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
 * Twin of media3's LoudnessCodecController (tracks the codecs of the platform loudness controller); nothing in the app calls it.
 * Moved word for word out of LibrarySyncHelper; a library twin that stays out of the build.
 */
public class MediaLoudnessCodecController {
    public void removeMediaCodec(MediaCodec codec) {
        // HashSet.remove returns false for an absent codec, so removing an unknown codec, or the
        // same codec twice, never reaches the controller.
        boolean removedCodec = ((HashSet<MediaCodec>) target).remove(codec);
        if (removedCodec && source != null) {
            ((LoudnessCodecController) source).removeMediaCodec(codec);
        }
    }

    public void createLoudnessController(int sessionId)  {
        LoudnessCodecController previousController = (LoudnessCodecController) source;

        // 关闭之前的控制器，如果存在的话。
        if (previousController != null) {
            previousController.close();
            // source is cleared right after close, so if creating the new controller throws,
            // source holds null rather than a closed controller.
            source = null;
        }

        // 创建一个新的响应器。
        LoudnessCallback loudnessCallback = new LoudnessCallback(this);
        // The callback receives this instance, and source is replaced only after create returns.
        LoudnessCodecController newController = LoudnessControllerFactory.create(sessionId, loudnessCallback);
        source = newController;
        // 将已添加的所有音频编解码器添加到新的控制器中。
        Iterator<MediaCodec> iter =  ((HashSet<MediaCodec>) target).iterator();
        while (iter.hasNext()) {
            MediaCodec codec = iter.next();
            if (!newController.addMediaCodec(codec)) {
                // Removing through the iterator avoids a ConcurrentModificationException. For
                // example, if codecs A and B are tracked and the new controller refuses B, the set
                // ends up holding only A.
                iter.remove(); // 如果添加失败，则移除媒体解码器。
            }
        }
    }
}

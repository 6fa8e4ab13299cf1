/*
 * Computes an AES-CMAC tag over a byte array with a key fixed at construction. The constructor
 * wraps the key in an AES SecretKeySpec, encrypts one zero block with AES/ECB/NoPadding and
 * doubles the result twice through BlockMath to get two subkeys. computeCmac reads all three
 * fields, so an instance is ready for it once the constructor returns. It masks the last block
 * with one subkey, chains the other blocks through AES from a zero start and truncates the final
 * encryption. Any Throwable in either path goes through rethrow.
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
 * Twin of Tink's PrfAesCmac (AES-CMAC subkeys and MAC computation); nothing in the app calls it.
 * Moved word for word out of LibrarySyncHelper; a library twin that stays out of the build.
 */
public class PrfAesCmac {
    /**
     * The AES key spec built by the constructor; computeCmac casts it back to SecretKeySpec to set
     * up its cipher.
     */
    private Object target;
    /**
     * First subkey, the encrypted zero block doubled once; it is XORed into a final block that is
     * exactly full.
     */
    private Object owner;
    /**
     * Second subkey, the first one doubled again; it is XORed into a padded, partial final block.
     */
    private Object source;
    private int type;
    /**
     * Computes the MAC of {@code data} and returns the first {@code outputLength} bytes of the
     * result.
     */
    public byte[] computeCmac(byte[] data, int outputLength) {
        try {
            if (outputLength > 16) {
                throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
            }
            if (!HashUtil.isFipsCompatible(1)) {
                ErrorReporter.log("Can not use AES-CMAC in FIPS-mode.");
                return null;
            }
            Cipher aes = (Cipher) CryptoEngines.CIPHER.policy.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, (SecretKeySpec)target);

            // Rounds up, with a minimum of 1, so empty data still counts as one partial block.
            // Example: 20 bytes give 2 blocks, 32 bytes give 2, and 0 bytes give 1.
            int blocks = Math.max(1, (int) Math.ceil(data.length / (double) 16));
            byte[] m_last;
            // Only a length that is a positive multiple of 16 takes the first subkey; every other
            // length, empty included, goes to the padding branch.
            if (blocks * 16 == data.length) {
                m_last = CmacHelper.xorPad(16*(blocks-1), 0, 16, data, (byte[])owner);
            } else {
                byte[] x = Arrays.copyOfRange(data, 16*(blocks-1), data.length);
                if (x.length >= 16) {
                    ErrorReporter.illegalArgument("x must be smaller than a block.");
                    return null;
                }
                // The tail is padded to 16 bytes with a 0x80 byte right after the data and zeros
                // after that. Example: 4 tail bytes become the 4 bytes, 0x80, then 11 zeros.
                byte[] padded = Arrays.copyOf(x, 16);
                padded[x.length] = (byte) 0x80;
                m_last = CmacHelper.xorBlock(padded, (byte[])source);
            }
            // Starting from a zero block, every block but the last is XORed with the running value
            // and encrypted.
            byte[] x = new byte[16];
            for(int i=0; i < blocks - 1; i++) {
                byte[] y = CmacHelper.xorPad(0, 16 * i, 16, x, data);
                x = aes.doFinal(y);
            }
            // The masked last block is XORed with the chained value and encrypted once more. The
            // result is cut to outputLength bytes, which the check above caps at 16.
            byte[] y = CmacHelper.xorBlock(m_last, x);
            return Arrays.copyOf(aes.doFinal(y), outputLength);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public PrfAesCmac(byte[] key) {
        super();
        try {
            type = 24;
            KeyChecker.checkKeySize(key.length);
            final SecretKeySpec spec = new SecretKeySpec(key, "AES");
            target = spec;

            if (!HashUtil.isFipsCompatible(1)) {
                ErrorReporter.log("Can not use AES-CMAC in FIPS-mode.");
                throw null;
            }
            Cipher aes = (Cipher) CryptoEngines.CIPHER.policy.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, spec);
            byte[] k1 = BlockMath.doubleBlock(aes.doFinal(new byte[16]));
            owner = k1;
            source = BlockMath.doubleBlock(k1);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}

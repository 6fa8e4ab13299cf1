/*
 * Pairs a KeyTypeManager with a primitive class and builds serialized key data from a key-format
 * byte sequence. The constructor accepts the manager only when the class is a key of the manager's
 * `source` map, or is Void; otherwise it reports an argument failure. encryptProto takes the
 * manager's key manager and parses the bytes as a key format, validates it, then creates a key. It
 * serializes the key into an exact-size array and fills a KeyDataProto builder with the type URL,
 * that value and the key template as key-material type. A proto parse failure surfaces as
 * GeneralSecurityException.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.browse.MediaBrowser;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.node.LayoutNode;
import com.fullstory.FS;
import com.google.android.material.appbar.AppBarLayout;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.library.CollectionListFragment;
import com.solvirel.app.library.LibraryTabFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.DocumentViewFragment;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Library twin, kept out of the build: the Google Tink members of the union
 * class NotificationDelegate (unnamed/NotificationDelegate.java), moved here word for word: the
 * KeyManagerImpl constructor (key type manager plus primitive class, kind 21) and its newKeyData
 * (here encryptProto). No app code builds kind 21 or calls encryptProto.
 */
public final class KeyManagerImpl {
    /**
     * Set to 21 by the only constructor.
     */
    public final int kind;
    /**
     * Holds the accepted manager; encryptProto casts it back to KeyTypeManager.
     */
    public Object target;

    public KeyManagerImpl(KeyTypeManager pageViewTracker2, Class cls) {
        this.kind = 21;
        // Void.class is accepted whatever the map holds, so a manager can be paired without naming
        // a supported primitive.
        if (((Map) pageViewTracker2.source).keySet().contains(cls) || Void.class.equals(cls)) {
            this.target = pageViewTracker2;
        } else {
            // The message names both the manager and the rejected class.
            ErrorReporter.failArgument(StringConcat.concat("Given internalKeyMananger ", pageViewTracker2.toString(), " does not support primitive class ", cls.getName()));
            throw null;
        }
    }

    public KeyDataProto encryptProto(ByteSequence byteSequence) throws GeneralSecurityException {
        KeyTypeManager pageViewTracker2 = (KeyTypeManager) this.target;
        try {
            // Parsing and validation come before createKey, so a format that fails validation
            // never produces a key.
            PlayerBase playerBase = pageViewTracker2.getKeyManager();
            ProtoMessage format = playerBase.parseKeyFormat(byteSequence);
            playerBase.validateKeyFormat(format);
            ProtoMessage key = playerBase.createKey(format);
            KeyDataBuilder builder = KeyDataProto.newBuilder();
            String typeUrl = pageViewTracker2.getTypeUrl();
            // Each setter writes directly into builder.instance, so copyOnWrite is called before
            // every one of them.
            builder.copyOnWrite();
            KeyDataProto.setTypeUrl((KeyDataProto) builder.instance, typeUrl);
            ByteArraySequence byteArraySequence;
            try {
                // The array is sized to the computed serialized size; if writeTo leaves room
                // unused (for example size 32 with 30 bytes written leaves 2), the write is
                // rejected with IllegalStateException.
                int size = ((GeneratedProto) key).getSerializedSize(null);
                byte[] bArr = new byte[size];
                ArrayOutput arrayOutput = new ArrayOutput(bArr, size);
                key.writeTo(arrayOutput);
                if (arrayOutput.limit - arrayOutput.position != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }
                byteArraySequence = new ByteArraySequence(bArr);
            } catch (IOException e2) {
                throw new RuntimeException(key.serializingExceptionMessage("ByteString"), e2);
            }
            builder.copyOnWrite();
            KeyDataProto.setValue((KeyDataProto) builder.instance, byteArraySequence);
            // The manager's key template is stored as the key-material type of the result.
            KeyMaterialKind keyTemplate = pageViewTracker2.getKeyTemplate();
            builder.copyOnWrite();
            KeyDataProto.setKeyMaterialType((KeyDataProto) builder.instance, keyTemplate);
            return (KeyDataProto) builder.build();
        } catch (InvalidProtoException e3) {
            throw new GeneralSecurityException("Unexpected proto", e3);
        }
    }
}

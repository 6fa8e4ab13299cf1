/*
 * Implements many unrelated callback, DRM, serializer and factory interfaces on one class, with
 * nearly every member either doing nothing, returning a fixed value or throwing. Only serialize
 * reads the variant field; no member changes it and none keeps other state, so calls can come in
 * any order. The ProfileInstaller callbacks turn result and diagnostic codes into names and send
 * them to the FullStory log. create builds a coroutine dispatcher from an Executor that the
 * Firebase component container resolves.
 */
package unnamed;

import com.google.gson.JsonObject;
import android.content.Context;
import android.content.res.Resources;
import android.media.MediaDrmException;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.util.Util;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.profileinstaller.ProfileInstaller;
import com.fullstory.FS;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import io.reactivex.functions.Consumer;
import com.zendesk.util.StringUtils;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Library twin, left out of the build: the library members of the union class
 * SharedUtilityHost (media3 DummyExoMediaDrm, profileinstaller diagnostics, Datadog touch-target
 * and serializer roles, a Firebase component factory, no-op listeners), with the interfaces it
 * implemented only for them. Moved word for word; no app code calls them. Their library classes
 * are not all settled, so they stay together here until they are placed.
 */
public final class SharedUtilityHostUnplaced implements ExoMediaDrm, ObjectSerializer, ProfileInstaller.DiagnosticsCallback, ProfileWriter, Initializer, Lifecycle, SessionCallbacks, Flushable, EventSink, ProducerParent, ComponentFactory, Consumer {
    /**
     * Set once in the constructor and read only by serialize, where 9 picks the UUID path and any
     * other value picks the JsonObject path.
     */
    public final int variant;

    public SharedUtilityHostUnplaced(int variant) {
        this.variant = variant;
    }
    /**
     * The DRM methods (DummyExoMediaDrm's) hold no session. They throw, except getCryptoType, the
     * listener setters, acquire/release, closeSession and the properties, and openSession, which
     * throws MediaDrmException.
     */
    @Override
    public byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public WeakRefKey resolveTouchTarget(View view, float x, float y) {
        // Never reports a touch target for any view or coordinates, so callers always get null.
        return null;
    }

    @Override
    public void provideProvisionResponse(byte[] data) {
        throw new IllegalStateException();
    }

    @Override
    public ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List<DrmInitData.SchemeData> schemeData, int keyType, HashMap<String, String> parameters) {
        throw new IllegalStateException();
    }

    @Override
    public int getCryptoType() {
        // The one DRM query that answers instead of throwing, with a fixed value that does not
        // depend on any session.
        return 1;
    }

    @Override
    public boolean requiresSecureDecoder(byte[] data, String name) {
        throw new IllegalStateException();
    }

    /**
     * Keeps no reference count, so acquire and release calls need no balancing and have no effect.
     */
    @Override
    public void acquire() {}

    @Override
    public void accept(Object value) {}

    @Override
    public void setOnEventListener(ExoMediaDrm.OnEventListener listener) {}

    @Override
    public void init(Context context) {}

    @Override
    public Map<String, String> queryKeyStatus(byte[] data) {
        throw new IllegalStateException();
    }

    @Override
    public Object apply(Object value) {
        // Returns the same object, only cast; a non-Boolean argument throws ClassCastException,
        // while null passes through as null.
        return (Boolean) value;
    }

    @Override
    public void configure(Configurable target, Context context) {}

    @Override
    public void onProfileFile(File file, ProfileListener listener) {}

    @Override
    public ExoMediaDrm.ProvisionRequest getProvisionRequest() {
        throw new IllegalStateException();
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        String message;
        // Only the five ProfileInstaller diagnostic constants are mapped to their names; any other
        // code leaves message empty.
        switch (code) {
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS:
                message = "DIAGNOSTIC_CURRENT_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST:
                message = "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS:
                message = "DIAGNOSTIC_REF_PROFILE_EXISTS";
                break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST:
                message = "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST";
                break;
            case ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED:
                message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
                break;
            default:
                message = "";
                break;
        }
        // Every diagnostic is logged at debug level, with no error path, unlike onResultReceived.
        FS.log_d("ProfileInstaller", message);
    }

    @Override
    public void onResultReceived(int code, Object data) {
        String message;
        // The codes run from 1 to 11 without 9, so code 9 falls to default and logs an empty debug
        // message.
        switch (code) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                message = "";
                break;
        }
        // Codes 6, 7 and 8 are logged as errors, with data cast to Throwable. Every other code is
        // logged at debug level, and unlisted codes log an empty message.
        if (code != 6 && code != 7 && code != 8) {
            FS.log_d("ProfileInstaller", message);
            return;
        }
        // A data value that is not a Throwable throws ClassCastException here, so callers must
        // pass the exception for codes 6 to 8; null is cast without error.
        FS.log_e("ProfileInstaller", message, (Throwable) data);
    }

    @Override
    public CryptoConfig createCryptoConfig(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public byte[] openSession() throws MediaDrmException {
        // The only DRM method that throws a checked exception, so callers that handle
        // MediaDrmException can tell the missing session apart from an IllegalStateException.
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public void writeProfile(File file, ProfileData data, int flags) {}

    @Override
    public String serialize(Object value) {
        // For example, variant 9 with a UUID returns its standard hyphenated text, while variant 0
        // with a JsonObject holding one field returns that object's JSON text.
        switch (variant) {
            // Variant 9 expects a UUID. Every other variant casts value to JsonObject, so a
            // mismatched type throws ClassCastException.
            case 9: {
                UUID uuid = (UUID) value;
                return uuid.toString();
            }
            default: {
                JsonObject bundle = (JsonObject) value;
                return bundle.toString();
            }
        }
    }

    @Override
    public WeakRefKey findTouchTarget(View view, float x, float y) {
        return null;
    }

    @Override
    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public void onEvent(ReloadIconEvent event) {}

    @Override
    public Object create(ComponentContainer lookup) {
        // The Executor is looked up under a key qualified by @Background, not by its type
        // alone.
        Object executor = lookup.get(Qualified.qualified(Background.class, Executor.class));
        // The Executor is wrapped as a coroutine dispatcher; a container with no binding under
        // that qualified key fails inside get before the cast is reached.
        return ExecutorsKt.from((Executor) executor);
    }

    @Override
    public void closeSession(byte[] sessionId) {}

    @Override
    public void setOnKeyStatusChangeListener(ExoMediaDrm.OnKeyStatusChangeListener listener) {}

    @Override
    public void setOnExpirationUpdateListener(ExoMediaDrm.OnExpirationUpdateListener listener) {}

    @Override
    public void release() {}

    @Override
    public PersistableBundle getMetrics() {
        // No metrics are gathered, so callers get null rather than an empty bundle.
        return null;
    }

    @Override
    public String getPropertyString(String name) {
        // No properties are stored, so every name reads back as the same empty string whatever was
        // set before.
        return "";
    }

    @Override
    public byte[] getPropertyByteArray(String name) {
        // Returns the shared empty array from media3 Util, never a new one per call.
        return Util.EMPTY_BYTE_ARRAY;
    }

    /**
     * Property writes are dropped, which keeps the getters' fixed results consistent.
     */
    @Override
    public void setPropertyString(String name, String value) {}

    @Override
    public void setPropertyByteArray(String name, byte[] value) {}
}

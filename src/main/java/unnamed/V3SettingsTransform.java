package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyFactory;
import java.security.Provider;
import java.util.List;

import kotlin.Unit;
import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;

/**
 * Only toString reads kind. SolvirelApp builds one (kind 17) as an AppComponent module. The
 * library members it also held are in V3SettingsTransformUnplaced.
 */
public final class V3SettingsTransform {
    public final int kind;

    public V3SettingsTransform(int kind) {
        this.kind = kind;
    }

    public static AnalyticsTracker tracker;

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                return "AllSampler { sample=true }";
            case 9:
                return "Arrangement#SpaceEvenly";
            case 11:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }
}

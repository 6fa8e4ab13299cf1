/*
 * Static helpers with no shared state, each usable on its own. They pack two floats into the
 * halves of a long and build v7e values from them, run a restartable Compose function, check that
 * a uid owns the Google Play services package and that its signature passes vf8, format %s
 * templates leniently, escape bytes, and parse two JSON types, reporting failures and returning
 * null. isGoogleSignatureValid relies on isPackageOwnedByUid, and formatMessage renders each
 * argument through safeToString.
 */
package unnamed;

import com.google.gson.JsonObject;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.geometry.Rect;

import com.fullstory.FS;

import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class ReaderUtils2 {
    /**
     * Passes the rect's left and top, then its c and d fields, followed by the four longs
     * unchanged as the last four v7e arguments.
     */
    public static final v7e fromRect(Rect rect, long j, long j2, long j3, long j4) {
        return new v7e(rect.getLeft(), rect.getTop(), rect.c, rect.d, j, j2, j3, j4);
    }

    public static final v7e fromFloats(float f, float f2, float f3, float f4, long j) {
        // j carries two floats, bits 63..32 holding the first and bits 31..0 the second; they are
        // split and repacked in the same order, and that one long fills all four trailing v7e
        // arguments.
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        long j2 = (((long) Float.floatToRawIntBits(fIntBitsToFloat2)) & 4294967295L) | (((long) Float.floatToRawIntBits(fIntBitsToFloat)) << 32);
        return new v7e(f, f2, f3, f4, j2, j2, j2, j2);
    }

    public static final void showWrapped(cre model, Function1 function1, Composer composer, int changed) {
        // getClass() throws NullPointerException on a null function1 before any group is started.
        function1.getClass();
        Composer restartGroup = composer.startRestartGroup(-171870632);
        int dirty = (restartGroup.changed(model) ? 4 : 2) | changed | (restartGroup.changedInstance(function1) ? 32 : 16);
        // Compose's usual flags: 4 or 2 record whether model changed, and 32 or 16 whether
        // function1 is a different instance; when shouldExecute declines, the body is skipped with
        // skipToGroupEnd.
        if (restartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            n80.a(false, ComposableLambdaKt.rememberComposableLambda(-1015450802, true, new are(model, function1, 1, (byte) 0), restartGroup, 54), restartGroup, 48, 1);
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartGroup.endRestartGroup();
        // A non-null scope receives a new are holding the same model, function1 and changed, so
        // this call can be rerun on recomposition.
        if (scope != null) {
            scope.updateScope(new are(model, function1, changed));
        }
    }

    public static final m4i copyOf(n5i spec) {
        // A null spec throws NullPointerException here; otherwise only spec.a and spec.t pass to
        // the new m4i.
        spec.getClass();
        return new m4i(spec.a, spec.t);
    }

    /**
     * Both packed 32-bit floats are divided by 2 and repacked in place; for example, halves 10.0f
     * and 4.0f become 5.0f and 2.0f.
     */
    public static final long halveSize(long j) {
        float f2 = Float.intBitsToFloat((int) (j >> 32)) / 2.0f;
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L)) / 2.0f;
        return (((long) Float.floatToRawIntBits(fIntBitsToFloat2)) & 4294967295L) | (((long) Float.floatToRawIntBits(f2)) << 32);
    }

    public static boh getNonEmptyList(vad source) {
        source.getClass();
        // An empty source.e yields the shared boh.b instead of a new wrapper.
        if (source.e.size() == 0) {
            return boh.b;
        }
        return new boh(Objects.requireNonNull(source.e));
    }

    public static boolean isGoogleSignatureValid(int uid, Context context) {
        // The uid must own the com.google.android.gms package; any other uid returns false before
        // PackageManager is asked.
        if (isPackageOwnedByUid(uid, context, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                // 64 is PackageManager.GET_SIGNATURES, so the returned info carries the package's
                // signatures.
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException unused) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    FS.log_d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            vf8 verifier = vf8.b(context);
            verifier.getClass();
            if (packageInfo == null) {
                return false;
            }
            // Passing vf8.i with false accepts at once; failing that, vf8.i with true must pass
            // and sf8.a must hold for the verifier's field e, or false is returned, the latter
            // after a warning log.
            if (!vf8.i(packageInfo, false)) {
                if (!vf8.i(packageInfo, true)) {
                    return false;
                }
                if (!sf8.a((Context) verifier.e)) {
                    FS.log_w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static final boolean isUniform(v7e roundRect) {
        long j = roundRect.e;
        // Compares raw bits: both 32-bit halves of e must be equal, and f, g and h must equal e
        // exactly, so 0.0f and -0.0f count as different.
        return j >>> 32 == (4294967295L & j) && j == roundRect.f && j == roundRect.g && j == roundRect.h;
    }

    /**
     * Replaces each %s in order with the next argument; for example "a %s b %s" with 1, 2, 3 gives
     * "a 1 b 2 [3]", unmatched %s stay literal, and a null template becomes "null".
     */
    public static String formatMessage(String str, Object... objArr) {
        String strValueOf = String.valueOf(str);
        StringBuilder sb = new StringBuilder(strValueOf.length() + (objArr.length * 16));
        int i = 0;
        int i2 = 0;
        while (i < objArr.length) {
            int iIndexOf = strValueOf.indexOf("%s", i2);
            if (iIndexOf == -1) {
                break;
            }
            sb.append((CharSequence) strValueOf, i2, iIndexOf);
            sb.append(safeToString(objArr[i]));
            i2 = iIndexOf + 2;
            i++;
        }
        sb.append((CharSequence) strValueOf, i2, strValueOf.length());
        // Arguments left over after the last %s are appended in square brackets, comma-separated.
        if (i < objArr.length) {
            sb.append(" [");
            sb.append(safeToString(objArr[i]));
            for (int i3 = i + 1; i3 < objArr.length; i3++) {
                sb.append(", ");
                sb.append(safeToString(objArr[i3]));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        // A toString that throws an Exception is logged at WARNING and replaced by
        // <class@identity-hash threw exception-class>, so one bad argument does not abort
        // formatting.
        try {
            return obj.toString();
        } catch (Exception e) {
            String string = obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
            Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(string), e);
            return "<" + string + " threw " + e.getClass().getName() + ">";
        }
    }

    public static boolean isPackageOwnedByUid(int uid, Context context, String packageName) {
        ve1 wrapper = v6i.a(context);
        wrapper.getClass();
        try {
            AppOpsManager appOpsManager = (AppOpsManager) wrapper.d.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            // checkPackage throws SecurityException when uid does not own packageName, which
            // becomes false; a missing AppOpsManager throws NullPointerException, which is not
            // caught.
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }

    /**
     * Escapes quote, apostrophe and backslash with a backslash, maps bytes 7 to 13 to letter
     * escapes such as \n, copies printable ASCII 32 to 126, and writes any other byte as a
     * backslash and three octal digits.
     */
    public static String escapeBytes(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length);
        for (int i = 0; i < bArr.length; i++) {
            byte b = bArr[i];
            if (b == 34) {
                sb.append("\\\"");
            } else if (b == 39) {
                sb.append("\\'");
            } else if (b != 92) {
                switch (b) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        if (b >= 32 && b <= 126) {
                            sb.append((char) b);
                            break;
                        } else {
                            // The digits come from the byte's low 8 bits after sign extension, so
                            // byte -1 (0xFF) prints as \377 and byte 0 as \000.
                            sb.append('\\');
                            sb.append((char) (((b >>> 6) & 3) + 48));
                            sb.append((char) (((b >>> 3) & 7) + 48));
                            sb.append((char) ((b & 7) + 48));
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }

    public static slg parseSession(JsonObject json) {
        try {
            // A missing id makes get return null and throws NullPointerException; this and the
            // other three caught exception types from Gson's getAsString are reported with one
            // message and yield null.
            return new slg(Objects.requireNonNull(json.get("id").getAsString()));
        } catch (IllegalStateException e) {
            ErrorReporter.reportParseError("Unable to parse json into type Session", e);
            return null;
        } catch (NumberFormatException e2) {
            ErrorReporter.reportParseError("Unable to parse json into type Session", e2);
            return null;
        } catch (NullPointerException e3) {
            ErrorReporter.reportParseError("Unable to parse json into type Session", e3);
            return null;
        } catch (UnsupportedOperationException e4) {
            ErrorReporter.reportParseError("Unable to parse json into type Session", e4);
            return null;
        }
    }

    public static srh parsePrivacy(JsonObject json) {
        try {
            String replayLevel = json.get("replay_level").getAsString();
            replayLevel.getClass();
            // The replay_level string is compared with fmg.p of each level from h4b.A(3), and the
            // first match becomes the srh.
            for (int level : h4b.A(3)) {
                if (fmg.p(level).equals(replayLevel)) {
                    return new srh(level);
                }
            }
            // No match throws NoSuchElementException, which is not among the caught types and so
            // reaches the caller.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException e) {
            ErrorReporter.reportParseError("Unable to parse json into type Privacy", e);
            return null;
        } catch (NumberFormatException e2) {
            ErrorReporter.reportParseError("Unable to parse json into type Privacy", e2);
            return null;
        } catch (NullPointerException e3) {
            ErrorReporter.reportParseError("Unable to parse json into type Privacy", e3);
            return null;
        } catch (UnsupportedOperationException e4) {
            ErrorReporter.reportParseError("Unable to parse json into type Privacy", e4);
            return null;
        }
    }
}

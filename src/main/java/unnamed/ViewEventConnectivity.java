/*
 * Turns a JSON object into a Connectivity record, or null when the JSON has the wrong shape. The
 * required "status" text is matched against the status names first, and only inside that match are
 * the optional "interfaces" array, "effective_type" text and "cellular" object read, the last
 * handed to CellularParser. Each name lookup is a linear scan that takes the first entry whose
 * name equals the JSON text. Gson access errors, failed conversions and nulls are logged and give
 * null, while a name with no match throws.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.api.models.legacy.UserLegacy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, moved word for word out of the union class TextFieldUtils
 * (Datadog ViewEvent.Connectivity fromJsonObject). It stays out of the build.
 */
public abstract class ViewEventConnectivity {
    public static Connectivity parseConnectivity(JsonObject json) {
        try {
            // A missing "status" key makes get return null, so getAsString throws
            // NullPointerException and the catch below returns null.
            String status = json.get("status").getAsString();
            // Without this check a null status would match no name and end in
            // NoSuchElementException, so it logs and returns null instead.
            status.getClass();
            // The status must equal one of the names from IntEnums.values(3). Otherwise
            // NoSuchElementException is thrown, which none of the catch clauses below handle.
            int[] statuses = IntEnums.values(3);
            int statusCount = statuses.length;
            // This first serves as the search index over the effective types, then holds the found
            // type. It stays 0 when "effective_type" is absent or not a string.
            int effectiveType = 0;
            // Only the first status whose name equals the text is used, and the rest of the parse
            // runs and returns inside that match.
            for (int statusIndex = 0; statusIndex < statusCount; statusIndex++) {
                int candidate = statuses[statusIndex];
                if (ConnectivityNames.statusName(candidate).equals(status)) {
                    JsonElement interfaces = json.get("interfaces");
                    ArrayList list;
                    // "interfaces" is optional. When present, each entry must match an
                    // InterfaceType key, or NoSuchElementException reaches the caller.
                    if (interfaces != null) {
                        // getAsJsonArray throws IllegalStateException when "interfaces" is not an
                        // array, which ends in null.
                        java.util.List items = interfaces.getAsJsonArray().asList();
                        list = new ArrayList<>(items.size());
                        // The label lets a match skip to the next JSON element, so the throw after
                        // the inner loop is reached only when no InterfaceType key equals the
                        // text. Entries keep their JSON order, and duplicates are kept.
                        items:
                        for (JsonElement item : (java.util.List<JsonElement>) items) {
                            String interfaceName = item.getAsString();
                            interfaceName.getClass();
                            for (InterfaceType type : InterfaceType.values()) {
                                if (type.key.equals(interfaceName)) {
                                    list.add(type);
                                    continue items;
                                }
                            }
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    } else {
                        // Null here, not an empty list, so an absent key stays distinct from an
                        // empty array.
                        list = null;
                    }
                    JsonElement effective = json.get("effective_type");
                    if (effective != null) {
                        String effectiveName = effective.getAsString();
                        if (effectiveName != null) {
                            int[] types = IntEnums.values(4);
                            int typeCount = types.length;
                            // Example: if the matching name belongs to types[2], the index runs 0,
                            // 1, 2, then effectiveType is overwritten with types[2].
                            while (true) {
                                if (effectiveType >= typeCount) {
                                    throw new NoSuchElementException(
                                            "Array contains no element matching the predicate.");
                                }
                                int type = types[effectiveType];
                                if (ConnectivityNames.effectiveTypeName(type).equals(effectiveName)) {
                                    effectiveType = type;
                                    break;
                                }
                                effectiveType++;
                            }
                        }
                    }
                    // getAsJsonObject on a "cellular" value that is not an object throws
                    // IllegalStateException, ending in null.
                    JsonElement cellular = json.get("cellular");
                    // "cellular" is optional and gives null when absent.
                    CellularInfo cellularInfo = cellular != null ? CellularParser.fromJson(cellular.getAsJsonObject()) : null;
                    return new Connectivity(candidate, list, effectiveType, cellularInfo);
                }
            }
            // Reached when no status name equals the text.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        } catch (NumberFormatException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        } catch (NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Connectivity", e);
            return null;
        }
    }
}

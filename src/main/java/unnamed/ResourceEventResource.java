/*
 * Reads Gson JsonObject trees into Resource and Display2 values through two static methods that
 * keep no state. parseResource turns each string code into an int by comparing the text with the
 * AnalyticsTracker3 name of every candidate from EnumUtils.ValuesArray. It reads numbers with
 * getAsLong and hands each nested object to a parser in another class. parseDisplay does the same
 * for its two nested parts. Both catch IllegalStateException, NumberFormatException and
 * NullPointerException, log them through ErrorReporter.logError and return null.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import androidx.compose.runtime.ScopeUpdateScope;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import com.solvirel.app.reader0.R;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.WeakHashMap;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Library twin, left out of the build: Datadog RUM ResourceEvent.Resource and ViewEvent.Display fromJsonObject.
 * Moved word for word out of the union class CommonUtils; no app code calls these members.
 */
public abstract class ResourceEventResource {

    /**
     * All fields are read inside the loop iteration whose candidate matches "type", in a fixed
     * order. So the first field that fails ends the parse, and every value read before it is
     * dropped. The type passed to Resource is that candidate's int, not the text.
     */
    public static Resource parseResource(JsonObject json) {
        try {
            JsonElement idValue = json.get("id");
            final String id = idValue != null ? idValue.getAsString() : null;
            // A missing "type" key fails here with NullPointerException, which is caught, so the
            // method returns null.
            final String typeName = json.get("type").getAsString();
            // ValuesArray(11) supplies the type candidates in order. The body of the matching
            // iteration always returns or throws, so at most one candidate is used and later ones
            // are never compared.
            for (int type : EnumUtils.ValuesArray(11)) {
                // equals makes the match exact: text that differs from a candidate's name only in
                // letter case or surrounding spaces does not match.
                if (!AnalyticsTracker3.typeName(type).equals(typeName)) {
                    continue;
                }
                // When "method" is absent or not a string, 0 is used. An unmatched name throws
                // NoSuchElementException past the catch.
                int method = 0;
                // Only an absent key skips matching and leaves 0. An explicit JSON null is stored
                // as an element, so it still goes on to getAsString.
                JsonElement methodValue = json.get("method");
                if (methodValue != null) {
                    String methodName = methodValue.getAsString();
                    if (methodName != null) {
                        boolean found = false;
                        for (int candidate : EnumUtils.ValuesArray(9)) {
                            if (AnalyticsTracker3.methodName(candidate).equals(methodName)) {
                                method = candidate;
                                found = true;
                                break;
                            }
                        }
                        // found tells a match apart from an exhausted loop. Without the check, an
                        // unknown method name would leave method at 0, the same as an absent key.
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }
                // An absent "url" key already fails on this line with NullPointerException, before
                // the later requireNonNull. Either way the outer catch logs it and the method
                // returns null.
                final String url = json.get("url").getAsString();
                // Each numeric key goes through JsonPrimitive.getAsLong, which also accepts
                // numeric text. For example, {"duration": "1500"} gives 1500L, while {"duration":
                // "fast"} throws NumberFormatException and the whole Resource comes back null.
                JsonElement statusCodeValue = json.get("status_code");
                // Numeric fields stay null when their key is absent. A malformed number is caught
                // and yields null for the whole resource.
                final Long statusCode = statusCodeValue != null ? Long.valueOf(statusCodeValue.getAsLong()) : null;
                JsonElement durationValue = json.get("duration");
                final Long duration = durationValue != null ? Long.valueOf(durationValue.getAsLong()) : null;
                JsonElement sizeValue = json.get("size");
                final Long size = sizeValue != null ? Long.valueOf(sizeValue.getAsLong()) : null;
                JsonElement encodedBodySizeValue = json.get("encoded_body_size");
                final Long encodedBodySize = encodedBodySizeValue != null ? Long.valueOf(encodedBodySizeValue.getAsLong()) : null;
                JsonElement decodedBodySizeValue = json.get("decoded_body_size");
                final Long decodedBodySize = decodedBodySizeValue != null ? Long.valueOf(decodedBodySizeValue.getAsLong()) : null;
                JsonElement transferSizeValue = json.get("transfer_size");
                final Long transferSize = transferSizeValue != null ? Long.valueOf(transferSizeValue.getAsLong()) : null;
                // Same rule as for method: absent gives 0, and an unmatched name propagates
                // NoSuchElementException.
                int renderBlockingStatus = 0;
                JsonElement renderBlockingStatusValue = json.get("render_blocking_status");
                if (renderBlockingStatusValue != null) {
                    String statusName = renderBlockingStatusValue.getAsString();
                    if (statusName != null) {
                        boolean found = false;
                        // Only two render-blocking candidates exist, so unknown text fails after
                        // two comparisons and throws just as an unknown method does.
                        for (int candidate : EnumUtils.ValuesArray(2)) {
                            if (AnalyticsTracker3.renderBlockingStatusName(candidate).equals(statusName)) {
                                renderBlockingStatus = candidate;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }
                // getAsJsonObject throws IllegalStateException when a nested key holds a primitive
                // or array, and the outer catch turns that into a null Resource. A present object
                // goes to the parser named on each line, and whatever that parser returns is
                // stored as the part.
                JsonElement workerValue = json.get("worker");
                final ResourceWorker worker = workerValue != null ? TextEllipsizer.parseWorker(workerValue.getAsJsonObject()) : null;
                JsonElement redirectValue = json.get("redirect");
                final ResourceRedirect redirect = redirectValue != null ? AppUtils2.parseRedirect(redirectValue.getAsJsonObject()) : null;
                JsonElement dnsValue = json.get("dns");
                final ResourceDns dns = dnsValue != null ? BaseBuilder.parseDns(dnsValue.getAsJsonObject()) : null;
                JsonElement connectValue = json.get("connect");
                final ResourceConnect connect = connectValue != null ? ArrayUtils2.parseConnect(connectValue.getAsJsonObject()) : null;
                JsonElement sslValue = json.get("ssl");
                final ResourceSsl ssl = sslValue != null ? SupportUtils.parseTimeSpan(sslValue.getAsJsonObject()) : null;
                JsonElement firstByteValue = json.get("first_byte");
                final ResourceFirstByte firstByte = firstByteValue != null ? UiHelpers2.parseFirstByte(firstByteValue.getAsJsonObject()) : null;
                JsonElement downloadValue = json.get("download");
                final ResourceDownload download = downloadValue != null ? ComposeAppUtils.parseDownloadInfo(downloadValue.getAsJsonObject()) : null;
                // protocol is kept as free text, with no matching against candidate names.
                JsonElement protocolValue = json.get("protocol");
                final String protocol = protocolValue != null ? protocolValue.getAsString() : null;
                int deliveryType = 0;
                JsonElement deliveryTypeValue = json.get("delivery_type");
                if (deliveryTypeValue != null) {
                    String deliveryTypeName = deliveryTypeValue.getAsString();
                    if (deliveryTypeName != null) {
                        boolean found = false;
                        // delivery_type uses three candidates and otherwise follows the method
                        // rule.
                        for (int candidate : EnumUtils.ValuesArray(3)) {
                            if (AnalyticsTracker3.deliveryTypeName(candidate).equals(deliveryTypeName)) {
                                deliveryType = candidate;
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            throw new NoSuchElementException("Array contains no element matching the predicate.");
                        }
                    }
                }

                // provider, request, response and graphql follow the worker rule: an absent key
                // stays null, and a non-object value ends the whole parse.
                JsonElement providerValue = json.get("provider");
                final ResourceProvider provider = providerValue != null ? GeneralUtils.parseProviderJson(providerValue.getAsJsonObject()) : null;
                JsonElement requestValue = json.get("request");
                final ResourceRequest request = requestValue != null ? FilterBase2.parseRequest(requestValue.getAsJsonObject()) : null;
                JsonElement responseValue = json.get("response");
                final ResourceResponse response = responseValue != null ? ViewAlphaHelper.parseResponse(responseValue.getAsJsonObject()) : null;
                JsonElement graphqlValue = json.get("graphql");
                final ResourceGraphql graphqlOperation = graphqlValue != null ? Cache2.parseGraphql(graphqlValue.getAsJsonObject()) : null;

                // url is the only required field besides type. A null url throws
                // NullPointerException here, which also ends in a null result.
                return new Resource(
                        id,
                        type,
                        method,
                        Objects.requireNonNull(url),
                        statusCode,
                        duration,
                        size,
                        encodedBodySize,
                        decodedBodySize,
                        transferSize,
                        renderBlockingStatus,
                        worker,
                        redirect,
                        dns,
                        connect,
                        ssl,
                        firstByte,
                        download,
                        protocol,
                        deliveryType,
                        provider,
                        request,
                        response,
                        graphqlOperation
                );
            }
            // An unknown type name lands here. NoSuchElementException is not in the catch list, so
            // it reaches the caller instead of yielding null.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            // One handler serves the three caught types. It gives the logger a message naming
            // Resource plus the exception, then falls through to the shared null return.
            ErrorReporter.logError("Unable to parse json into type Resource", e);
        }
        // Reached only after a caught exception, since every successful parse returns from inside
        // the loop.
        return null;
    }

    /**
     * Both parts are optional and stay null when absent. Any caught parse failure makes the whole
     * result null.
     */
    public static Display2 parseDisplay(JsonObject json) {
        try {
            // A part that is present but not an object, such as "viewport": 3, makes
            // getAsJsonObject throw IllegalStateException, so one malformed part discards the
            // other as well.
            JsonElement viewportValue = json.get("viewport");
            final DisplayViewport viewport = viewportValue != null ? SharedUtils.parseViewport(viewportValue.getAsJsonObject()) : null;
            JsonElement scrollValue = json.get("scroll");
            final DisplayScroll scroll = scrollValue != null ? DateFormatter.parseScroll(scrollValue.getAsJsonObject()) : null;
            // An empty object reaches this line with both parts null and yields a Display2, not
            // null.
            return new Display2(viewport, scroll);
        } catch (IllegalStateException | NumberFormatException | NullPointerException e) {
            ErrorReporter.logError("Unable to parse json into type Display", e);
        }
        return null;
    }
}

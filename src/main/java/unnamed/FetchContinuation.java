/*
 * Runs one of two blocking lookups on a URI through a data source from sourceFactory, chosen by
 * kind: 0 reads the start of the body as text, any other value fetches the response headers and
 * returns the content type with a DRM hint flag. create copies factory, URI and kind into a new
 * instance and stores its argument in result; invoke runs invokeSuspend on that copy. Both bodies
 * return directly without suspending, and any failure gives null.
 */
package unnamed;

import android.net.Uri;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class FetchContinuation extends ieg implements Function2 {
    /**
     * 0 selects the body read; any other value selects the header probe.
     */
    public final int kind;
    public final dm5 sourceFactory;
    /**
     * Set by create from its first argument and read back as a vt4.
     */
    public Object result;
    public final String uri;

    public FetchContinuation(dm5 sourceFactory, String str, Continuation continuation, int value) {
        super(2, continuation);
        this.kind = value;
        this.sourceFactory = sourceFactory;
        this.uri = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both branches pass the same factory and URI and differ only in kind, so any kind other
        // than 0 becomes 1 in the copy.
        switch (this.kind) {
            case 0:
                FetchContinuation fetch = new FetchContinuation(this.sourceFactory, this.uri, continuation, 0);
                fetch.result = obj;
                return fetch;
            default:
                FetchContinuation fetch2 = new FetchContinuation(this.sourceFactory, this.uri, continuation, 1);
                fetch2.result = obj;
                return fetch2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The arguments must be a vt4 and a Continuation or the casts throw; the fresh
                // copy then runs at once with Unit.
                return ((FetchContinuation) create((vt4) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FetchContinuation) create((vt4) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        int i = this.kind;
        String str = this.uri;
        dm5 source = this.sourceFactory;
        boolean z = false;
        vt4 scope = (vt4) this.result;
        Object value = null;
        switch (i) {
            case 0:
                // Reads up to the first 1024 bytes of the resource as UTF-8 text.
                xt4 suspended = xt4.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result, before any I/O.
                ResultKt.throwOnFailure(obj);
                try {
                    o3e companion = q3e.d;
                    xd5 dataSource = source.s();
                    Map emptyMap = Collections.emptyMap();
                    Uri parse = Uri.parse(str);
                    kzg.C(parse, "The uri must be set.");
                    be5 be5 = new be5(dataSource, new de5(parse, 0, 1, (String) null, emptyMap, 0, 1024, (String) null, 0));
                    byte[] bArr = new byte[1024];
                    int read;
                    try {
                        // One read call only, so fewer delivered bytes give a shorter string; a
                        // negative count makes the String constructor throw, which the outer catch
                        // turns into null.
                        read = be5.read(bArr, 0, 1024);
                    } finally {
                        be5.close();
                    }
                    // A count above 1024 would become 1024; a count of 700 stays 700.
                    int length = read <= 1024 ? read : 1024;
                    obj2 = new String(bArr, 0, length, Charsets.UTF_8);
                } catch (Throwable th) {
                    o3e companion2 = q3e.d;
                    obj2 = new p3e(th);
                }
                // A stored failure leaves value null, so a failed read returns null rather than
                // throwing.
                if (!(obj2 instanceof p3e)) {
                    value = obj2;
                }
                return value;
            default:
                // Requests the headers to get the content type and whether any header hints at DRM.
                xt4 suspended2 = xt4.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    o3e companion4 = q3e.d;
                    // If s() returns something other than a gm5, the ClassCastException is caught
                    // below and the result is null.
                    gm5 httpSource = (gm5) source.s();
                    Map emptyMap2 = Collections.emptyMap();
                    Uri parse2 = Uri.parse(str);
                    kzg.C(parse2, "The uri must be set.");
                    String str3;
                    try {
                        httpSource.a(new de5(parse2, 0, 3, (String) null, emptyMap2, 0, 0, (String) null, 0));
                        Map responseHeaders = httpSource.getResponseHeaders();
                        // Keeps only the first content-type value; a missing key or empty list
                        // gives null.
                        List list = (List) responseHeaders.get("content-type");
                        str3 = list != null ? (String) CollectionsKt.firstOrNull(list) : null;
                        Iterable<String> keySet = responseHeaders.keySet();
                        // The flag is set by the first header name containing drm, protection or
                        // widevine in any letter case, e.g. X-DRM-Info.
                        if (!(keySet instanceof Collection) || !((Collection) keySet).isEmpty()) {
                            for (String str4 : keySet) {
                                if (StringsKt.contains(str4, "drm", true) || StringsKt.contains(str4, "protection", true) || StringsKt.contains(str4, "widevine", true)) {
                                    z = true;
                                    break;
                                }
                            }
                        }
                    } finally {
                        httpSource.close();
                    }
                    obj2 = new Pair(str3, Boolean.valueOf(z));
                } catch (Throwable th2) {
                    o3e companion5 = q3e.d;
                    obj2 = new p3e(th2);
                }
                o3e companion6 = q3e.d;
                // As in the body read, a failure yields null instead of the pair.
                if (!(obj2 instanceof p3e)) {
                    value = obj2;
                }
                return value;
        }
    }
}

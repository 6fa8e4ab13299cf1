/*
 * A single two-argument suspend lambda class with three behaviours, chosen by the constructor that
 * sets kind. Kind 0 posts a push notification token with its preferences, kind 1 posts a
 * collection creation, and kind 2 stores a cookie and loads a URL in a web view. The fields take
 * on a different meaning for each kind: $title holds the token, title or URL; $arg1 holds the
 * preferences, text or cookie; $sandboxed holds the sandbox or dark-mode flag; and owner holds the
 * ApiClient or WebViewHolder. invoke always builds a fresh copy through create and runs it at
 * once.
 */
package unnamed;

import com.solvirel.api.ApiClient;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.fullstory.FS;

import java.io.Serializable;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class MultiActionLambda extends ieg implements Function2 {
    public final int kind;
    public final String $title;
    /**
     * Typed as Serializable so it can hold a String[] for kind 0 and a String for the other kinds.
     */
    public final Serializable $arg1;
    public final Object owner;
    public final boolean $sandboxed;

    public MultiActionLambda(String title, String text, boolean sandboxed, ApiClient apiClient, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.$title = title;
        this.$arg1 = text;
        this.$sandboxed = sandboxed;
        this.owner = apiClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // Each branch must pass its fields in that constructor's own parameter order,
                // since the overload picked sets kind; kind 0 takes the preferences first, and
                // kind 2 takes the holder before the flag.
                return new MultiActionLambda((String[]) this.$arg1, this.$title, this.$sandboxed, (ApiClient) this.owner, continuation);
            case 1:
                return new MultiActionLambda(this.$title, (String) this.$arg1, this.$sandboxed, (ApiClient) this.owner, continuation);
            default:
                return new MultiActionLambda(this.$title, (String) this.$arg1, (WebViewHolder) this.owner, this.$sandboxed, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument is passed on to create, which ignores it, so only the
                // continuation reaches the new instance.
                return ((MultiActionLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((MultiActionLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((MultiActionLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        xt4 coroutineSingletons = xt4.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0: {
                // Rethrows the error if the value this coroutine resumed with is a failure result.
                ResultKt.throwOnFailure(obj);
                ApiRequest3 request = new UserApiRequest("users/activate_push_notification_token");
                // addParam takes the value first and the parameter name second.
                request.addParam((String[]) this.$arg1, "notification_preferences");
                request.addParam(this.$title, "token");
                request.addParam(this.$sandboxed, "sandboxed");
                ApiCall call = ApiUtils.post(request).execute();
                ApiClient.unwrapResponse(call, "Activate Push Notification Token Post");
                // The unwrapped response is discarded here, while kind 1 returns it to the caller.
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                ApiCall call = ApiUtils.post(ApiRequest2.forCollectionCreate(this.$title, (String) this.$arg1, this.$sandboxed)).execute();
                return ApiClient.unwrapResponse(call, "Create Collection Post");
            }
            default: {
                ResultKt.throwOnFailure(obj);
                String url = this.$title;
                // The cookie is set and flushed before the page load, so it is already stored when
                // the request is made.
                CookieManager.getInstance().setCookie(url, (String) this.$arg1);
                CookieManager.getInstance().flush();
                WebView webView = ((WebViewHolder) this.owner).webView;
                // With no web view, the cookie stays set but nothing loads, and the result is null
                // rather than Unit.
                if (webView == null) {
                    return null;
                }
                // The flag is sent as the text "true" or "false" in a single request header.
                Map headers = CollectionsUtil.singleMap(new Pair<>("is-dark-mode", String.valueOf(this.$sandboxed)));
                FS.trackWebView(webView);
                webView.loadUrl(url, headers);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2: the dark-mode flag is stored in $sandboxed.
     */
    public MultiActionLambda(String url, String cookie, WebViewHolder webViewHolder, boolean darkMode, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.$title = url;
        this.$arg1 = cookie;
        this.owner = webViewHolder;
        this.$sandboxed = darkMode;
    }

    /**
     * Kind 0: the token goes into $title and the preference names into $arg1.
     */
    public MultiActionLambda(String[] preferences, String token, boolean sandboxed, ApiClient apiClient, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.$arg1 = preferences;
        this.$title = token;
        this.$sandboxed = sandboxed;
        this.owner = apiClient;
    }
}

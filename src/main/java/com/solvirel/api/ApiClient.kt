package com.solvirel.api

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.solvirel.app.SolvirelApp
import com.solvirel.app.features.DevSettings
import com.solvirel.app.account.LoggedOutAlertActivity
import com.solvirel.app.network.HttpErrorAlertActivity
import kotlinx.coroutines.launch
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import unnamed.Alias
import unnamed.ApiCall
import unnamed.ApiException
import unnamed.ApiStatus
import unnamed.ApiUtils
import unnamed.AppContainer
import unnamed.AppCoroutineScope
import unnamed.HttpMethod
import unnamed.HttpResponse
import unnamed.LogoutAction
import unnamed.RawDownloadResponse
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The app's REST client. Binds a request to an HTTP method and sends it over OkHttp to
 * scheme://host/api/v2/ (see [ApiUtils]) with the client's key, version, machine id and session,
 * then parses the JSON answer with Gson into the request's response type.
 */
class ApiClient {

    /**
     * One request bound to a method: [execute] sends it and waits, [enqueue] sends it in the
     * background, [cancel] stops it.
     */
    class Call<T> internal constructor(
        private val method: HttpMethod,
        private val request: ApiRequests.Request<T>,
    ) {
        @Volatile
        private var httpCall: okhttp3.Call? = null

        /** Internal builds: [enqueue] answers with [mockResponse] instead of sending the request. */
        @JvmField
        var useMockResponse: Boolean = false

        @JvmField
        var mockResponse: T? = null

        fun execute(): ApiResult<T> {
            val call = newHttpCall(method, request.path, request.params)
            httpCall = call
            return try {
                call.execute().use { parse(it, request.responseType) }
            } catch (e: IOException) {
                ApiResult(null, FailureInfo(0, e.message, e))
            }
        }

        fun callSynchronously(): ApiResult<T> = execute()

        fun enqueue() {
            enqueue(null)
        }

        /** Sends the request in the background; [callback] hears the outcome on the main thread. */
        fun enqueue(callback: ApiCallback<T>?) {
            if (useMockResponse) {
                deliver(callback, ApiResult(mockResponse, null))
                return
            }
            val call = newHttpCall(method, request.path, request.params)
            httpCall = call
            call.enqueue(object : Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    deliver(callback, ApiResult(null, FailureInfo(0, e.message, e)))
                }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    deliver(callback, response.use { parse(it, request.responseType) })
                }
            })
        }

        fun cancel() {
            httpCall?.cancel()
        }

        private fun deliver(callback: ApiCallback<T>?, result: ApiResult<T>) {
            if (callback == null) {
                if (!result.isSuccess) Log.w(TAG, "${method.name} ${request.path} failed: ${result.failure}")
                return
            }
            mainHandler.post {
                val failure = result.failure
                if (failure == null) callback.onSuccess(result.data) else callback.onFailure(failure)
            }
        }
    }

    companion object {
        private const val TAG = "ApiClient"

        const val API_KEY = "YOUR_API_KEY"

        /** The API client version sent with each request. */
        @JvmStatic
        val CLIENT_VERSION: Int
            get() = ApiUtils.retryCount

        /** Session key of the signed-in user, sent with each request; null when signed out. */
        @JvmField
        @Volatile
        var sessionKey: String? = null

        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** The app's client (cache, timeouts, headers) once SolvirelApp has set it up; else a plain one. */
        private val httpClient: OkHttpClient
            get() = ApiUtils.httpClient?.client ?: plainHttpClient

        private val plainHttpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        /** Reads the JSON names models give with [Alias]; SerializedName is honoured by Gson itself. */
        private val gson: Gson = GsonBuilder()
            .setFieldNamingStrategy(FieldNamingStrategy { field ->
                field.getAnnotation(Alias::class.java)?.value ?: field.name
            })
            .create()

        @JvmStatic
        fun getSessionKey(): String? = sessionKey

        @JvmStatic
        fun getHttpScheme(): String = ApiUtils.scheme

        @JvmStatic
        fun getHttpAuthority(): String = ApiUtils.host

        @JvmStatic
        fun getMachineUuid(): String? = ApiUtils.clientSecret

        @JvmStatic
        fun <T> get(request: ApiRequests.Request<T>): Call<T> = Call(HttpMethod.GET, request)

        @JvmStatic
        fun <T> post(request: ApiRequests.Request<T>): Call<T> = Call(HttpMethod.POST, request)

        /** Binds a push token registration, which is sent as POST. */
        @JvmStatic
        fun <T> createCall(request: ApiRequests.Request<T>): Call<T> = Call(HttpMethod.POST, request)

        @JvmStatic
        fun <T> put(request: ApiRequests.Request<T>): Call<T> = Call(HttpMethod.PUT, request)

        @JvmStatic
        fun <T> delete(request: ApiRequests.Request<T>): Call<T> = Call(HttpMethod.DELETE, request)

        /**
         * Returns the response of [call], sending it first if that has not happened yet, or throws
         * an [ApiException] with the failure. [label] names the call in the log.
         */
        @JvmStatic
        fun unwrapResponse(call: ApiCall, label: String): Any? {
            if (!call.isExecuted) call.execute()
            if (!call.success) {
                Log.w(TAG, "API request did not succeed. $label: ${call.failure}")
                throw ApiException(call.failure)
            }
            return call.result
        }

        @JvmStatic
        fun unwrap(call: ApiCall, label: String): Any? = unwrapResponse(call, label)

        /** Cancels every queued or running request whose OkHttp tag is [tag]. */
        @JvmStatic
        fun cancelTagged(tag: Any) {
            val dispatcher = httpClient.dispatcher
            (dispatcher.queuedCalls() + dispatcher.runningCalls())
                .filter { it.request().tag() === tag }
                .forEach { it.cancel() }
        }

        /** Forgets the session and stops every request still running, as on sign-out. */
        @JvmStatic
        fun clear() {
            sessionKey = null
            httpClient.dispatcher.cancelAll()
        }

        /** Sends one request and waits for its parsed outcome. */
        @JvmStatic
        fun <T> perform(method: HttpMethod, path: String, params: Map<String, Any?>, responseType: Class<T>): ApiResult<T> {
            return try {
                newHttpCall(method, path, params).execute().use { parse(it, responseType) }
            } catch (e: IOException) {
                ApiResult(null, FailureInfo(0, e.message, e))
            }
        }

        private fun baseUrl(): HttpUrl {
            val basePath = ApiUtils.basePath.trim('/')
            return "${ApiUtils.scheme}://${ApiUtils.host}/${if (basePath.isEmpty()) "" else "$basePath/"}".toHttpUrl()
        }

        private fun newHttpCall(method: HttpMethod, path: String, params: Map<String, Any?>): okhttp3.Call {
            val url = baseUrl().newBuilder().addPathSegments(path.trim('/'))
            url.addQueryParameter("api_key", API_KEY)
            url.addQueryParameter("client_version", CLIENT_VERSION.toString())
            sessionKey?.let { url.addQueryParameter("session_key", it) }
            getMachineUuid()?.let { url.addQueryParameter("machine_uuid", it) }

            val fields = flatten(params)
            val builder = Request.Builder()
            when (method) {
                HttpMethod.GET, HttpMethod.HEAD, HttpMethod.DELETE, HttpMethod.OPTIONS -> {
                    for ((key, value) in fields) url.addQueryParameter(key, value)
                    builder.method(method.name, null)
                }
                else -> {
                    val body = FormBody.Builder()
                    for ((key, value) in fields) body.add(key, value)
                    builder.method(method.name, body.build())
                }
            }
            builder.url(url.build())
            builder.header("Accept", "application/json")
            val user = ApiUtils.authUsername
            val password = ApiUtils.authPassword
            if (user != null && password != null) {
                builder.header("Authorization", Credentials.basic(user, password))
            }
            return httpClient.newCall(builder.build())
        }

        /**
         * Turns the parameters into name/value pairs. Null values are left out; arrays and
         * collections repeat the name with "[]" once per element.
         */
        private fun flatten(params: Map<String, Any?>): List<Pair<String, String>> {
            val fields = ArrayList<Pair<String, String>>()
            for ((key, value) in params) {
                val elements: List<Any?>? = when (value) {
                    null -> continue
                    is Array<*> -> value.asList()
                    is IntArray -> value.asList()
                    is LongArray -> value.asList()
                    is BooleanArray -> value.asList()
                    is DoubleArray -> value.asList()
                    is FloatArray -> value.asList()
                    is Collection<*> -> value.toList()
                    else -> null
                }
                if (elements == null) {
                    fields.add(key to value.toString())
                } else {
                    for (element in elements) if (element != null) fields.add("$key[]" to element.toString())
                }
            }
            return fields
        }

        private fun <T> parse(response: Response, responseType: Class<T>): ApiResult<T> {
            if (responseType == RawDownloadResponse::class.java && response.isSuccessful) {
                // A document's file (documents/download): its bytes, and the file properties the server sends as headers.
                val bytes = try {
                    response.body?.bytes() ?: ByteArray(0)
                } catch (e: IOException) {
                    return ApiResult(null, FailureInfo(response.code, e.message, e))
                }
                val properties = listOf("format", "filesize", "drm", "preview", "gap")
                    .mapNotNull { name -> response.header(name)?.let { name to it } }.toMap()
                @Suppress("UNCHECKED_CAST")
                return ApiResult(RawDownloadResponse(ByteArrayInputStream(bytes), properties) as T, null)
            }
            val text = try {
                response.body?.string().orEmpty()
            } catch (e: IOException) {
                return ApiResult(null, FailureInfo(response.code, e.message, e))
            }
            if (!response.isSuccessful) {
                alertHttpError(response, errorMessage(text) ?: response.message)
                alertLoggedOut(response)
                return ApiResult(null, FailureInfo(response.code, errorMessage(text) ?: response.message, null, errorStatus(text)))
            }
            if (responseType == HttpResponse::class.java) {
                // Asked for the raw answer (the article HTML with its restriction headers): unparsed.
                @Suppress("UNCHECKED_CAST")
                return ApiResult(HttpResponse(response.headers.toMultimap(), text.toByteArray(Charsets.UTF_8)) as T, null)
            }
            if (responseType == Void::class.java || responseType == Unit::class.java || text.isBlank()) {
                return ApiResult(null, null)
            }
            if (responseType == String::class.java) {
                @Suppress("UNCHECKED_CAST")
                return ApiResult(text as T, null)
            }
            return try {
                ApiResult(gson.fromJson(text, responseType), null)
            } catch (e: JsonParseException) {
                ApiResult(null, FailureInfo(response.code, "Unable to parse the response of ${response.request.url.encodedPath}", e))
            }
        }

        /** With the dev settings' HTTP error dialog on, a refused request is shown in HttpErrorAlertActivity. */
        private fun alertHttpError(response: Response, message: String) {
            if (!DevSettings.Features.showHttpErrorDialog.isOn) return
            val app = SolvirelApp.instance
            app.startActivity(Intent(app, HttpErrorAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("HTTP_ALERT_EXTRA_ENDPOINT", response.request.url.encodedPath)
                .putExtra("HTTP_ALERT_ERROR_CODE", response.code)
                .putExtra("HTTP_ALERT_EXTRA_MESSAGE", message))
        }

        /** The session key whose end LoggedOutAlertActivity last told of. */
        @Volatile
        private var endedSessionKey: String? = null

        /**
         * The server ended the session this app holds (a 401 to a request that carried it): LoggedOutAlertActivity
         * tells the user once per session, and its log-in button starts the account flow's login. The device signs out
         * too (the logout case, confirmed, as the log-out dialog runs it), in the app's scope.
         */
        private fun alertLoggedOut(response: Response) {
            val key = response.request.url.queryParameter("session_key")
            if (response.code != 401 || key == null || key != sessionKey || key == endedSessionKey) return
            endedSessionKey = key
            val logoutUseCase = AppContainer.component.logoutUseCaseProvider.get()
            AppCoroutineScope.launch { logoutUseCase.execute(LogoutAction.CONFIRMED) }
            val app = SolvirelApp.instance
            app.startActivity(Intent(app, LoggedOutAlertActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** The server's status of an error body (its "code" and message), when it is a JSON object holding a code. */
        private fun errorStatus(text: String): ApiStatus? {
            return try {
                val json = JsonParser.parseString(text)
                val code = if (json.isJsonObject) json.asJsonObject.get("code")?.takeIf { it.isJsonPrimitive } else null
                code?.asJsonPrimitive?.takeIf { it.isNumber }?.let { ApiStatus(errorMessage(text), it.asInt) }
            } catch (e: JsonParseException) {
                null
            }
        }

        /** The "message" or "error" text of an error body, when it is a JSON object holding one. */
        private fun errorMessage(text: String): String? {
            return try {
                val json = JsonParser.parseString(text)
                if (!json.isJsonObject) return null
                val jsonObject = json.asJsonObject
                listOf("message", "error").firstNotNullOfOrNull { name ->
                    jsonObject.get(name)?.takeIf { it.isJsonPrimitive }?.asString
                }
            } catch (e: JsonParseException) {
                null
            }
        }
    }
}

package http2

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * HttpSender implementation using the OkHttp library.
 * @param connectTimeout Connection timeout in seconds.
 * @param readTimeout Read timeout in seconds.
 * @param defaultHeaders Default headers to add to each request.
 * @param enableLogging Whether to enable logging of requests and responses; set to false in production environments.
 */
public class OkHttpSender(
    connectTimeout: Int,
    readTimeout: Int,
    private val defaultHeaders: Map<String, String>,
    enableLogging: Boolean,
    sslSocketFactory: SSLSocketFactory?,
    trustManager: X509TrustManager?,
) : HttpSender {
    companion object {
        /**
         * Every non-GET body is sent with this media type.
         */
        public val APPLICATION_JSON_UTF8: MediaType = "application/json; charset=utf-8".toMediaType()
    }

    /**
     * Without TLS arguments the client keeps OkHttp's default socket factory and trust manager.
     */
    public constructor(
        connectTimeout: Int = 10,
        readTimeout: Int = 10,
        defaultHeaders: Map<String, String> = emptyMap(),
        enableLogging: Boolean = false,
    ) : this(connectTimeout, readTimeout, defaultHeaders, enableLogging, null, null)

    private val gson: Gson = Gson()
    internal val okHttpClient: OkHttpClient

    init {
        val builder = OkHttpClient.Builder()
        if (enableLogging) {
            // BODY level logs full headers and bodies, so it is only added when enableLogging is
            // true.
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        // Both timeouts are in seconds; for example, 10 gives a 10-second connect limit.
        builder.connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
        // Both values must be non-null; if either is null the default TLS setup is kept.
        if (sslSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        }
        okHttpClient = builder.build()
    }

    /**
     * Prepares an okhttp3 Call, based on the provided HttpUrl and RequestOptions.
     * @param url The HttpUrl where the request will point to.
     * @param options the RequestOptions that contain request parameters/data.
     * @return a prepared Call that is ready to be executed.
     */
    private fun buildCall(url: HttpUrl, options: RequestOptions): Call {
        val requestBuilder = Request.Builder()
        val urlBuilder = url.newBuilder()

        // GET sends parameters in the query string, and any value that is not a String is dropped.
        if (options.method is HttpMethod.GET) {

            options.parameters
                .filter { entry -> entry.value is String }
                .forEach { entry -> urlBuilder.addQueryParameter(entry.key, entry.value as String) }

            requestBuilder.method(options.method.toString(), null)
        } else {

            @Suppress("JoinDeclarationAndAssignment")
            val body: RequestBody
            // Other methods send every parameter, of any type, as one JSON object; an empty map
            // becomes {}.
            body = gson
                .toJson(options.parameters)
                .toRequestBody(APPLICATION_JSON_UTF8)

            requestBuilder.method(options.method.toString(), body)
        }

        // On a duplicate name the per-request header wins, since the right-hand map overrides in
        // plus.
        val headers = (defaultHeaders + options.headers).toHeaders()
        
        val request = requestBuilder
            .url(urlBuilder.build())
            .headers(headers)
            .build()
        return okHttpClient.newCall(request)
    }



    @Throws(IllegalArgumentException::class, IOException::class)
    override fun send(url: String, options: RequestOptions): ServerResponse {
        // toHttpUrl throws IllegalArgumentException for a malformed url before any call is made.
        val call = buildCall(url.toHttpUrl(),options)
        // Runs synchronously and throws IOException on network failure.
        val response: Response = FirebasePerfOkHttpClient.execute(call)
        // The body stream is handed over open; the caller must read and close it.
        return ServerResponse(
            response.code,
            response.body!!.byteStream(),
            response.headers.toMultimap()
        )
    }
}

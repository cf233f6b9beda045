package app.lock.packet.util

import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Uploads of lock data (lock info, open records) to the lock cloud. Blocking: call it off the main thread.
 */
object CloudApi {

    /** Result of a failed call: no answer, an HTTP error or a body that is not the expected JSON. */
    const val ERROR = -1

    private const val DEFAULT_TIMEOUT_MILLIS = 15000

    @Volatile
    private var connectTimeoutMillis = DEFAULT_TIMEOUT_MILLIS

    @Volatile
    private var readTimeoutMillis = DEFAULT_TIMEOUT_MILLIS

    /** Sets the network time-outs (15 s each). Calls before init use the same defaults. */
    @JvmStatic
    fun init() {
        connectTimeoutMillis = DEFAULT_TIMEOUT_MILLIS
        readTimeoutMillis = DEFAULT_TIMEOUT_MILLIS
    }

    /**
     * POSTs [json] to [url] as application/json. Returns 0 when the server answers HTTP 2xx and its JSON body has
     * "code" 0 (an empty body or one without "code" counts as 0 too), the server's code when it is another number,
     * and [ERROR] when the call fails.
     */
    @JvmStatic
    fun post(url: String, json: String): Int {
        var connection: HttpURLConnection? = null
        return try {
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                connectTimeout = connectTimeoutMillis
                readTimeout = readTimeoutMillis
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept", "application/json")
            }
            connection.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val httpCode = connection.responseCode
            // Any status outside 2xx is ERROR, whatever the body holds. The body is read only
            // after this check.
            if (httpCode !in 200..299) {
                return ERROR
            }
            val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            // A blank body counts as success (0). A body that is not a JSON object throws, and
            // that becomes ERROR.
            if (body.isBlank()) 0 else JSONObject(body).optInt("code", 0)
        } catch (e: IOException) {
            ERROR
        } catch (e: org.json.JSONException) {
            ERROR
        } catch (e: RuntimeException) {
            ERROR
        } finally {
            // Runs on every path, including the early ERROR return, so the connection is always
            // disconnected.
            connection?.disconnect()
        }
    }
}

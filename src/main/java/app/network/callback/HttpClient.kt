/*
 * Sends HTTP requests over HttpURLConnection on a thread pool and reports the outcome to a
 * ResponseCallback. The public methods differ only in body and encoding: JSON and form posts pass
 * a body and content type to execute, while get folds its parameters into the URL and sends no
 * body. execute opens the connection, writes any body, then either lets the callback parse the
 * reply on the worker thread and posts onSuccess, or hands an HttpResponse with the error stream
 * or exception to handleResponse.
 */
package app.network.callback

import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The app's HTTP client over HttpURLConnection. Each request runs on a worker thread; a 2xx reply
 * goes through the callback's parseResponse to onSuccess on the main thread, anything else, a
 * failed connection included, to handleResponse.
 */
object HttpClient {
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so requests run in
     * parallel.
     */
    private val executor = Executors.newCachedThreadPool()

    fun <T> post(url: String, json: String, headers: Map<String, String>, callback: ResponseCallback<T>) {
        execute("POST", url, json, "application/json; charset=utf-8", headers, callback)
    }

    fun <T> postJson(url: String, json: String, headers: Map<String, String>, callback: ResponseCallback<T>) {
        post(url, json, headers, callback)
    }

    fun <T> postForm(url: String, params: Map<String, String>, headers: Map<String, String>, callback: ResponseCallback<T>) {
        execute("POST", url, encode(params), "application/x-www-form-urlencoded; charset=utf-8", headers, callback)
    }

    fun <T> request(url: String, params: Map<String, String>, headers: Map<String, String>, callback: ResponseCallback<T>) {
        postForm(url, params, headers, callback)
    }

    fun <T> get(url: String, params: Map<String, String?>?, headers: Map<String, String>?, callback: ResponseCallback<T>) {
        // Example: url a/b?x=1 with {q: "a b"} gives a/b?x=1&q=a+b; null or empty params leave the
        // URL unchanged.
        val query = if (params.isNullOrEmpty()) "" else (if (url.contains("?")) "&" else "?") + encode(params)
        execute("GET", url + query, null, null, headers ?: emptyMap(), callback)
    }

    private fun encode(params: Map<String, String?>): String =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value ?: "", "UTF-8") }

    private fun <T> execute(
        method: String, url: String, body: String?, contentType: String?,
        headers: Map<String, String>, callback: ResponseCallback<T>
    ) {
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = method
                // Connect waits up to 15 s and each read up to 30 s; a timeout ends in the catch
                // below with code -1.
                connection.connectTimeout = 15000
                connection.readTimeout = 30000
                headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                if (body != null) {
                    connection.doOutput = true
                    // Set after the caller's headers, so it replaces any Content-Type they passed.
                    connection.setRequestProperty("Content-Type", contentType)
                    OutputStreamWriter(connection.outputStream, Charsets.UTF_8).use { it.write(body) }
                }
                // Reading the status sends the request and waits for the reply.
                val code = connection.responseCode
                if (code in 200..299) {
                    // parseResponse reads the stream here on the worker thread, since the finally
                    // block disconnects once this returns.
                    val result = callback.parseResponse(
                        HttpResponse(code, connection.inputStream, null, null, connection.contentLengthLong)
                    )
                    ResponseCallback.MAIN_HANDLER.post { callback.onSuccess(result) }
                } else {
                    // Unlike onSuccess, this call runs on the worker thread, not the main one.
                    callback.handleResponse(HttpResponse(code, null, connection.errorStream, null, connection.contentLengthLong))
                }
            } catch (e: Exception) {
                // Also catches anything parseResponse throws, reported as code -1 with no streams
                // and length 0.
                callback.handleResponse(HttpResponse(-1, null, null, e, 0))
            } finally {
                connection?.disconnect()
            }
        }
    }
}

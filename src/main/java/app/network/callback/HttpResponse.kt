package app.network.callback

import java.io.InputStream

/**
 * One HTTP reply as HttpClient hands it to a ResponseCallback: the status code, the body or error
 * stream, the exception when the request failed, and the body's length (-1 when unknown).
 */
class HttpResponse(
    val code: Int,
    val stream: InputStream?,
    val errorStream: InputStream?,
    val error: Exception?,
    val totalLength: Long
)

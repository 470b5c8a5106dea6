package app.network.callback

/**
 * Origin of the cloud API. The setting `brisarel.api` (a system property), or a direct assignment
 * by a test or the start, points it elsewhere, e.g. at the stand-in server on 127.0.0.1.
 */
object ApiConfig {
    @JvmStatic
    var origin: String = System.getProperty("brisarel.api") ?: "https://api.vendor.example"

    @JvmStatic
    fun baseUrl(): String = origin

    @JvmStatic
    fun prefix(): String = origin
}

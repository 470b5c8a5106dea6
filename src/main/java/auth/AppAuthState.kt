package auth

/** Whether the phone app connected to the watch's GATT service has passed its auth code. */
class AppAuthState private constructor() {
    @Volatile
    var isAuthSuccess = false

    companion object {
        private val instance = AppAuthState()

        @JvmStatic
        fun getInstance(): AppAuthState = instance
    }
}

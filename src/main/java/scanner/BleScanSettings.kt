package scanner

import java.util.UUID

/** What a scan looks for and how long it runs. */
class BleScanSettings {
    var serviceUuids: Array<UUID>? = null
    var deviceNames: Array<String>? = null
    var filterEnabled = false
    var address: String? = null
    var allowDuplicates = false
    var timeoutMillis = 10000L
}

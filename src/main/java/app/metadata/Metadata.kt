/*
 * Value type pairing a device id with a package name, with equality and hashing based on both
 * fields and one shared default-constructed instance.
 */
package app.metadata

class Metadata(
    @JvmField val deviceId: String = "",
    @JvmField val packageName: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false

        if (packageName != other.packageName) {
            return false
        }
        if (deviceId != other.deviceId) {
            return false
        }
        return true
    }

    /**
     * Combines as 31 * packageName.hashCode() + deviceId.hashCode(), so objects that equals above
     * treats as equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = result * 31 + deviceId.hashCode()
        return result
    }

    override fun toString(): String {
        return "Metadata(pkgName='" + packageName + "', deviceId='" + deviceId + "')"
    }

    companion object {
        @JvmField
        val EMPTY = Metadata()
    }
}

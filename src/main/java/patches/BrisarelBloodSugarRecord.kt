/*
 * Immutable reading; data class gives field-wise equality, hashing and copy.
 */
package patches

data class BrisarelBloodSugarRecord(
    val dataNo: Int,
    val mmol: Double,
    val monitorTime: Long,
    val mac: String,
    val dataType: Int
)

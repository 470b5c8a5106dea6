/*
 * Holds only metadata, which defaults to Metadata.EMPTY, so equality depends on that one field.
 */
package record

import app.metadata.Metadata

data class UndefinedRecord(val metadata: Metadata = Metadata.EMPTY) : HealthRecord

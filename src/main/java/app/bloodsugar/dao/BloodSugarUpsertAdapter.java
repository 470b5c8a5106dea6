package app.bloodsugar.dao;

import androidx.room.RoomDatabase;

/**
 * Room 2.5+ generates an EntityUpsertionAdapter here; room-runtime 2.4.2 has no such class and no
 * DAO method upserts, so the DAO only constructs this placeholder.
 */
final class BloodSugarUpsertAdapter {
    BloodSugarUpsertAdapter(final RoomDatabase database) {
    }
}

/*
 * Gives Room the UPDATE for one t_blood_sugar row: it rewrites all 20 columns from the entity and
 * finds the row by its id. Indexes 1 to 20 are filled by BloodSugarInsertionAdapter.bindColumns,
 * whose order matches this SET list.
 */
package app.bloodsugar.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.BloodSugarEntity;

/**
 * Update of one t_blood_sugar row by its id, as Room's code generator writes it.
 */
final class BloodSugarUpdateAdapter extends EntityDeletionOrUpdateAdapter<BloodSugarEntity> {
    BloodSugarUpdateAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `t_blood_sugar` SET `id` = ?,`dataNo` = ?,`voltage` = ?,`runtime` = ?,`current` = ?,`temperature` = ?,`showGlucose` = ?,`cgmGlucose` = ?,`adjGlucose` = ?,`alignId` = ?,`monitorTime` = ?,`mac` = ?,`uploadState` = ?,`userId` = ?,`softVersion` = ?,`origin` = ?,`dataType` = ?,`dataTag` = ?,`deviceId` = ?,`createTime` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final BloodSugarEntity value) {
        BloodSugarInsertionAdapter.bindColumns(stmt, value);
        // Index 21 is the WHERE placeholder, so the id is bound a second time here. SET writes the
        // same id back, and an id that is not in the table matches no row.
        stmt.bindLong(21, value.getId());
    }
}

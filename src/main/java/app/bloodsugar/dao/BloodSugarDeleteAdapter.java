package app.bloodsugar.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.BloodSugarEntity;

/**
 * Delete of one t_blood_sugar row by its id, as Room's code generator writes it.
 */
final class BloodSugarDeleteAdapter extends EntityDeletionOrUpdateAdapter<BloodSugarEntity> {
    BloodSugarDeleteAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `t_blood_sugar` WHERE `id` = ?";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final BloodSugarEntity value) {
        stmt.bindLong(1, value.getId());
    }
}

/*
 * Gives Room's insertion machinery the INSERT for t_blood_sugar and the binding of one entity to
 * it. bind delegates to the static bindColumns, which BloodSugarUpdateAdapter also calls, so both
 * statements fill indexes 1 to 20 from the same getters. Because of that sharing, the column lists
 * of both statements must keep the same order as bindColumns.
 */
package app.bloodsugar.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.BloodSugarEntity;

/**
 * Insert statement of t_blood_sugar, as Room's code generator writes it; id 0 lets SQLite assign
 * the key.
 */
final class BloodSugarInsertionAdapter extends EntityInsertionAdapter<BloodSugarEntity> {
    BloodSugarInsertionAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT makes an explicit nonzero id that already exists fail the statement and throw.
        // The 20 placeholders match indexes 1 to 20 in bindColumns.
        return "INSERT OR ABORT INTO `t_blood_sugar` (`id`,`dataNo`,`voltage`,`runtime`,`current`,`temperature`,`showGlucose`,`cgmGlucose`,`adjGlucose`,`alignId`,`monitorTime`,`mac`,`uploadState`,`userId`,`softVersion`,`origin`,`dataType`,`dataTag`,`deviceId`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final BloodSugarEntity value) {
        bindColumns(stmt, value);
    }

    /** Binds the 20 columns in table order, at indexes 1 to 20; the update adapter shares it. */
    static void bindColumns(final SupportSQLiteStatement stmt, final BloodSugarEntity value) {
        // Getter n binds index n, so moving or dropping a line here shifts values into other
        // columns in both the insert and the update.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDataNo());
        stmt.bindLong(3, value.getVoltage());
        stmt.bindLong(4, value.getRuntime());
        stmt.bindLong(5, value.getCurrent());
        stmt.bindDouble(6, value.getTemperature());
        stmt.bindDouble(7, value.getShowGlucose());
        stmt.bindDouble(8, value.getCgmGlucose());
        stmt.bindDouble(9, value.getAdjGlucose());
        stmt.bindLong(10, value.getAlignId());
        stmt.bindLong(11, value.getMonitorTime());
        stmt.bindString(12, value.getMac());
        stmt.bindLong(13, value.getUploadState());
        stmt.bindString(14, value.getUserId());
        stmt.bindString(15, value.getSoftVersion());
        stmt.bindBlob(16, value.getOrigin());
        stmt.bindLong(17, value.getDataType());
        stmt.bindString(18, value.getDataTag());
        stmt.bindLong(19, value.getStatus());
        stmt.bindLong(20, value.getTimestamp());
    }
}

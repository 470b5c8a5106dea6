/*
 * Stores and reads blood sugar readings in the t_blood_sugar table through Room, implementing the
 * BloodSugarDao contract. Writes go through three adapter objects built over one shared database,
 * and each write call runs in its own transaction that commits only when the adapter returns
 * without throwing. Reads build a SQL string, bind arguments by 1-based position into a pooled
 * RoomSQLiteQuery, run it on the same database, and turn each cursor row into a BloodSugarEntity
 * by reading twenty columns by name. Every read closes its cursor and hands the statement back to
 * the pool in a finally block. No state is kept between calls beyond the database and adapters
 * fixed at construction.
 */
package app.bloodsugar.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.database.entity.BloodSugarEntity;
import com.brisarel.tag.watch.database.db.BloodSugarDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Its fields are final and set once in the constructor, so the object holds no per-call state and
 * every method reads or writes through __db. Single-row lookups return null when nothing matches.
 * List lookups return a new ArrayList in every case, which is empty rather than null when no row
 * matches.
 */
public final class BloodSugarDaoImpl implements BloodSugarDao {
    /**
     * The database every query and transaction runs on. It is typed as RoomDatabase, but the
     * constructor assigns the app's BloodSugarDataBase to it, so that class must be a RoomDatabase
     * subclass.
     */
    public final RoomDatabase __db;

    /**
     * Writes new rows for insertAll. Its list of ids is passed back unchanged to the caller, so
     * what those ids mean is decided entirely by this adapter.
     */
    public final BloodSugarInsertionAdapter __insertionAdapterOfBloodSugarEntity;

    /**
     * Shared by update and updateAll. update passes one entity to handle, and updateAll passes the
     * whole list to handleMultiple.
     */
    public final BloodSugarUpdateAdapter __updateAdapterOfBloodSugarEntity;

    /**
     * Shared by deleteOne and deleteAll, which each return the adapter's count as it is.
     */
    public final BloodSugarDeleteAdapter __deletionAdapterOfBloodSugarEntity;

    /**
     * Builds the write adapters over the same database that is stored in __db. Binding all of them
     * to one database is what lets the transactions opened in the write methods cover the
     * adapters' statements.
     */
    public BloodSugarDaoImpl(final BloodSugarDataBase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBloodSugarEntity = new BloodSugarInsertionAdapter(__db);
        this.__updateAdapterOfBloodSugarEntity = new BloodSugarUpdateAdapter(__db);
        this.__deletionAdapterOfBloodSugarEntity = new BloodSugarDeleteAdapter(__db);
        new BloodSugarUpsertAdapter(__db);
    }

    /**
     * Inserts the given entities in one transaction and returns what the insertion adapter reports
     * for them. An empty varargs array still runs the adapter inside a begin and commit pair, and
     * its result is returned. If the adapter throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back, so the batch is stored either fully or not at all.
     */
    @Override
    public List<Long> insertAll(final BloodSugarEntity... moodSugarEntities) {
        // Checked before beginTransaction, so a call made while a suspending transaction is active
        // is rejected before any transaction is opened here.
        __db.assertNotSuspendingTransaction();
        // Opens the transaction that endTransaction in the finally block always closes. Begin and
        // end must stay paired, or later work on the database would run inside a transaction that
        // was never ended.
        __db.beginTransaction();
        try {
            // The result is held in a local so the commit mark can be set before returning.
            // Returning straight from the adapter call would skip setTransactionSuccessful, and
            // the finally block would then roll the insert back.
            final List<Long> _result = __insertionAdapterOfBloodSugarEntity.insertAndReturnIdsList(moodSugarEntities);
            // Marks the transaction for commit and is reached only if the adapter did not throw.
            // Any exception jumps past this line, and endTransaction then rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both the return path and the exception path. It commits when the transaction
            // was marked successful above and rolls back otherwise.
            __db.endTransaction();
        }
    }

    /**
     * Deletes one entity in its own transaction and returns the deletion adapter's value for it.
     * _total starts at 0 and is increased once, so the result equals what handle returns. If
     * handle throws, nothing is returned and the delete is rolled back.
     */
    @Override
    public int deleteOne(final BloodSugarEntity moodSugarEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // Only one handle call is made, so adding to a zero start yields exactly the adapter's
            // return value. A second call added here would sum both results.
            _total   += __deletionAdapterOfBloodSugarEntity.handle(moodSugarEntity);
            __db.setTransactionSuccessful();
            // Returning inside try still runs the finally block, so the commit happens after the
            // count is computed but before the caller receives it.
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Applies the adapter's multi-row update to the whole list under a single transaction. Either
     * every entity update is committed, or, if any part throws, none are. Unlike update, nothing
     * is returned to the caller.
     */
    @Override
    public void updateAll(final List<BloodSugarEntity> moodSugarEntityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The list is handed over as one batch. An empty list still opens and commits a
            // transaction, with no change made by this method itself.
            __updateAdapterOfBloodSugarEntity.handleMultiple(moodSugarEntityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Has the same transaction shape as deleteOne but uses the update adapter. There is one handle
     * call on a zero start, the change is committed only if that call returns normally, and its
     * value is returned as it is.
     */
    @Override
    public int update(final BloodSugarEntity moodSugarEntity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // The count comes solely from the update adapter. No query here checks beforehand that
            // the entity's row exists.
            _total += __updateAdapterOfBloodSugarEntity.handle(moodSugarEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes every entity in the list inside one transaction and returns the adapter's total for
     * the batch. An exception from any part of the batch rolls back the whole list.
     */
    @Override
    public int deleteAll(final List<BloodSugarEntity> moodSugarEntityList) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            // There is one handleMultiple call, so _total is that call's value. For an empty list,
            // the result is whatever the adapter reports for no entities.
            _total += __deletionAdapterOfBloodSugarEntity.handleMultiple(moodSugarEntityList);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Looks up a row by both userId and id, so a row with that id but another userId is not
     * returned. Returns a fully mapped entity built from the first matching row, or null when the
     * cursor is empty.
     */
    @Override
    public BloodSugarEntity findById(final int id, final String userId) {
        // The placeholder order is userId first and id second. The bind calls below must follow
        // that order, not the method's parameter order, which lists id first.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND id = ?";
        // Takes a statement sized for two arguments from Room's shared pool. It must be released
        // exactly once, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // The int id is widened to long for binding, and every int keeps the same value as a long.
        _statement.bindLong(_argIndex, id);
        // Checked after binding and before the query runs. A read does not open a transaction of
        // its own here.
        __db.assertNotSuspendingTransaction();
        // Runs the query without a cancellation signal. The returned cursor is owned by this
        // method and must be closed by it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before any row is read. A missing column
            // throws here instead of letting a wrong index read another column's value.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final BloodSugarEntity _result;
            // moveToFirst returns false on an empty cursor, which leads to the null result. If
            // more than one row matched, only the first is mapped.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                // temperature and the three glucose columns are read as doubles, while the other
                // numeric columns are read with getInt or getLong. Changing an entity field's type
                // needs a matching getter change here.
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                // mac, userId, softVersion, origin and dataTag are checked for SQL NULL and kept
                // as Java null. The numeric columns are read with no such check.
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                // origin is read as a byte array. A NULL in the row yields a null reference, not
                // an empty array.
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // Arguments are passed to the entity constructor by position. Neighbouring ints
                // and doubles share types, so swapping two of them would still compile but would
                // put values into the wrong fields.
                _result = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released. Both steps run even when
            // column lookup or mapping throws.
            _cursor.close();
            // Returns the statement to the pool for reuse by later queries. Using _statement after
            // this line would touch an object that another query may already hold.
            _statement.release();
        }
    }

    /**
     * Returns at most pageSize rows for one user and one mac whose uploadState is 0 and whose
     * dataType is anything but 0. There is no ORDER BY, so which rows fill a page is up to SQLite.
     * There is also no offset, so repeated calls draw from the same pending set until those rows'
     * uploadState stops being 0.
     */
    @Override
    public ArrayList<BloodSugarEntity> findNotUploaded(final int pageSize, final String userId,
                                                       final String mac) {
        // The three placeholders are, in order, userId, mac and the LIMIT. For example, userId
        // "u1", mac "A" and pageSize 50 select up to 50 pending rows of u1 with mac A.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND mac = ? AND uploadState = 0 AND dataType != 0 LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // A null mac binds SQL NULL. Since mac = NULL is never true in SQL, the query then returns
        // an empty list rather than rows that have no mac.
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex = 3;
        // pageSize becomes the LIMIT. In SQLite, a LIMIT of 0 returns no rows and a negative LIMIT
        // removes the cap.
        _statement.bindLong(_argIndex, pageSize);
        __db.assertNotSuspendingTransaction();
        // Everything that reads the cursor sits inside the try that follows. An exception from a
        // column lookup therefore still reaches the cleanup in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // The list is sized from getCount, so it does not grow while rows are added. An empty
            // cursor gives an empty list, not null.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row once, in
            // cursor order.
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // Each row becomes a new entity. The column indexes found once above serve every
                // row.
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs after the list is built or after any exception, so this method never leaves its
            // cursor open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one user's rows of a given dataType whose monitorTime lies in the inclusive range,
     * oldest first. The method takes startTime before userId, but binding follows the SQL
     * placeholders. For startTime 1000 and endTime 2000, rows at 1000, 1500 and 2000 all match, in
     * that order.
     */
    @Override
    public ArrayList<BloodSugarEntity> findMachineDataInTimeRange(final long startTime,
                                                                  final String userId, final long endTime, final int dataType) {
        // BETWEEN includes both ends, and if startTime is greater than endTime no row can match,
        // so the list comes back empty. Unlike findByMacInTimeRange, mac is not part of the
        // filter, so rows with every mac of the user are included.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND dataType = ? AND monitorTime BETWEEN ? AND ? ORDER BY monitorTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // dataType fills the second placeholder, ahead of the two times, matching the AND clauses
        // from left to right.
        _statement.bindLong(_argIndex, dataType);
        _argIndex = 3;
        // startTime and endTime go to placeholders 3 and 4. Swapping them would turn any real
        // range into an empty one.
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 4;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // SQLite does the ORDER BY, so rows arrive already sorted by monitorTime and are
            // appended in that order with no further sorting here.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            // Uses the same row mapping as the other list readers. Each pass reads all twenty
            // columns at the indexes found before the loop.
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the single most recent row for one user and dataType that lies strictly before
     * monitorTime, or null if none exists. With readings at 100, 200 and 300 and monitorTime 300,
     * the row at 200 is returned, because the strict comparison excludes 300.
     */
    @Override
    public BloodSugarEntity findLatestBefore(final int dataType, final long monitorTime,
                                             final String userId) {
        // DESC ordering plus LIMIT 1 leaves just the nearest earlier reading. When several rows
        // tie on monitorTime, SQLite chooses which one is returned.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND dataType = ? AND monitorTime < ? ORDER BY monitorTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dataType);
        _argIndex = 3;
        // monitorTime is the upper bound of a strict comparison. Passing the time of an existing
        // reading never returns that reading itself.
        _statement.bindLong(_argIndex, monitorTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final BloodSugarEntity _result;
            // With LIMIT 1 the cursor holds zero or one row, so moveToFirst alone decides between
            // a mapped entity and null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
            } else {
                // Null here means the user has no earlier reading of that dataType. No default
                // entity is built, so callers must handle the null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a user's rows for one mac whose dataNo falls in the inclusive range and whose
     * dataType is 1. For dataNoStart 5 and dataNoEnd 8, rows with dataNo 5, 6, 7 and 8 are
     * returned. Their order is not fixed, because the SQL has no ORDER BY.
     */
    @Override
    public ArrayList<BloodSugarEntity> findByDataNoRange(final String userId,
                                                         final String mac, final int dataNoStart, final int dataNoEnd) {
        // The SQL has five placeholders although the method has four parameters. The fifth,
        // dataType, is fixed by the binding below rather than passed in.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND mac = ? AND dataNo BETWEEN ? AND ? AND dataType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // As in findNotUploaded, a null mac binds NULL, the equality test then matches no row, and
        // the list comes back empty.
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, dataNoStart);
        _argIndex = 4;
        _statement.bindLong(_argIndex, dataNoEnd);
        _argIndex = 5;
        // The literal 1 is bound as the dataType filter. Reading rows of any other dataType needs
        // a different query, not a different argument.
        _statement.bindLong(_argIndex, 1);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // If dataNoStart exceeds dataNoEnd, BETWEEN matches nothing and this list stays empty.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like findMachineDataInTimeRange but is also narrowed to one mac. It returns a user's
     * rows of a given dataType with that mac and a monitorTime in the inclusive range, oldest
     * first.
     */
    @Override
    public ArrayList<BloodSugarEntity> findByMacInTimeRange(final String userId,
                                                            final String mac, final long startTime, final long endTime, final int dataType) {
        // The placeholder order is userId, mac, dataType, startTime and endTime, which matches the
        // method's parameter order, so each bind index follows the signature.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND mac = ? AND dataType = ? AND monitorTime BETWEEN ? AND ? ORDER BY monitorTime ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // A null mac binds NULL. Since equality with NULL is never true, the result is empty; the
        // mac filter is not skipped.
        if (mac == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, mac);
        }
        _argIndex = 3;
        // dataType is bound at index 3, between mac and the time range, in the order the SQL text
        // lists them.
        _statement.bindLong(_argIndex, dataType);
        _argIndex = 4;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 5;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // Rows arrive sorted by monitorTime in ascending order. Rows with equal times keep
            // whatever relative order SQLite returns.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of one user with the given dataNo and dataType, across all mac values. A
     * list is returned because nothing in the query limits the match to a single row.
     */
    @Override
    public ArrayList<BloodSugarEntity> findByDataNoAndType(final String userId,
                                                           final int dataNo, final int dataType) {
        // The three placeholders are userId, dataNo and dataType, bound in that order below. The
        // double space in the SQL has no effect.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE userId = ? AND dataNo = ? AND  dataType = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, dataNo);
        _argIndex = 3;
        _statement.bindLong(_argIndex, dataType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // An empty list here means the user has no row with that dataNo and dataType.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows, for every user, whose createTime is strictly earlier than the given time.
     * For time 5000, a row created at 4999 is included and one created at 5000 is not. No ordering
     * is applied.
     */
    @Override
    public ArrayList<BloodSugarEntity> findCreatedBefore(final long time) {
        // The only filter is createTime, so rows of every user and mac come back, and the whole
        // matching set is loaded into memory at once.
        final String _sql = "SELECT * FROM t_blood_sugar WHERE createTime < ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The single placeholder takes the cutoff. It is compared with createTime, not
        // monitorTime, so a reading's measurement time plays no part here.
        _statement.bindLong(_argIndex, time);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // The list is presized from the cursor count, which for a late cutoff can be the whole
            // table.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the monitorTime values of one user's rows inside the inclusive range, across
     * all dataType and mac values, without building entities. With rows at 10, 20 and 30 and a
     * range of 15 to 30, the result holds 20 and 30. Their order is whatever SQLite returns, since
     * no ORDER BY is given.
     */
    @Override
    public ArrayList<Long> findMonitorTimesInRange(final long startTime, final long endTime, final String userId) {
        // Selecting a single column keeps the cursor narrow. Duplicate times are not removed, so
        // two rows with the same monitorTime give two equal entries.
        final String _sql = "SELECT monitorTime FROM t_blood_sugar WHERE userId = ? AND monitorTime BETWEEN ? AND ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // userId comes first in the SQL even though it is the last parameter. The two times follow
        // at indexes 2 and 3.
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list holds boxed Long values and is sized from the row count.
            final ArrayList<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _item;
                // Column 0 is monitorTime only because it is the sole selected column. Adding a
                // column before it in the SELECT would change what index 0 reads.
                _item = _cursor.getLong(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every row of the table, for all users, with the newest monitorTime first, each fully
     * mapped into an entity.
     */
    @Override
    public ArrayList<BloodSugarEntity> getAll() {
        // DESC puts the largest monitorTime first. Rows with equal times come in an order SQLite
        // chooses.
        final String _sql = "SELECT * FROM t_blood_sugar ORDER BY monitorTime DESC";
        // The statement is acquired with zero arguments because the SQL has no placeholders, so no
        // binding step follows.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfDataNo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataNo");
            final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
            final int _cursorIndexOfRuntime = CursorUtil.getColumnIndexOrThrow(_cursor, "runtime");
            final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
            final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
            final int _cursorIndexOfShowGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlucose");
            final int _cursorIndexOfCgmGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "cgmGlucose");
            final int _cursorIndexOfAdjGlucose = CursorUtil.getColumnIndexOrThrow(_cursor, "adjGlucose");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfMonitorTime = CursorUtil.getColumnIndexOrThrow(_cursor, "monitorTime");
            final int _cursorIndexOfMac = CursorUtil.getColumnIndexOrThrow(_cursor, "mac");
            final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfSoftVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "softVersion");
            final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
            final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
            final int _cursorIndexOfDataTag = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTag");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            // The list size equals the table's row count at query time. Nothing bounds it, so
            // memory use grows with the table.
            final ArrayList<BloodSugarEntity> _result = new ArrayList<BloodSugarEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BloodSugarEntity _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpDataNo;
                _tmpDataNo = _cursor.getInt(_cursorIndexOfDataNo);
                final int _tmpVoltage;
                _tmpVoltage = _cursor.getInt(_cursorIndexOfVoltage);
                final int _tmpRunTime;
                _tmpRunTime = _cursor.getInt(_cursorIndexOfRuntime);
                final int _tmpCurrent;
                _tmpCurrent = _cursor.getInt(_cursorIndexOfCurrent);
                final double _tmpTemperature;
                _tmpTemperature = _cursor.getDouble(_cursorIndexOfTemperature);
                final double _tmpShowGlucose;
                _tmpShowGlucose = _cursor.getDouble(_cursorIndexOfShowGlucose);
                final double _tmpCgmGlucose;
                _tmpCgmGlucose = _cursor.getDouble(_cursorIndexOfCgmGlucose);
                final double _tmpAdjGlucose;
                _tmpAdjGlucose = _cursor.getDouble(_cursorIndexOfAdjGlucose);
                final int _tmpAlignId;
                _tmpAlignId = _cursor.getInt(_cursorIndexOfAlignId);
                final long _tmpMonitorTime;
                _tmpMonitorTime = _cursor.getLong(_cursorIndexOfMonitorTime);
                final String _tmpMac;
                if (_cursor.isNull(_cursorIndexOfMac)) {
                    _tmpMac = null;
                } else {
                    _tmpMac = _cursor.getString(_cursorIndexOfMac);
                }
                final int _tmpUploadState;
                _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpSoftVersion;
                if (_cursor.isNull(_cursorIndexOfSoftVersion)) {
                    _tmpSoftVersion = null;
                } else {
                    _tmpSoftVersion = _cursor.getString(_cursorIndexOfSoftVersion);
                }
                final byte[] _tmpOrigin;
                if (_cursor.isNull(_cursorIndexOfOrigin)) {
                    _tmpOrigin = null;
                } else {
                    _tmpOrigin = _cursor.getBlob(_cursorIndexOfOrigin);
                }
                final int _tmpDataType;
                _tmpDataType = _cursor.getInt(_cursorIndexOfDataType);
                final String _tmpDataTag;
                if (_cursor.isNull(_cursorIndexOfDataTag)) {
                    _tmpDataTag = null;
                } else {
                    _tmpDataTag = _cursor.getString(_cursorIndexOfDataTag);
                }
                final int _tmpDeviceId;
                _tmpDeviceId = _cursor.getInt(_cursorIndexOfDeviceId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                // The entity receives the column values as read. No conversion or validation
                // happens between the cursor and the constructor.
                _item = new BloodSugarEntity(_tmpId,_tmpDataNo,_tmpVoltage,_tmpRunTime,_tmpCurrent,_tmpTemperature,_tmpShowGlucose,_tmpCgmGlucose,_tmpAdjGlucose,_tmpAlignId,_tmpMonitorTime,_tmpMac,_tmpUploadState,_tmpUserId,_tmpSoftVersion,_tmpOrigin,_tmpDataType,_tmpDataTag,_tmpDeviceId,_tmpCreateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The returned list stays usable after the cursor closes here, because every field was
            // read out of the cursor before this point.
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Runs the t_align SQL behind AlignDao against one RoomDatabase. Inserts go through a single
 * insertion adapter inside a transaction and return the new row ids. The two reads bind a
 * RoomSQLiteQuery and pass it to query, which maps every cursor row to an AlignEntity. The two
 * deletes bind a SharedSQLiteStatement that the constructor builds once, then hand it to
 * executeDelete, which runs it in a transaction and returns it for reuse.
 */
package app.bloodsugar.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.entity.AlignEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style DAO for the t_align table, written by hand in the shape of Room's generated code.
 */
public final class AlignDao_Impl implements AlignDao {
    /**
     * Every adapter, statement and transaction in this class runs against this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AlignEntity> __insertionAdapterOfAlignEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByDeviceMac;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AlignDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlignEntity = new EntityInsertionAdapter<AlignEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid; a
                // nonzero id is inserted as given, and OR ABORT makes a clash with an existing row
                // fail the statement and throw.
                return "INSERT OR ABORT INTO `t_align` (`id`,`alignId`,`alignTime`,`alignMethod`,`alignCoefficient`,`deviceMac`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final AlignEntity value) {
                // Indexes 1 to 6 follow the column list in createQuery, so reordering either one
                // moves values into the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getAlignId());
                stmt.bindLong(3, value.getAlignTime());
                stmt.bindString(4, value.getAlignMethod());
                stmt.bindString(5, value.getAlignCoefficient());
                stmt.bindString(6, value.getDeviceMac());
            }
        };
        // The statement is compiled once and reused: acquire hands it out and executeDelete gives
        // it back with release.
        this.__preparedStmtOfDeleteByDeviceMac = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_align WHERE deviceMac = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_align";
            }
        };
    }

    @Override
    public List<Long> insertAll(final ArrayList<AlignEntity> list) {
        __db.assertNotSuspendingTransaction();
        // All rows go in one transaction. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row, so the list is stored whole or not at
        // all.
        __db.beginTransaction();
        try {
            // Ids come back in the order of the list; an empty list yields an empty id list.
            final List<Long> _result = __insertionAdapterOfAlignEntity.insertAndReturnIdsList(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<AlignEntity> queryAligns(final int alignId, final long alignTime, final String deviceMac) {
        // Returns every row that matches all three values, in the order SQLite yields them.
        final String _sql = "SELECT * FROM t_align WHERE alignId = ? AND alignTime = ? AND deviceMac = ?";
        // The argument count 3 matches the three placeholders; query releases the statement in its
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, alignId);
        _statement.bindLong(2, alignTime);
        _statement.bindString(3, deviceMac);
        return query(_statement);
    }

    @Override
    public AlignEntity queryAlign(final long monitorTime, final String deviceMac) {
        // Example: with calibrations at times 100 and 200 for one MAC, monitorTime 150 returns the
        // one at 100 and monitorTime 250 returns the one at 200. For monitorTime 50 no row passes
        // alignTime <= ?, and the method returns null.
        final String _sql = "SELECT * FROM t_align WHERE deviceMac = ? AND alignTime <= ? ORDER BY alignTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Binding follows the placeholders in the SQL, not the parameter order: index 1 is the MAC
        // and index 2 the time.
        _statement.bindString(1, deviceMac);
        _statement.bindLong(2, monitorTime);
        final List<AlignEntity> _result = query(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public int deleteByDeviceMac(final String deviceMac) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDeviceMac.acquire();
        _stmt.bindString(1, deviceMac);
        // Returns the number of rows removed, which is 0 when the MAC has none.
        return executeDelete(__preparedStmtOfDeleteByDeviceMac, _stmt);
    }

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        return executeDelete(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
    }

    /**
     * Runs an already bound shared statement in its own transaction and returns the affected row
     * count. release sits in finally after endTransaction, so the statement goes back to its
     * SharedSQLiteStatement even when execution throws, and the next acquire can reuse it.
     */
    private int executeDelete(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            shared.release(_stmt);
        }
    }

    /**
     * Shared reader for both queries. Column indexes are looked up by name once, before the loop,
     * and getColumnIndexOrThrow throws if a column is absent. The cursor is closed and the query
     * released in finally, including when mapping throws.
     */
    private List<AlignEntity> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        // false requests the cursor as SQLite returns it rather than a copy, and null means there
        // is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAlignId = CursorUtil.getColumnIndexOrThrow(_cursor, "alignId");
            final int _cursorIndexOfAlignTime = CursorUtil.getColumnIndexOrThrow(_cursor, "alignTime");
            final int _cursorIndexOfAlignMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "alignMethod");
            final int _cursorIndexOfAlignCoefficient = CursorUtil.getColumnIndexOrThrow(_cursor, "alignCoefficient");
            final int _cursorIndexOfDeviceMac = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceMac");
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            final List<AlignEntity> _result = new ArrayList<AlignEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The arguments follow the AlignEntity constructor's order: id and alignId are
                // read as int, alignTime as long, and the remaining three as strings.
                _result.add(new AlignEntity(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfAlignId),
                        _cursor.getLong(_cursorIndexOfAlignTime), _cursor.getString(_cursorIndexOfAlignMethod),
                        _cursor.getString(_cursorIndexOfAlignCoefficient), _cursor.getString(_cursorIndexOfDeviceMac)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

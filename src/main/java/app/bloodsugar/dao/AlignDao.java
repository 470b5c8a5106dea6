package app.bloodsugar.dao;

import androidx.room.Dao;

import app.database.entity.AlignEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the t_align table (calibration records). The SQL is in the hand-written AlignDao_Impl.
 */
@Dao
public interface AlignDao {
    List<Long> insertAll(ArrayList<AlignEntity> list);

    List<AlignEntity> queryAligns(int alignId, long alignTime, String deviceMac);

    /** The calibration in force at monitorTime: the latest one made at or before it. */
    AlignEntity queryAlign(long monitorTime, String deviceMac);

    int deleteByDeviceMac(String deviceMac);

    int deleteAll();
}

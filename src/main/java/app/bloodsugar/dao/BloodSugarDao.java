/*
 * Declares the t_blood_sugar operations that the rest of the program calls: a varargs insert that
 * returns a list of ids, deletes and updates that take entities, a batch update with no result,
 * and finders. The finders return one entity or an ArrayList, filtered by combinations of user id,
 * MAC, time bounds, data number and data type. Only the signatures are here; every query's SQL is
 * in the implementing class.
 */
package app.bloodsugar.dao;

import androidx.room.Dao;

import app.database.entity.BloodSugarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the t_blood_sugar table. No annotation processor runs in this build: the SQL of each
 * method is in the hand-written BloodSugarDaoImpl.
 */
@Dao
public interface BloodSugarDao {
    List<Long> insertAll(BloodSugarEntity... entities);

    int deleteOne(BloodSugarEntity entity);

    int deleteAll(List<BloodSugarEntity> entityList);

    int update(BloodSugarEntity entity);

    void updateAll(List<BloodSugarEntity> entityList);

    BloodSugarEntity findById(int id, String userId);

    ArrayList<BloodSugarEntity> findNotUploaded(int pageSize, String userId, String mac);

    ArrayList<BloodSugarEntity> findMachineDataInTimeRange(long startTime, String userId, long endTime, int dataType);

    BloodSugarEntity findLatestBefore(int dataType, long monitorTime, String userId);

    ArrayList<BloodSugarEntity> findByDataNoRange(String userId, String mac, int dataNoStart, int dataNoEnd);

    ArrayList<BloodSugarEntity> findByMacInTimeRange(String userId, String mac, long startTime, long endTime, int dataType);

    ArrayList<BloodSugarEntity> findByDataNoAndType(String userId, int dataNo, int dataType);

    ArrayList<BloodSugarEntity> findCreatedBefore(long time);

    ArrayList<Long> findMonitorTimesInRange(long startTime, long endTime, String userId);

    ArrayList<BloodSugarEntity> getAll();
}

/*
 * Replaces BloodSugarDBManager.a(List), which marks a batch of entities as uploaded. For each
 * non-null entity it sets an integer upload field to 1 and passes the entity to a DAO update
 * method found by reflection. A missing DAO, update method or field is logged and skipped rather
 * than thrown. Errors are caught per entity, so one bad entity doesn't stop the rest.
 */
package patches

import android.util.Log
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.mirimex.MethodArg
import com.mirimex.PatchClass
import com.mirimex.PatchMethod
import com.mirimex.ReplaceMethod
import kotlin.jvm.JvmStatic

@PatchClass(clazz = BloodSugarDBManager::class)
object BrisarelUploadStateSafePatch {
    private const val TAG = "BrisarelUploadSafePatch"

    @JvmStatic
    @ReplaceMethod
    @PatchMethod(args = [List::class], name = "a")
    fun safeMarkUploaded(@MethodArg(index = 0) entityList: List<Any?>?) {
        // A null list is treated as empty and returns at once.
        val entities = entityList ?: emptyList<Any?>()
        if (entities.isEmpty()) return
        val dao = try {
            // invoke(null) works only if getDao is static. Any reflection failure becomes null.
            BloodSugarDBManager::class.java.getMethod("getDao").invoke(null)
        } catch (_: Throwable) {
            null
        }
        if (dao == null) {
            Log.w(TAG, "bsDao unavailable, skip mark uploaded size=${entities.size}")
            return
        }
        // Takes the first public update with one parameter. The parameter type isn't checked.
        val updateMethod = dao.javaClass.methods.firstOrNull { method ->
            method.name == "update" && method.parameterTypes.size == 1
        }
        if (updateMethod == null) {
            Log.w(TAG, "bsDao update method missing, skip mark uploaded size=${entities.size}")
            return
        }
        // Allows invoking a public method declared on a class that isn't itself public.
        updateMethod.isAccessible = true
        entities.forEach { entity ->
            if (entity == null) return@forEach
            try {
                // Candidate names are tried in order, and the value written is 1.
                val updated = setIntField(entity, 1, arrayOf("f2571m", "m", "uploadState"))
                if (!updated) {
                    Log.w(TAG, "uploadState field missing on ${entity.javaClass.name}")
                    return@forEach
                }
                // The update runs only after the field was set.
                updateMethod.invoke(dao, entity)
            } catch (error: Throwable) {
                Log.w(TAG, "mark uploaded failed entity=${entity.javaClass.name}", error)
            }
        }
    }

    // Sets the first field found by one of the candidate names, public first, then declared.
    private fun setIntField(target: Any, value: Int, names: Array<String>): Boolean {
        names.forEach { name ->
            runCatching {
                // getField finds public fields, including inherited ones. getDeclaredField finds
                // fields of any visibility but only on the entity's own class.
                val field = runCatching { target.javaClass.getField(name) }
                    .getOrElse { target.javaClass.getDeclaredField(name) }
                field.isAccessible = true
                field.setInt(target, value)
                // Returns from setIntField on the first success. A missing field or wrong type
                // throws, the outer runCatching swallows it, and the next name is tried.
                return true
            }
        }
        return false
    }
}

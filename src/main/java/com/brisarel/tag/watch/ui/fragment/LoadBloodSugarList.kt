/*
 * Suspends to fetch the glucose entries the database manager returns for display.
 */
package com.brisarel.tag.watch.ui.fragment

import app.database.entity.BloodSugarEntity
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager

suspend fun loadBloodSugarList(): List<BloodSugarEntity> {
    return BloodSugarDBManager.getShowPointData()
}

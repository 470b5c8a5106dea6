/*
 * Supplies BaseActivity with an ActivityDebugDatabaseBinding inflated from this activity's
 * layoutInflater through createBinding.
 */
package com.brisarel.tag.watch.ui.debug

import com.brisarel.tag.watch.databinding.ActivityDebugDatabaseBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class DatabaseActivity : BaseActivity<ActivityDebugDatabaseBinding>() {
    override fun createBinding(): ActivityDebugDatabaseBinding {
        return ActivityDebugDatabaseBinding.inflate(layoutInflater)
    }
}

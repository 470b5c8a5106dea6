package com.brisarel.tag.watch.ui.debug

import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.databinding.ActivityDebugDatabaseBinding
import com.brisarel.tag.watch.ui.base.BaseActivity

class DatabaseActivity : BaseActivity() {
    /**
     * Returns the binding inflated from the debug database layout for this screen.
     */
    override fun createBinding(): ViewBinding {
        return ActivityDebugDatabaseBinding.inflate(layoutInflater)
    }
}

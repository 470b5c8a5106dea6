/*
 * Shows the user's insulin records in a list and turns a tapped record into a logbook entry.
 * initData fetches the records on an IO coroutine and fills the shared adapter on the main thread.
 * A row tap stores the record in selectedBean and opens InsulinScenarioActivity through
 * scenarioLauncher. The results of the three launchers go to InsulinResultCallback objects tagged
 * 0, 1 and 2, which get this activity. openLogbookResult then opens LogbookResultActivity and
 * closes this screen.
 */
package com.brisarel.tag.watch.ui

import android.annotation.SuppressLint
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.adapter.InsulinAdapter
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.databinding.ActivityInsulinBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InsulinActivity : BaseActivity<ActivityInsulinBinding>() {
    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_RIGHT_ICON
    }

    override fun createBinding(): ActivityInsulinBinding = ActivityInsulinBinding.inflate(layoutInflater)

    override fun initViews() {
        binding.recordList.layoutManager = LinearLayoutManager(this)
        binding.recordList.adapter = insulinAdapter
    }

    companion object {
        const val ACTIVITY_CODE = 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The network query runs off the main thread, and only the adapter update switches to
        // Main. A null or empty result leaves the list as it was.
        lifecycleScope.launch(Dispatchers.IO) {
            val netManager = NetManager.getInstance()
            val list = netManager.queryInsulinRecord()
            list.toString()
            if (!list.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    // Clearing before addAll replaces the rows instead of appending, so a second
                    // load cannot duplicate them.
                    insulinAdapter.insulinList.clear()
                    insulinAdapter.insulinList.addAll(list)
                    insulinAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * These are public and mutable, so objects that are given this activity can read and write
     * them; selectedBean is set on each row tap.
     */
    var selectedBean: InsulinBean? = null
    var inputInfo = 0f
    var insulinName = ""

    // Activity Result Launchers: the number input, the insulin name input and the scenario picker.
    val insulinInputLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InsulinResultCallback(this, 0))
    /**
     * Launchers are created as property initializers because registerForActivityResult must be
     * called before the activity is started.
     */
    val logbookResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InsulinResultCallback(this, 1))
    val scenarioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InsulinResultCallback(this, 2))

    /**
     * A single adapter instance is shared by initViews, initData and initListeners; it is created
     * on first access.
     */
    private val insulinAdapter: InsulinAdapter by lazy {
        InsulinAdapter(this@InsulinActivity)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        insulinAdapter.listener = object : InsulinAdapter.OnInsulinClickListener {
            override fun onInsulinClick(insulinBean: InsulinBean) {
                insulinBean.toString()
                // The scenario result then opens the result screen with this row's name and dose.
                selectedBean = insulinBean
                val intent = Intent(this@InsulinActivity, InsulinScenarioActivity::class.java)
                scenarioLauncher.launch(intent)
            }
        }

        // The add button's confirm click goes to ActivityClickHandler with tag 3, which does not
        // overlap the result-callback tags 0 to 2.
        binding.addButton.setConfirmClick(ActivityClickHandler(this, 3))
    }

    /**
     * The intent carries currentType 2 and the fixed insulinType "O". A blank name such as "  "
     * falls back to the other_insulin string.
     */
    fun openLogbookResult(scenario: Int, name: String, insulinValue: Float) {
        val intent = Intent(this, LogbookResultActivity::class.java).apply {
            putExtra("currentType", 2)
            putExtra("scenario", scenario)
            putExtra("inputInfo", insulinValue)
            putExtra("insulinType", "O")
            putExtra(
                "insulinName",
                name.takeIf { it.isNotBlank() } ?: getString(R.string.other_insulin))
        }
        startActivity(intent)
        // finish removes this list from the back stack, so Back from the result screen skips it.
        finish()
    }
}

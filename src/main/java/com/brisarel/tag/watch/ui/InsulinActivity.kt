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
        (binding as ActivityInsulinBinding).recordList.layoutManager = LinearLayoutManager(this)
        (binding as ActivityInsulinBinding).recordList.adapter = insulinAdapter
    }

    companion object {
        const val ACTIVITY_CODE = 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The record query runs on the IO dispatcher; the adapter is only touched after switching
        // back to Main. An empty result leaves the current list unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val netManager = NetManager.getInstance()
            val list = netManager.queryInsulinRecord()
            list.toString()
            if (list.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    insulinAdapter.updateInsulinList(list)
                }
            }
        }
    }

    private var selectedBean: InsulinBean? = null
    private var inputInfo = 0f
    private var insulinName = ""

    // Activity Result Launchers
    private val insulinInputLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            (result.data?.getFloatExtra(IntentKeys.KEY_INSULIN_VALUE, 0f))?.let { value ->
                val currentType =
                    result.data?.getIntExtra(IntentKeys.KEY_CURRENT_TYPE, InputType.TYPE_OTHER)
                        ?: InputType.TYPE_OTHER
                // A missing type falls back to TYPE_OTHER, which matches no branch, so that result
                // does nothing.
                when (currentType) {
                    // For "other" insulin, the entered amount goes on to the scenario picker
                    // together with the current name.
                    InputType.TYPE_INSULIN_OTHER -> {
                        inputInfo = value
                        val intent = Intent(this, InsulinScenarioActivity::class.java).apply {
                            putExtra(IntentKeys.KEY_INPUT_INFO, inputInfo)
                            putExtra(
                                IntentKeys.KEY_INPUT_NAME, insulinName
                            )
                        }
                        scenarioLauncher.launch(intent)
                    }

                    InputType.TYPE_INSULIN_USE -> {
                        inputInfo = value
                        // This goes straight to the result screen, and that call also finishes
                        // this activity.
                        openLogbookResult(InputType.TYPE_INSULIN_USE, insulinName, value)//动作用药
                    }

                    InputType.TYPE_INSULIN_PRE -> {
                        // This only acts when a row was clicked first. The row's bean takes the
                        // new amount and the PRE scenario, is removed from the adapter's list, and
                        // is then passed to updateInsulinList.
                        selectedBean?.let {
                            it.data = value
                            it.scenario = InputType.TYPE_INSULIN_PRE
                            insulinAdapter.getInsulinList().remove(it)
                            insulinAdapter.updateInsulinList(it)
                        }
                    }
                }
            }

        }
    private val logbookResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        }
    private val scenarioLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        }

    private val insulinAdapter: InsulinAdapter by lazy {
        InsulinAdapter(this@InsulinActivity)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        insulinAdapter.setOnInsulinClickListener(object : InsulinAdapter.OnInsulinClickListener {
            override fun onInsulinClick(insulinBean: InsulinBean) {
                insulinBean.toString()
                // This is kept so that a later TYPE_INSULIN_PRE result updates the same row.
                selectedBean = insulinBean
                val intent = Intent(this@InsulinActivity, InsulinScenarioActivity::class.java)
                scenarioLauncher.launch(intent)
            }
        })

        (binding as ActivityInsulinBinding).addButton.setConfirmClick(ActivityClickHandler(this) {
            // The input screen gets TYPE_INSULIN_OTHER, so its result takes the scenario-picker
            // branch above.
            val intent =
                Intent(this, InputNumberActivity::class.java).putExtra(IntentKeys.KEY_CURRENT_TYPE, InputType.TYPE_INSULIN_OTHER)
            insulinInputLauncher.launch(intent)
        })
    }

    /**
     * The result screen gets type 2 and insulin type "O". A blank name is replaced by the
     * other-insulin string. After finish(), Back from the result screen skips this screen.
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
        finish()
    }
}

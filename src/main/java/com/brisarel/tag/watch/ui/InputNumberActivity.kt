/*
 * Collects one number from the user for a logbook entry, with labels, input limits and validation
 * chosen by the integer "currentType" extra, which defaults to 2. initViews sets the labels and
 * initListeners wires the editor-action, text-watcher and focus listeners. inputFinish is the
 * submit path: it hides the keyboard, then parses, range-checks and routes the value. Type 2
 * returns the number to the caller through setResult, while types 4 and 13 forward it to
 * LogbookResultActivity; type 4 also forwards the "scenario" extra.
 */
package com.brisarel.tag.watch.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.databinding.ActivityInputNumberBinding
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.base.BaseActivity
import com.brisarel.tag.watch.utils.DecimalInputWatcher
import com.brisarel.tag.watch.utils.LoadingDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InputNumberActivity : BaseActivity<ActivityInputNumberBinding>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Both extras are read once, on first access. A missing "currentType" gives 2 and a missing
     * "scenario" gives -1.
     */
    private val currentTypeLazy =
        lazy { intent.getIntExtra("currentType", 2) }

    private val scenarioLazy = lazy {
        intent.getIntExtra("scenario", -1)
    }

    /**
     * Time in milliseconds of the last accepted submit, used by inputFinish to drop repeats; -1
     * lets the first submit through.
     */
    private var lastInputTime = -1L

    private fun getCurrentType(): Int {
        return currentTypeLazy.value
    }

    override fun createBinding(): ActivityInputNumberBinding {
        return ActivityInputNumberBinding.inflate(layoutInflater)
    }

    override fun getTitleText(): String {
        return getString(R.string.logbook)
    }

    override fun getHeaderFlags(): Int {
        return FLAG_LEFT_ICON or FLAG_TITLE
    }

    override fun initViews() {
        val currentType = getCurrentType()

        binding.inputLayout.visibility = View.VISIBLE

        // Type 4 has no branch here and takes the else labels, which read the display unit from
        // UserManager after clearCache().
        when (currentType) {
            2 -> {
                binding.secondText.text = "U"
                binding.firstText.text = getString(R.string.u_str)
            }

            13 -> {
                binding.secondText.text = getString(R.string.g_str)
                binding.firstText.text = getString(R.string.tvCarbohydrate)
            }

            else -> {
                binding.secondText.text =
                    UserManager.INSTANCE.clearCache().getUnitDisplayName()
                binding.firstText.text = getString(R.string.mg_str)
            }

        }
    }

    override fun initListeners() {
        // 设置输入完成监听器
        binding.etInput.setOnEditorActionListener(InputFinishListener(this))

        // 根据输入类型设置不同的输入限制
        val (maxIntegerDigits, maxDecimalPlaces) = when {
            // Types 2 and 4 allow 2 integer digits and 1 decimal when allowed is true, otherwise 3
            // integer digits and no decimals; every other type allows 3 integer digits and 2
            // decimals, e.g. 123.45.
            getCurrentType() == 4 || getCurrentType() == 2 -> {
                if (allowed) Pair(2, 1)
                else Pair(3, 0)
            }
            else -> Pair(3, 2)
        }

        binding.etInput.addTextChangedListener(
            DecimalInputWatcher(
                binding.etInput,
                maxIntegerDigits,
                maxDecimalPlaces
            )
        )

        // 聚焦弹出键盘
        binding.etInput.onFocusChangeListener = FocusShowKeyboardListener(this)
    }

    /**
     * Runs on the main dispatcher because it touches views, starts activities and finishes this
     * one.
     */
    fun inputFinish() {
        lifecycleScope.launch(Dispatchers.Main) {
            val currentTime = System.currentTimeMillis()
            // Submits less than 1500 ms apart are dropped, e.g. a second tap 1000 ms after the
            // first. The time is saved before the empty check, so an empty submit also starts the
            // window.
            if (currentTime - lastInputTime < 1500) {
                return@launch
            }
            lastInputTime = currentTime

            // 隐藏键盘
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                binding.etInput.windowToken,
                DEFAULT_CODE
            )

            binding.etInput.text.toString().trim().run {
                if (isEmpty()) {
                    return@launch
                }
                // Text that does not parse becomes 0, which fails the ranges of types 4 and 13 but
                // is returned as-is for type 2. Types other than 2, 4 and 13 end here with only
                // the keyboard hidden.
                val inputInfo = toFloatOrNull() ?: 0.0f

                when (getCurrentType()) {
                    4 -> {
                        val isMmolUnit = allowed
                        // When allowed is true the mmol/l range applies, per the range comments.
                        // Bounds are inclusive, so 33.3 passes and 33.4 does not.
                        val range = if (isMmolUnit) {
                            0.6..33.3  // mmol/l
                        } else {
                            10.0..600.0  // mg/dl
                        }

                        if (inputInfo.toDouble() !in range) {
                            val messageRes = if (isMmolUnit) {
                                R.string.logRangeBigUnit
                            } else {
                                R.string.logRange
                            }
                            LoadingDialogHelper.showLoadingDialog(
                                this@InputNumberActivity,
                                getString(messageRes),
                                false,
                                3000L
                            )
                            // 清空输入框并恢复hint
                            binding.etInput.text.clear()
                            binding.etInput.hint = "--"
                            return@launch
                        }

                        // mg/dl 单位需换算为 mmol/l
                        val finalInputInfo = if (isMmolUnit) {
                            inputInfo
                        } else {
                            // For example, 180 mg/dl gives 180 / 18 = 10.0, so
                            // LogbookResultActivity gets the value in mmol/l in both branches.
                            inputInfo / 18.0f
                        }

                        val intent =
                            Intent(this@InputNumberActivity, LogbookResultActivity::class.java).apply {
                                putExtra("currentType", getCurrentType())
                                putExtra("scenario", scenarioLazy.value)
                                putExtra("inputInfo", finalInputInfo)
                            }
                        startActivity(intent)
                    }

                    13 -> {
                        // Accepts 0.01 to 200 inclusive, and shows the logRange message when the
                        // value is outside that range.
                        if (inputInfo.toDouble() !in 0.01..200.0) {
                            LoadingDialogHelper.showLoadingDialog(
                                this@InputNumberActivity,
                                getString(R.string.logRange),
                                false,
                                3000L
                            )
                            // 清空输入框并恢复hint
                            binding.etInput.text.clear()
                            binding.etInput.hint = "--"
                            return@launch
                        }

                        val intent =
                            Intent(this@InputNumberActivity, LogbookResultActivity::class.java).apply {
                                putExtra("currentType", getCurrentType())
                                // The value is sent multiplied by 1000, e.g. 12.5 becomes 12500.0.
                                // No scenario extra is added for this type.
                                putExtra("inputInfo", inputInfo * 1000)
                            }
                        startActivity(intent)
                    }

                    2 -> {
                        val intent = Intent().apply {
                            putExtra("InputNumber", inputInfo)
                        }
                        // Type 2 checks no range; it hands the float back under "InputNumber" and
                        // closes this screen.
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }
}

/*
 * Shows the wearer's glucose history as a line chart on a watch screen, with banners for Bluetooth
 * or network being off and one of three panels for the normal, not-worn and warm-up states.
 * onResume picks the panel from the user and device managers, refreshes device and threshold data
 * from the network, sets the data-connection icon and then calls fillPageData. fillPageData sets
 * the time labels and the axis window, loads the target range and readings, and hands the
 * segmented entries from loadChartData to updateUi2. maxGlucose, glucoseLow and glucoseHigh are
 * shared by the loading and styling methods, so they must be set before data sets are built.
 */
package com.brisarel.tag.watch.ui.fragment

import com.brisarel.tag.watch.BuildConfig
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import bluetooth.BluetoothHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.cgm.manager.DeviceManager
import com.brisarel.tag.watch.database.manager.BloodSugarDBManager
import com.brisarel.tag.watch.databinding.FragmentFirstBinding
import com.brisarel.tag.watch.manager.NetManager
import com.brisarel.tag.watch.manager.UserManager
import com.brisarel.tag.watch.ui.BleOrWifiCloseActivity
import com.brisarel.tag.watch.ui.MyAlertActivity
import com.brisarel.tag.watch.ui.UnBingHintActivity
import com.brisarel.tag.watch.ui.base.BaseFragment
import com.brisarel.tag.watch.ui.login.LoginARCActivity
import com.brisarel.tag.watch.ui.login.LoginActivity
import com.brisarel.tag.watch.utils.ClockUtils
import com.brisarel.tag.watch.utils.MainHandler
import com.brisarel.tag.watch.utils.WatchUtils
import com.brisarel.tag.watch.utils.event.AppEventUtils
import com.brisarel.tag.watch.utils.event.DataNotifyEvent
import com.brisarel.tag.watch.utils.event.PushStateEvent
import com.brisarel.tag.watch.utils.event.ServiceConnectedCgm
import com.brisarel.tag.watch.view.charting.components.Description
import com.brisarel.tag.watch.view.charting.components.XAxis
import com.brisarel.tag.watch.view.charting.data.Entry
import com.brisarel.tag.watch.view.charting.data.LineData
import com.brisarel.tag.watch.view.charting.data.LineDataSet
import com.brisarel.tag.watch.view.charting.formatter.IAxisValueFormatter
import app.database.entity.BloodSugarEntity
import java.sql.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstFragment : BaseFragment<FragmentFirstBinding>() {

    var isDataLoaded = false
    var userStatus = ""
    /**
     * Pending debounced redraw from refreshMonitorDataDebounce; it is cancelled and then replaced
     * on each call.
     */
    private var refreshJob: Job? = null
    /**
     * Warm-up countdown; onResume builds a new one whenever the wearer is in warm-up, and onPause
     * cancels it.
     */
    var countDownTimer: CountDownTimer? = null
    private val TAG = "FirstFragment"

    /**
     * Top of the y-axis scale; it stays 10 until setMaxGlucose finds readings, then becomes 15, 21
     * or 27.
     */
    var maxGlucose = 10f
    /**
     * Target range bounds used to colour points; fillPageData overwrites them from deviceInfo and
     * falls back to these same defaults when the stored values are null.
     */
    var glucoseLow = 3.9f
    var glucoseHigh = 10.0f
    val dataList = arrayListOf<LineDataSet>()

    /**
     * Panel codes understood by refreshLayout: 1 shows the data chart, 2 the not-worn panel and 3
     * the warm-up panel.
     */
    val stateNormal = 1

    val stateNoWear = 2

    val statePreheat = 3

    override fun createBinding() = FragmentFirstBinding.inflate(layoutInflater)

    override fun onViewsReady() {
        // launch returns at once, so the runnable below does not wait for the device fetch to
        // finish.
        lifecycleScope.launch(Dispatchers.Main) {
            NetManager.getInstance().getBindDevice()
        }
        // The cloud's readings of the last hours are stored, then the page is drawn from them.
        FragmentActionRunnable(this, 0).run()
    }


    override fun setupListeners() {
        binding.btnError.setOnClickListener {
            // A bound sensor MAC opens the alert screen; otherwise the hint screen about an
            // unbound device opens.
            if (BluetoothHolder.getInstance().isBound(DeviceManager.getInstance().getMac())) {
                startActivity(Intent(appContext, MyAlertActivity::class.java))
            } else {
                startActivity(Intent(appContext, UnBingHintActivity::class.java))
            }
        }
        // Observed with this fragment as lifecycle owner, so the observers go away with it.
        LiveEventBus.get<Any>(PushStateEvent::class.java.name).observe(this, FragmentEventObserver(this, 0))
        LiveEventBus.get<Any>(DataNotifyEvent::class.java.name).observe(this, FragmentEventObserver(this, 1))
        // The Bluetooth banner is shown only while the adapter is off; INVISIBLE keeps its layout
        // space when it is hidden.
        binding.llBluetooth.visibility =
            if (BluetoothHolder.getInstance().isEnabled()) View.INVISIBLE else View.VISIBLE
        binding.llBluetooth.setOnClickListener {
            startActivity(Intent(appContext, BleOrWifiCloseActivity::class.java))
        }
        // The event payload is ignored; the adapter state is read again each time.
        LiveEventBus.get<Any>("BluetoothState").observe(this) {
            binding.llBluetooth.visibility =
                if (BluetoothHolder.getInstance().isEnabled()) View.INVISIBLE else View.VISIBLE
        }
        // 初始化 visibility
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // Only whether the active network claims the internet capability is checked; having no
        // active network counts as offline.
        val isConnectingOrConnected =
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        binding.llNetwork.visibility = if (isConnectingOrConnected) View.GONE else View.VISIBLE
        binding.llNetwork.setOnClickListener {
            val wifiPickerIntent = Intent(Settings.Panel.ACTION_WIFI)
            startActivity(wifiPickerIntent)

        }
        // NetworkState
        LiveEventBus.get<Any>("NetworkState").observe(this) {
            // Anything other than Boolean true, including null or a non-Boolean payload, shows the
            // banner.
            binding.llNetwork.visibility = if (it == true) View.GONE else View.VISIBLE
        }
    }


    /**
     * Builds the chart series in this order: two single-entry bounds, each closed segment of the
     * current sensor, one list of all other sensors' readings, then the still-open current
     * segment. An empty database gives an empty list, which drops even the bounds.
     */
    private suspend fun loadChartData(): List<List<Entry>> {

        // The two bounds sit 30 minutes past the x-axis maximum that fillPageData sets, so they
        // fall outside the visible window while carrying y values of maxGlucose and 0.
        val values = java.util.ArrayList<List<Entry>>()

        // The current maximum
        values.add(
            listOf(
                Entry(
                    (ClockUtils.getNextReminderTime() + 1000 * 60 * 30).toFloat(),
                    maxGlucose,
                )
            )
        )
        // The current minimum
        values.add(
            listOf(
                Entry(
                    (ClockUtils.getNextReminderTime() + 1000 * 60 * 30).toFloat(),
                    0.0f,
                )
            )
        )

        // Last point of the current sensor seen so far; the adjacency of the next point is
        // measured against its dataNo.
        var lastEntryData: BloodSugarEntity? = null

        val points = BloodSugarDBManager.getShowPointData()
        if (points.isEmpty()) return ArrayList()

        // 当前设备数据
        val currentData = ArrayList<Entry>()
        // 历史数据
        val historyData = ArrayList<Entry>()

        points.forEach { data ->
            val minute = data.dataNo.toLong()
            // dataNo is compared with the warm-up length in minutes, so with a 3,600,000 ms
            // warm-up, points numbered below 60 are skipped.
            if (minute >= DeviceManager.getInstance().getWarmupDuration() / 1000 / 60) {
                // Points whose MAC differs from the current sensor go into historyData without
                // segmenting.
                if (data.mac == DeviceManager.getInstance().getMac()) {
                    val cgmData =
                        Entry(data.monitorTime.toFloat(), data.showGlucose.toFloat())
                    // Only the very first positive reading starts a segment without a check. A
                    // non-positive first reading falls to the else branch, where joins is false,
                    // so lastEntryData is never dereferenced while it is null.
                    if (data.showGlucose > 0 && lastEntryData == null) {
                        currentData.add(cgmData)
                    } else {
                        // 与上一个点的序号相邻时才连成一条线
                        val joins = if (data.showGlucose > 0) {
                            // Example with five-minute data: dataNo 60, 65 and 75 give d = 5
                            // (joined), then d = 10 (break), so the segments are [60, 65] and
                            // [75]. A repeated dataNo (d = 0) also joins, and a non-positive
                            // reading always begins a new segment.
                            val g =
                                if (DeviceManager.getInstance().isFiveMinuteData) 5 else 1
                            val d =
                                abs(data.dataNo - lastEntryData!!.dataNo)
                            (d == g) || (d == 0)
                        } else {
                            false
                        }
                        // A break flushes the open segment as its own series before the current
                        // point starts the next one. The size check keeps empty segments out,
                        // which getLineDataSet relies on because it calls last().
                        if (!joins) {
                            if (currentData.size > 0) {
                                values.add(currentData.toList())
                                currentData.clear()
                            }
                        }
                        currentData.add(cgmData)
                    }
                    lastEntryData = data
                } else {
                    historyData.add(
                        Entry(data.monitorTime.toFloat(), data.showGlucose.toFloat())
                    )
                }
            }
        }
        // Readings from other sensors form one series, so gaps between them are not split into
        // separate lines.
        if(historyData.size > 0) {
            values.add(historyData.toList())
            historyData.clear()
        }
        // Added last, so values.last() is the current sensor's newest segment whenever it has a
        // qualifying point.
        if(currentData.size > 0) {
            values.add(currentData.toList())
            currentData.clear()
        }
        return values

    }

    /**
     * 加载数据
     */
    fun fillPageData() {
        lifecycleScope.launch(Dispatchers.Main) {
            // tvTime4 to tvTime1 mark 1 to 4 steps back from the next reminder time, where a step
            // is 1 hour, or 4 hours when point12DataStatus is set; with it set, tvTime1 shows 16
            // hours before. The x window spans 300 minutes (5 h) or 1200 minutes (20 h) back to
            // that time.
            val f = if (UserManager.getInstance().point12DataStatus) 4 else 1
            binding.tvTime4.text = formatHourMinute(ClockUtils.getNextReminderTime() - 60 * 60 * 1000 * f * 1)
            binding.tvTime3.text = formatHourMinute(ClockUtils.getNextReminderTime() - 60 * 60 * 1000 * f * 2)
            binding.tvTime2.text = formatHourMinute(ClockUtils.getNextReminderTime() - 60 * 60 * 1000 * f * 3)
            binding.tvTime1.text = formatHourMinute(ClockUtils.getNextReminderTime() - 60 * 60 * 1000 * f * 4)
            binding.chart.xAxis.setAxisMinimum(
                (ClockUtils.getNextReminderTime() - (if (UserManager.getInstance().point12DataStatus) 1200 else 300) * 60 * 1000).toFloat()
            )
            binding.chart.xAxis.setAxisMaximum(ClockUtils.getNextReminderTime().toFloat())
            // initChart reapplies the same x window and takes the y-axis top from the maxGlucose
            // value held at this moment.
            initChart()
            // Without device info the coroutine stops here, leaving the chart with its axes but no
            // new data.
            val userInfo = UserManager.getInstance().deviceInfo?: return@launch
            glucoseLow = userInfo.glucoseRangeLow?: 3.9f
            glucoseHigh = userInfo.glucoseRangeHight?: 10.0f
            setMaxGlucose()
            // 绘制历史数据
            val values = loadChartData()
            updateUi2(values)
        }
    }

    /**
     * Only the right y-axis is shown, running from 0 to the larger of maxGlucose and glucoseHigh
     * with exactly four labels. X labels, grid lines and the axis line are off, so the times on
     * screen come from the tvTime views.
     */
    private fun initChart() {
        val chart = binding.chart
        chart.setNoDataText("")
        chart.animateX(0)
        chart.setScaleEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setTouchEnabled(true)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDrawBorders(false)
        val description = Description()
        description.setEnabled(false)
        chart.setDescription(description)
        chart.getLegend().setEnabled(false)
        val axisLeft = chart.axisLeft
        val axisRight = chart.axisRight
        axisRight.setDrawAxisLine(false)
        axisLeft.setEnabled(false)
        axisRight.setEnabled(true)

        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(Color.WHITE)
        xAxis.setTextSize(5f)
        xAxis.setDrawLabels(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisLineColor(appContext.getColor(R.color.writeColor_a_60))
        xAxis.setLabelCount(3, false)
        xAxis.setAxisMinimum(
            (ClockUtils.getNextReminderTime() - (if (!UserManager.getInstance().point12DataStatus) 300 else 1200) * 60 * 1000).toFloat()
        )
        xAxis.setAxisMaximum(ClockUtils.getNextReminderTime().toFloat())
        xAxis.setAvoidFirstLastClipping(false)
        // With labels off nothing is drawn here, but a label would read as the HH:mm of the
        // epoch-millisecond x value.
        xAxis.setValueFormatter(IAxisValueFormatter { value, _ -> formatHourMinute(value.toLong()) })

        axisRight.setDrawGridLines(true)
        axisRight.setGridColor(appContext.getColor(R.color.text_666666))
        axisRight.enableGridDashedLine(7f, 7f, 2f)
        axisRight.setDrawAxisLine(false)
        axisRight.setTextColor(Color.WHITE)
        axisRight.setTextSize(7f)
        axisRight.setGranularity(1f)
        axisRight.setAxisMaximum(if (maxGlucose > glucoseHigh) maxGlucose else glucoseHigh)
        axisRight.setAxisMinimum(0f)
        axisRight.setValueFormatter(IAxisValueFormatter { value, _ -> value.toInt().toString() })
        axisRight.setLabelCount(4, true)
    }

    /**
     * Maps each series to a styled line and appends one more set holding only the last point of
     * the final series. Nothing changes when values is empty or the fragment is not attached.
     */
    private suspend fun updateUi(values: List<List<Entry>>) {
        if (!isAdded) return
        lifecycleScope.launch(Dispatchers.Main) {
            if (values.isEmpty()) return@launch
            val dataSets = values.map { getLineDataSet(it) } + getLastPointDataSet(values.last())
            binding.chart.data = LineData(dataSets)
            binding.chart.invalidate()
        }
    }

    /**
     * Styles one series, which must not be empty because the circle colour comes from list.last().
     * All circles of a series share one colour: red below glucoseLow, dark orange above
     * glucoseHigh and blue otherwise. For example, a series ending at 11.2 with a high bound of
     * 10.0 gets orange circles.
     */
    fun getLineDataSet(list: List<Entry>): LineDataSet {
        val set = LineDataSet(list)
        set.setColor(appContext.getColor(R.color.colorPrimary))
        set.setLineWidth(resources.getDimension(R.dimen.dp_2))
        set.setMode(LineDataSet.Mode.LINEAR)
        set.setDrawCircles(UserManager.getInstance().showPoint)
        set.setDrawValues(false)
        set.setHighlightEnabled(false)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawFilled(false)
        set.setHighLightColor(appContext.getColor(R.color.highLightColor))
        if (UserManager.getInstance().showPoint) {
            set.setDrawCircleHole(false)
            set.setCircleRadius(resources.getDimension(R.dimen.dp_1))
            // 按最后一个点的血糖值着色
            if (list.last().y < glucoseLow) {
                set.setCircleColor(appContext.getColor(R.color.colorRed))
            } else if (list.last().y > glucoseHigh) {
                set.setCircleColor(appContext.getColor(R.color.darkOrangeColor))
            } else {
                set.setCircleColor(appContext.getColor(R.color.doderBlueColor))
            }
        }
        return set
    }

    /**
     * Marker for the newest reading: a white circle of radius 3.8 with a 2.5 hole coloured by the
     * same range rule. When per-point circles are off, it is moved 200,000 ms (about 3.3 minutes)
     * right of the real point; copy() leaves the source entry unmoved.
     */
    fun getLastPointDataSet(list: List<Entry>): LineDataSet {
        val entry = list.last().copy()
        entry.x = entry.x + (if (UserManager.getInstance().showPoint) 0 else 200000)
        val set = LineDataSet(listOf(entry))
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set.setColor(appContext.getColor(R.color.colorPrimary))
        set.setLineWidth(4f)
        set.setHighlightEnabled(false)
        set.setDrawCircles(true)
        set.setDrawValues(false)
        if (list.last().y < glucoseLow) {
            set.setCircleColor(Color.WHITE)
            set.setCircleHoleColor(appContext.getColor(R.color.colorRed))
        } else if (list.last().y > glucoseHigh) {
            set.setCircleColor(Color.WHITE)
            set.setCircleHoleColor(appContext.getColor(R.color.darkOrangeColor))
        } else {
            set.setCircleColor(Color.WHITE)
            set.setCircleHoleColor(appContext.getColor(R.color.doderBlueColor))
        }
        set.setDrawValues(false)
        set.setHighlightEnabled(false)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawFilled(false)
        set.setDrawCircleHole(true)
        set.setCircleHoleRadius(2.5f)
        set.setCircleRadius(3.8f)
        set.setHighLightColor(appContext.getColor(R.color.highLightColor))
        return set
    }

    /**
     * Rounds the highest showGlucose among all stored points up to a fixed scale top: 21 or more
     * gives 27, 12 or more gives 21, and anything lower gives 15. A maximum of 13.4, for example,
     * yields 21. Unlike loadChartData, warm-up and other-sensor points count here. With no points,
     * maxGlucose keeps its current value.
     */
    private suspend fun setMaxGlucose() {
        BloodSugarDBManager.getShowPointData().takeIf { it.isNotEmpty() }?.let { glucoses ->
            maxGlucose = glucoses.maxBy { it.showGlucose }.showGlucose.let { max ->
                when {
                    max >= 21.0 -> 27.0f
                    max >= 12.0 -> 21.0f
                    else -> 15.0f
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) {
            return
        }
        // A visible warning strip is hidden on every resume.
        if (binding.llWarning.visibility == View.VISIBLE) {
            binding.llWarning.visibility = View.GONE
        }

        // Runs after getBindDevice has refreshed the device state, so it can replace the panel
        // chosen below with the normal one when the wearer is out of warm-up, wearing the sensor
        // and not expired. The threshold refresh follows in either case.
        lifecycleScope.launch(Dispatchers.IO) {
            NetManager.getInstance().getBindDevice()
            if (UserManager.getInstance().isInWarmup
                || UserManager.getInstance().isNotWearing
                || DeviceManager.getInstance().isExpired()
            ) {

            } else {
                try {
                    LiveEventBus.get(ServiceConnectedCgm::class.java).post(ServiceConnectedCgm())
                    refreshLayout(stateNormal)
                } catch (e: Exception) {
                    Log.d(TAG, "${e.message}")
                }
            }
            NetManager.getInstance().getGlucoseThreshold()
        }
        // Immediate choice from cached state: logged in, worn and not expired shows warm-up (with
        // a countdown) or normal, and anything else shows not-worn.
        if (UserManager.getInstance().isLoggedIn
            && !UserManager.getInstance().isNotWearing
            && !DeviceManager.getInstance().isExpired()
        ) {
            if (UserManager.getInstance().isInWarmup) {
                startCountDown()
                refreshLayout(statePreheat)
            } else {
                refreshLayout(stateNormal)
            }
        } else {
            refreshLayout(stateNoWear)
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // Channels 1, 2 and 3 pick the phone, base-station and watch icons, and any other
            // value shows the on-wear icon. The same value is logged as an analytics event before
            // the page is refilled.
            val i = NetManager.getInstance().getChannelType()
            binding.ivDataConnect.setBackgroundResource(
                when (i) {
                    1 -> {
                        R.drawable.icon_state_phone
                    }

                    2 -> {
                        R.drawable.icon_state_basestation
                    }

                    3 -> {
                        R.drawable.icon_state_watch
                    }

                    else -> R.drawable.icon_on_wear
                }
            )
            AppEventUtils.sendValueEvent(
                "data_connection_status",
                "info",
                "当前CGM数据连接状态deviceConnState",
                when (i) {
                    1 -> "手机连接"
                    2 -> "基站连接"
                    3 -> "手表连接"
                    else -> "else"
                })
            fillPageData()
        }
    }

    /**
     * Hides all three panels, then shows the one for type; an unknown type leaves all of them
     * hidden. It launches on the main dispatcher, which lets the IO coroutine in onResume call it.
     */
    fun refreshLayout(type: Int) {

        lifecycleScope.launch(Dispatchers.Main) {
            if (binding.llDataShow.visibility == View.VISIBLE) {
                binding.llDataShow.visibility = View.GONE
            }
            if (binding.rlNoWear.visibility == View.VISIBLE) {
                binding.rlNoWear.visibility = View.GONE
            }
            if (binding.rlPreheat.visibility == View.VISIBLE) {
                binding.rlPreheat.visibility = View.GONE
            }

            if (type == stateNormal) {
                binding.llDataShow.visibility = View.VISIBLE
            } else if (type == stateNoWear) {
                binding.rlNoWear.visibility = View.VISIBLE
            } else if (type == statePreheat) {
                // Entering warm-up clears the device's same-day calibration flag.
                DeviceManager.getInstance().todayAfterCalibration = false
                binding.rlPreheat.visibility = View.VISIBLE
            }

            // 未佩戴或预热期时表盘显示占位值
            if (type == stateNoWear || type == statePreheat) {
                // Sends placeholder dashes and 0 to the watch dial in place of a reading.
                WatchUtils.pushGlucoseDial(
                    "--",
                    appContext,
                    0,
                    "--",
                    "FirstFragment刷新UI状态等于 没佩戴 或者 预热期"
                )
            }
        }
    }

    /**
     * Counts down the time left until warmupEndTime; with no deviceInfo the end time is 0, which
     * gives a negative duration.
     */
    fun startCountDown() {
        val warmupEndTime = UserManager.getInstance().deviceInfo?.warmupEndTime ?: 0L
        countDownTimer = FirstCountDownTimer(warmupEndTime - ClockUtils.currentTimeMillis(), this)
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels through MainHandler any pending run of the two runnables below; both end in code
        // that uses the view binding.
        MainHandler.cancelTask(connectReceiver)
        MainHandler.cancelTask(stateReceiver)
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
    }

    val connectReceiver = Runnable {
        fillPageData()
    }

    /**
     * Acts only while resumed and when the device has a newest reading. Logged-in users get a
     * threshold refresh and a redraw; otherwise the login screen for the build flavor opens, with
     * the ARC flavor using its own activity. Exceptions are logged, not rethrown.
     */
    override fun refresh() {
        val device = UserManager.getInstance().deviceInfo
        try {
            if (device != null && device.newestGlucose != null && resumed) {
                if (UserManager.getInstance().isLoggedIn) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        NetManager.getInstance().getGlucoseThreshold()
                    }
                    fillPageData()
                } else {
                    val intent = Intent(
                        appContext,
                        if (BuildConfig.FLAVOR == "ARC") {
                            LoginARCActivity::class.java
                        } else {
                            LoginActivity::class.java
                        }
                    )
                    appContext.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "${e.message}")
        }
    }

    val stateReceiver = Runnable {
        refresh()
    }

    /**
     * Redraws the page once a burst of sync events has settled (500 ms without a new one).
     */
    suspend fun refreshMonitorDataDebounce() {
        // Each call cancels the pending job, so only the last call of a burst runs: calls at 0,
        // 200 and 400 ms give one fillPageData at about 900 ms.
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            fillPageData()
        }
    }

    /**
     * The sensor's settings changed on the cloud: its alert settings are read again.
     */
    suspend fun setEnableAlert(event: PushStateEvent) {
        NetManager.getInstance().getAlert()
    }

    companion object {

        /**
         * Format duration time.
         */
        fun formatDuration(timestamp: Long): String {
            // For example, 3,723,000 ms gives " 1:02:03". Hours are space-padded to two columns
            // and grow wider past 99, and a negative input gives negative parts.
            val hoursPart = (timestamp / (1000 * 60 * 60)).toInt()
            val minutesPart = ((timestamp % (1000 * 60 * 60)) / (1000 * 60)).toInt()
            val secondsPart = ((timestamp % (1000 * 60)) / 1000).toInt()
            return String.format("%2d:%02d:%02d", hoursPart, minutesPart, secondsPart)
        }

        /**
         * Renders epoch milliseconds as 24-hour HH:mm in the device's default time zone, building
         * a new formatter on each call.
         */
        fun formatHourMinute(timestamp: Long): String {
            val date = Date(timestamp)
            val formatter = SimpleDateFormat("HH:mm")
            return formatter.format(date)
        }

    }

}

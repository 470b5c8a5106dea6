/*
 * Lists BLE scan results under a header row. Position 0 is a header inflated from
 * header_device_scan, and each later position p shows scanResults[p - 1] from item_device_scan.
 * The header text depends on the result count, and when exactly one result exists the header bind
 * preselects it through selectedPosition. Rows highlight when selectedPosition equals their
 * adapter position, show the MAC without colons, and pick a signal icon from the RSSI. Each row
 * gets a DeviceScanClickListener built from this adapter, its holder and its position.
 */
package com.brisarel.tag.watch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.DeviceScanClickListener
import click.ItemClickListener
import com.brisarel.tag.watch.BleScanResult
import com.brisarel.tag.watch.R

class DeviceScanResultAdapter(
    private val context: Context,
    val scanResults: ArrayList<BleScanResult>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val scanResultViewType = 1
    /**
     * Adapter position of the chosen row with the header counted, so 1 means scanResults[0]; null
     * means no row is selected.
     */
    var selectedPosition: Int? = null
    var listener: ItemClickListener? = null

    /**
     * Position 0 is always the header type 0; every other position is a result row of type 1.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return scanResultViewType
    }

    // 创建ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // 创建类型为0的ViewHolder
            0 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.header_device_scan, parent, false)
                DeviceScanResultHolder(view)
            }
            // 创建其他类型的ViewHolder
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_device_scan, parent, false)
                DeviceScanResultHolder(view)
            }
        }
    }

    // 返回项的数量
    override fun getItemCount(): Int {
        // The extra slot is the header, so an empty result list still gives a count of 1 that
        // shows only the header.
        return scanResults.size + 1
    }

    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both view types are built as DeviceScanResultHolder, so this cast holds for every holder
        // this adapter creates.
        val scanViewHolder = holder as DeviceScanResultHolder
        val viewType = getItemViewType(position)
        val scanResultList = scanResults
        // 根据不同的位置处理数据
        when (viewType) {
            // type == 0
            0 -> {
                val countTv = scanViewHolder.itemView.requireViewById<TextView>(R.id.tvNumStr)
                val tipTv = scanViewHolder.itemView.requireViewById<TextView>(R.id.tvHint)
                // Only a size of exactly 1 gets the single-device text and the visible hint; zero
                // results fall into the else branch and show the multiple-devices text.
                if (scanResultList.size == 1) {
                    countTv.text = "检测到一个血糖仪:"
                    tipTv.visibility = View.VISIBLE
                    selectedPosition = 1 // 说明只有一个从设备，自动选中
                } else {
                    countTv.text = "检测到多个监测仪，请选择要连接的设备:"
                    tipTv.visibility = View.GONE
                }
            }
            // type == 1
            else -> {
                val item = scanViewHolder.itemView.requireViewById<TextView>(R.id.tvName)
                // Subtracts the header slot, so adapter position 3 reads scanResults[2].
                val reversedPosition = position - 1
                item.text = scanResultList[reversedPosition].mac.replace(":", "")
                val itemIcon = scanViewHolder.itemView.requireViewById<ImageView>(R.id.ivRssiLevel)
                val itemLayout = scanViewHolder.itemView.requireViewById<LinearLayout>(R.id.ll_item_root)
                // A local copy of the mutable property lets the null check and the comparison use
                // one value.
                val selectedPosition = selectedPosition
                if (selectedPosition != null && selectedPosition == position) {
                    itemLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_blue_default)
                } else {
                    itemLayout.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_white_default)
                }
                val rssi = scanResultList[reversedPosition].rssi
                // The thresholds are tested from strongest down, and the first match wins. For
                // example, rssi -44 fails > -40 and > -43 but passes > -45, so it gets
                // rssi_level_3; -47 or weaker gets level 1.
                when {
                    rssi > -40 -> itemIcon.background = ContextCompat.getDrawable(context, R.drawable.rssi_level_5)
                    rssi > -43 -> itemIcon.background = ContextCompat.getDrawable(context, R.drawable.rssi_level_4)
                    rssi > -45 -> itemIcon.background = ContextCompat.getDrawable(context, R.drawable.rssi_level_3)
                    rssi > -47 -> itemIcon.background = ContextCompat.getDrawable(context, R.drawable.rssi_level_2)
                    else -> itemIcon.background = ContextCompat.getDrawable(context, R.drawable.rssi_level_1)
                }
                // 注册点击监听器
                val clickListener = DeviceScanClickListener(this, scanViewHolder, position)
                // The listener is set again on each bind, so it carries the position this holder
                // is currently showing.
                scanViewHolder.itemView.setOnClickListener(clickListener)
            }
        }
    }

    inner class DeviceScanResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

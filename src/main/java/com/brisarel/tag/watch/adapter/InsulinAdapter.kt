/*
 * Renders the InsulinBean entries in the public insulinList as "name doseU" rows and attaches an
 * InsulinClickListener to each row. The name falls back to a type-based string resource when it is
 * blank, and the dose text is reformatted when it parses as a number. Callers fill insulinList,
 * and the adapter reads it at bind time.
 */
package com.brisarel.tag.watch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.InsulinClickListener
import com.brisarel.tag.watch.R
import com.brisarel.tag.watch.bean.InsulinBean
import com.brisarel.tag.watch.databinding.ItemInsulinBinding
import com.brisarel.tag.watch.ui.InsulinActivity

class InsulinAdapter(context: InsulinActivity) :
    RecyclerView.Adapter<InsulinAdapter.MyViewHolder>() {

    private val context: Context = context
    val insulinList = ArrayList<InsulinBean>()
    var listener: OnInsulinClickListener? = null

    inner class MyViewHolder(val binding: ItemInsulinBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_insulin, parent, false)
        val binding = ItemInsulinBinding.bind(view)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = insulinList[position]
        // A null or blank insulinName is replaced by a label chosen from insulinType: L and S have
        // their own strings, and any other value, null included, gets long_acting_insulin.
        val insulinName = bean.insulinName?.takeIf { it.isNotBlank() } ?: run {
            val typeStr = when (bean.insulinType) {
                "L" -> context.getString(R.string.insulin_default_middle_long)
                "S" -> context.getString(R.string.rapid_acting_insulin)
                else -> context.getString(R.string.long_acting_insulin)
            }
            typeStr
        }
        // 数值去掉小数末尾多余的0，无法解析时保留原文
        val doseNumber = bean.insulinUnits.toBigDecimalOrNull()?.let {
            if (it.stripTrailingZeros().scale() <= 0) {
                it.toBigInteger().toString()
            } else {
                it.toPlainString()
            }
        } ?: bean.insulinUnits
        // A name and a dose of "3.00" display as the name followed by "3U".
        val displayText = "$insulinName $doseNumber" + "U"
        holder.binding.insulinText.text = displayText
        holder.itemView.setOnClickListener(InsulinClickListener(0, this, bean))
    }

    override fun getItemCount(): Int {
        return insulinList.size
    }

    interface OnInsulinClickListener {
        fun onInsulinClick(insulinBean: InsulinBean)
    }
}

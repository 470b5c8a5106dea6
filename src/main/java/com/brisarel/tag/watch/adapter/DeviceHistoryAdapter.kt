/*
 * Shows a list of strings fixed at construction in a RecyclerView, one item_history_device row per
 * entry, with each string written into the row's tvName text view. The row count is always the
 * list size.
 */
package com.brisarel.tag.watch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisarel.tag.watch.R

class DeviceHistoryAdapter(private val items: List<String>) : RecyclerView.Adapter<DeviceHistoryAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if the inflated layout has no tvName view.
         */
        val textView: TextView = view.findViewById(R.id.tvName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_device, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

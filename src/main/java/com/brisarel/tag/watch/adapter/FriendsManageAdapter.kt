/*
 * Shows the public mutable items list in item_friends rows, with each string in the tvName view.
 * Callers fill items directly, and nothing here calls notify, so callers must refresh the adapter
 * after they change it.
 */
package com.brisarel.tag.watch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisarel.tag.watch.R

class FriendsManageAdapter : RecyclerView.Adapter<FriendsManageAdapter.MyViewHolder>() {

    val items = ArrayList<String>()

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes holder creation throw if the inflated layout has no tvName view.
        val textView: TextView = view.findViewById(R.id.tvName)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_friends, parent, false)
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

/*
 * Shows the String half of each (String, Int) pair in item_scene rows, and gives every row a
 * SceneClickListener built from this adapter and the row's position. The Int is not displayed
 * here. The whole pair is the argument type of OnSceneClickListener, which the constructor
 * requires.
 */
package com.brisarel.tag.watch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.SceneClickListener
import com.brisarel.tag.watch.R

class SceneAdapter(val items: List<Pair<String, Int>>, val itemClickListener: OnSceneClickListener) :
    RecyclerView.Adapter<SceneAdapter.MyViewHolder>() {

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_tv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = items[position].first
        holder.textView.text = item
        holder.itemView.setOnClickListener(SceneClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnSceneClickListener {
        fun onSceneClick(item: Pair<String, Int>)
    }
}

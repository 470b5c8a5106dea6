package click

/** A tap on a scanned device's row: the device's MAC. */
interface ItemClickListener {
    fun onItemClick(mac: String)
}

package model

/** The element type of FirstFragment.dataList: a line of the home chart. */
typealias Fram1 = com.brisarel.tag.watch.view.charting.data.LineDataSet

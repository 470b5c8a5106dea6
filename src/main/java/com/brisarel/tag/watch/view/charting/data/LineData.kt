package com.brisarel.tag.watch.view.charting.data

/** FirstFragment names the line chart's data here; it is chartdata.LineData. */
typealias LineData = chartdata.LineData

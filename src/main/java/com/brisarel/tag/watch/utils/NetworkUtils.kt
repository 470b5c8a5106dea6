/*
 * Describes the active network as a short label and checks whether a URL answers. getNetworkType
 * reads the transports of the active network from ConnectivityManager. For cellular it adds a
 * carrier label, which mobileOperatorName derives from TelephonyManager operator codes through
 * operatorCarrier.
 */
package com.brisarel.tag.watch.utils

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {
    fun getNetworkType(application: Application): String {
        val service: Any? = application.getSystemService(Context.CONNECTIVITY_SERVICE)
        val cm = service as ConnectivityManager
        // Having no active network or no capabilities both give "No network".
        val activeNetwork = cm.activeNetwork ?: return "No network"
        val nc = cm.getNetworkCapabilities(activeNetwork) ?: return "No network"
        // Wi-Fi is tested first, so a network that also has a cellular transport reports Wi-Fi.
        return when {
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            -> {
                "Wi-Fi"
            }

            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            -> {
                "Mobile Data( " + "${application.mobileOperatorName()} )"
            }

            nc.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            -> {
                "BluetoothNetwork"
            }

            else -> {
                "Other"
            }
        }

    }

    private fun Application.mobileOperatorName(): String {
        try {
            val tm = this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val networkOperator = tm.networkOperator
            val simOperator = tm.simOperator

            // The registered network's code takes precedence over the SIM's. The numbered
            // fallbacks show the path taken: unknown network code, unknown SIM code, no code at
            // all, or an exception.
            if (networkOperator.isNotEmpty())
                //已连接到手机网络
                return operatorCarrier(networkOperator) ?: return "未知运营商-1"

            if (simOperator.isNotEmpty())
                //有SIM卡
                return operatorCarrier(simOperator) ?: return "未知运营商-2"

            //无SIM卡
            return "未知运营商-3"
        } catch (e: Exception) {
        }
        return "未知运营商-4"
    }

    /**
     * Any code outside this fixed table gives null, so the caller picks its fallback label.
     */
    private fun operatorCarrier(operator: String): String? = when (operator) {
        "46001", "46006", "46009" -> "中国联通"
        "46003", "46005", "46011" -> "中国电信"
        "46000", "46002", "46007" -> "中国移动"
        else -> null
    }

    /**
     * Blocks the calling thread for up to 1.5 s to connect and 1.5 s to read, so it should run off
     * the main thread. Only a 2xx reply to the HEAD request gives true.
     */
    fun isUrlReachable(urlString: String): Boolean {
        return try {
            val url = URL(urlString)
            val connection = url.openConnection() as HttpURLConnection
            connection.connectTimeout = 1500
            connection.readTimeout = 1500
            connection.requestMethod = "HEAD"
            val responseCode = try {
                connection.connect()
                connection.responseCode
            } finally {
                connection.disconnect()
            }
            responseCode in 200..299
        } catch (e: Exception) {
            false
        }
    }
}

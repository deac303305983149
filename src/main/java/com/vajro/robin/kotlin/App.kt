/*
 * Builds a process-wide Connectivity when the application starts. Other code reads the top-level
 * connectivity, which throws if read before App.onCreate has run.
 */
package com.vajro.robin.kotlin

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

lateinit var connectivity: Connectivity

class Connectivity(private val manager: ConnectivityManager) {
    /**
     * Gives false when there is no active network, not only when it is disconnected.
     */
    @Suppress("DEPRECATION")
    fun isConnected() = manager.activeNetworkInfo?.isConnected == true
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        connectivity = Connectivity(getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}

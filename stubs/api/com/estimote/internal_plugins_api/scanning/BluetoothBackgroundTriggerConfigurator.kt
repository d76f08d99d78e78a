// Stand-in for the host program's plug-in API, which no registry serves: written from what this
// plug-in overrides and calls, and nothing more.
package com.estimote.internal_plugins_api.scanning

import android.app.PendingIntent

interface BluetoothBackgroundTriggerConfigurator {
    fun enableBackgroundTrigger(pendingIntent: PendingIntent)
    fun disableBackgroundTrigger(pendingIntent: PendingIntent)
}

/*
 * An Android service that forwards every packet-provider request, unchanged, to an injected
 * PacketProvider while running in foreground mode. onCreate builds the dependency graph and fills
 * the injected fields, so no provide call works before the service is created. Starting it with an
 * intent that carries a notification puts it in the foreground. Binding hands out a LocalBinder
 * holding this service, which clients use to reach the provide methods. When clients unbind, the
 * notification is removed on API 24+ and the service stops itself.
 */
package com.estimote.scanning_sdk.packet_provider.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EddystoneUid
import com.estimote.internal_plugins_api.scanning.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.EstimoteMesh
import com.estimote.internal_plugins_api.scanning.EstimoteMirror
import com.estimote.internal_plugins_api.scanning.EstimoteNearable
import com.estimote.internal_plugins_api.scanning.EstimoteSecure
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameA
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFrameB
import com.estimote.internal_plugins_api.scanning.EstimoteTelemetryFull
import com.estimote.internal_plugins_api.scanning.EstimoteUwb
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteSecureScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.UwbScanSettings
import io.reactivex.Observable
import javax.inject.Inject

class PacketProviderWrapperService: Service(), PacketProvider {

    companion object {
        /**
         * Id passed to startForeground; Android rejects 0 as a foreground notification id, so this
         * must stay non-zero.
         */
        const val SIGNAL_NOTIFICATION_ID = 1
    }

    /**
     * Set by injectInTo in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var serviceHelper: PacketProviderWrapperServiceHelper

    /**
     * Delegate for all provide methods, injected in onCreate along with serviceHelper.
     */
    @Inject
    lateinit var packetProvider: PacketProvider

    /**
     * One binder per service instance, returned to every client; it carries a reference to this
     * service so in-process callers can call it directly.
     */
    private val binder = PacketProviderWrapperServiceHelper.LocalBinder(this)

    override fun onBind(intent: Intent): Binder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The graph is created from the application context before injection, since injectInTo
        // fills the two lateinit fields.
        Dagger.create(applicationContext)
        Dagger.injectInTo(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_REDELIVER_INTENT the intent may be the redelivered one; a null intent or a
        // missing extra yields a null notification.
        super.onStartCommand(intent, flags, startId)
        //this is where notification is set, from now on the service will work in a foreground mode
        showNotification(intent)
        // START_REDELIVER_INTENT lets the system recreate the service after it is killed and hands
        // the last intent back, so the recreated service has its notification again.
        return START_REDELIVER_INTENT
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // The notification is cleared before stopSelf; returning true asks Android to call
        // onRebind on later binds, which this class leaves at its default.
        clearNotification()
        stopSelf()
        return true
    }

    /**
     * Each provide method passes the settings through and returns the delegate's Observable as is,
     * with no added scheduling, caching or sharing.
     */
    override fun provideIBeacon(scanSettings: IBeaconScanSettings): Observable<out Beacon> =
        packetProvider.provideIBeacon(scanSettings)

    override fun provideEddystoneUid(scanSettings: EddystoneScanSettings): Observable<out EddystoneUid> =
        packetProvider.provideEddystoneUid(scanSettings)

    override fun provideEstimoteLocation(scanSettings: EstimoteLocationScanSettings): Observable<out EstimoteLocation> =
        packetProvider.provideEstimoteLocation(scanSettings)

    override fun provideEstimoteMesh(scanSettings: EstimoteMeshScanSettings): Observable<out EstimoteMesh> =
        packetProvider.provideEstimoteMesh(scanSettings)

    override fun provideConnectivity(scanSettings: ConnectivityScanSettings): Observable<out EstimoteConnectivity> =
        packetProvider.provideConnectivity(scanSettings)

    override fun provideNearable(scanSettings: NearableScanSettings): Observable<out EstimoteNearable> =
        packetProvider.provideNearable(scanSettings)

    override fun provideEstimoteUwb(scanSettings: UwbScanSettings): Observable<out EstimoteUwb> =
        packetProvider.provideEstimoteUwb(scanSettings)

    override fun provideEstimoteMirror(scanSettings: MirrorScanSettings): Observable<out EstimoteMirror> =
        packetProvider.provideEstimoteMirror(scanSettings)

    override fun provideEstimoteTelemetryFrameA(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFrameA> =
        packetProvider.provideEstimoteTelemetryFrameA(scanSettings)

    override fun provideEstimoteTelemetryFrameB(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFrameB> =
        packetProvider.provideEstimoteTelemetryFrameB(scanSettings)

    override fun provideEstimoteTelemetryFull(scanSettings: EstimoteTelemetryScanSettings): Observable<out EstimoteTelemetryFull> =
        packetProvider.provideEstimoteTelemetryFull(scanSettings)

    override fun provideEstimoteSecure(scanSettings: EstimoteSecureScanSettings): Observable<out EstimoteSecure> =
        packetProvider.provideEstimoteSecure(scanSettings)

    private fun showNotification(intent: Intent?) {
        // The notification comes from the intent extra written by the helper's
        // startServiceWithNotification, so both must use the same key.
        val notification = serviceHelper.extractNotification(intent)
        startForeground(SIGNAL_NOTIFICATION_ID, notification)
    }

    private fun clearNotification() {
        // stopForeground(int) exists only from API 24; on older versions no call is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE)
        }
    }

}

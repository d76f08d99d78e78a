/*
 * Starts the wrapper service in foreground mode and binds to it, delivering the bound service as a
 * PacketProvider through an Observable. Subscribing first starts the service with the notification
 * as an intent extra, then binds; the service reads that extra back through extractNotification,
 * so both sides rely on the same key. Disposing the subscription unbinds, which runs the service's
 * onUnbind teardown.
 */
package com.estimote.scanning_sdk.packet_provider.service

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class PacketProviderWrapperServiceHelper {
    /**
     * Key shared by startServiceWithNotification and extractNotification.
     */
    private val NOTIFICATION_INTENT_KEY = "NOTIFICATION"

    /**
     * The direct cast in onServiceConnected works only when the service runs in the caller's
     * process.
     */
    data class LocalBinder(val service: PacketProviderWrapperService) : Binder()

    fun startAndBind(applicationContext: Context, notification: Notification): Observable<PacketProvider> {
        /**
         * Each subscription starts and binds anew with its own connection; nothing is emitted
         * before onServiceConnected and the stream never completes.
         */
        return Observable.create<PacketProvider> { emitter ->
            startServiceWithNotification(applicationContext, notification)
            val connection: ServiceConnection = createServiceConnection(emitter)

            // Registered before bindService so that disposing always unbinds this connection.
            emitter.setCancellable {
                applicationContext.unbindService(connection)
            }

            val intent = Intent(applicationContext, PacketProviderWrapperService::class.java)

            applicationContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun extractNotification(intent: Intent?): Notification? {

        return intent?.extras?.getParcelable(NOTIFICATION_INTENT_KEY)
    }

    internal fun createServiceConnection(emitter:  ObservableEmitter<PacketProvider>): ServiceConnection {
        return object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                // A binder of another type throws ClassCastException here.
                emitter.onNext((binder as PacketProviderWrapperServiceHelper.LocalBinder).service)
            }

            /**
             * Nothing is emitted on disconnect; subscribers keep the last service reference.
             */
            override fun onServiceDisconnected(name: ComponentName?) {}
        }
    }

    internal fun startServiceWithNotification(applicationContext: Context, notification: Notification?) {
        val intent = Intent(
            applicationContext,
            PacketProviderWrapperService::class.java
        ).putExtra(
            NOTIFICATION_INTENT_KEY,
            notification
        )

        // From API 26 startForegroundService requires the service to call startForeground soon
        // after, which onStartCommand does through showNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applicationContext.startForegroundService(intent)
        } else {
            applicationContext.startService(intent)
        }
    }
}

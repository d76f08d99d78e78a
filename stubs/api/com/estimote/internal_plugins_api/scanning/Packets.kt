// Stand-in for the host program's plug-in API, which no registry serves: the packet classes the
// plug-in hands to the host, with the fields of the advertisement layouts.
package com.estimote.internal_plugins_api.scanning

import java.util.UUID

data class Beacon(
    val macAddress: String,
    val proximityUUID: UUID,
    val major: Int,
    val minor: Int,
    val measuredPower: Int,
    val rssi: Int,
    val timestamp: Long
)

data class EddystoneUid(
    val macAddress: String,
    val namespace: String,
    val instance: String,
    val txPower: Int,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteNearable(
    val macAddress: String,
    val identifier: String,
    val temperature: Double,
    val isMoving: Boolean,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteTelemetryFrameA(
    val macAddress: String,
    val shortId: String,
    val accelerationX: Double,
    val accelerationY: Double,
    val accelerationZ: Double,
    val isMoving: Boolean?,
    val gpio: Int?,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteTelemetryFrameB(
    val macAddress: String,
    val shortId: String,
    val magneticFieldX: Double,
    val magneticFieldY: Double,
    val magneticFieldZ: Double,
    val ambientLightLux: Double,
    val temperature: Double,
    val batteryVoltage: Int?,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteTelemetryFull(
    val macAddress: String,
    val shortId: String,
    val accelerationX: Double,
    val accelerationY: Double,
    val accelerationZ: Double,
    val isMoving: Boolean?,
    val gpio: Int?,
    val magneticFieldX: Double,
    val magneticFieldY: Double,
    val magneticFieldZ: Double,
    val ambientLightLux: Double,
    val temperature: Double,
    val batteryVoltage: Int?,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteLocation(
    val macAddress: String,
    val deviceId: String,
    val measuredPower: Int,
    val rssi: Int,
    val timestamp: Long
)

data class EstimoteMesh(val macAddress: String, val shortId: String, val rssi: Int, val timestamp: Long)

data class EstimoteConnectivity(val macAddress: String, val deviceId: String, val rssi: Int, val timestamp: Long)

data class EstimoteMirror(val macAddress: String, val deviceId: String, val rssi: Int, val timestamp: Long)

data class EstimoteUwb(val macAddress: String, val deviceId: String, val rssi: Int, val timestamp: Long)

data class EstimoteSecure(val macAddress: String, val payload: String, val rssi: Int, val timestamp: Long)

/*
 * Dagger scope annotation, kept at runtime; providers marked with it return one cached instance
 * per component.
 */
package com.estimote.scanning_sdk.dagger

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EstimoteScanningSdkScope

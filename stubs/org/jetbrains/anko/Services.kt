// Stand-in for Anko (org.jetbrains.anko, anko-sdk25/27 Services): system services as Context properties.
@file:Suppress("unused")
package org.jetbrains.anko

import android.app.NotificationManager
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager

val Context.notificationManager: NotificationManager
    get() = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

val Context.layoutInflater: LayoutInflater
    get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver

/**
 * Holds the content resolver that the time zone settings are read through.
 */
internal class TimeZoneInfoProvider(val contentResolver: ContentResolver?)

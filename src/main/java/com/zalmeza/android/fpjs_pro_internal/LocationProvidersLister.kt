package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext

/**
 * Lists the names of every location provider the location manager knows; the timeout context is
 * unused, and a null manager throws.
 */
internal class LocationProvidersLister(private val contextHolder: ContextHolder) :
    Function1<SafeWithTimeoutProContext, List<String>> {
    override fun invoke(proContext: SafeWithTimeoutProContext): List<String> {
        return contextHolder.getLocationManager()!!.getAllProviders().toList()
    }
}

/*
 * Fetches the user system service from the held Context on each call, through a one-argument
 * function interface.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.os.UserManager
import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class UserManagerProvider(private val context: Context) :
    Lambda<UserManager>(1), Function1<SafeWithTimeoutProContext, UserManager> {
    override operator fun invoke(safeContext: SafeWithTimeoutProContext): UserManager {
        // This throws NullPointerException when the lookup returns null and ClassCastException
        // when the service is another type, rather than returning null.
        return context.getSystemService("user")!! as UserManager
    }
}

package com.zalmeza.android.fpjs_pro_internal

/**
 * Instance whose hidden-name method the hidden-string code calls reflectively.
 */
object MapProvider

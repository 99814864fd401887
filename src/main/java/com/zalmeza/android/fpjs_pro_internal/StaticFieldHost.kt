package com.zalmeza.android.fpjs_pro_internal

/**
 * Holder looked up by a hidden field name in the hidden-string code.
 */
class StaticFieldHost

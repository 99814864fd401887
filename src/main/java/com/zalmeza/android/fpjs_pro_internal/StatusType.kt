/*
 * Seven statuses, Zero to Six, whose ordinals match the numbers their names spell.
 */
package com.zalmeza.android.fpjs_pro_internal

enum class StatusType {
    Zero,
    One,
    Two,
    Three,
    Four,
    Five,
    Six
}

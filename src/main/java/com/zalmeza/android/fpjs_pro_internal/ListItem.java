package com.zalmeza.android.fpjs_pro_internal;

/**
 * An item of a ListHolder's list.
 */
public interface ListItem {
}

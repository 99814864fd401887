package com.zalmeza.android.fpjs_pro_internal;

/**
 * Thrown when a Fetcher fails.
 */
public class FetchException extends Exception {
}

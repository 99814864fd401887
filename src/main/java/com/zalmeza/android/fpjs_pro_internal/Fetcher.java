package com.zalmeza.android.fpjs_pro_internal;

/**
 * Fetches a result for a Request and fails with the checked FetchException.
 */
public interface Fetcher {
     Object fetch(Request param) throws FetchException;
}

/*
 * Abstract base type with no fields, methods or constructors declared.
 */
package com.zalmeza.android.fpjs_pro_internal;

public abstract class AbstractSignalReader {
}

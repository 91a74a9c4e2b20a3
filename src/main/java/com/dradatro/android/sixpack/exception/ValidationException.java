/*
 * Declares a checked exception that adds no state or behaviour beyond Exception.
 */
package com.dradatro.android.sixpack.exception;

public final class ValidationException extends Exception {
}

/*
 * Declares nothing of its own; any members come from LicenseKeys.
 */
package com.dradatro.android.sixpack.helpers;

import com.dradatro.android.common.util.LicenseKeys;

public interface SixpackListener extends LicenseKeys
{
}

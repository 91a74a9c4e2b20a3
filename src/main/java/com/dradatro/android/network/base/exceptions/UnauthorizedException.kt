package com.dradatro.android.network.base.exceptions

import app.ui.RawResponse
import java.io.IOException

/**
 * Indicates that a response was unauthorized.
 *
 * @property response Response for further processing
 */
data class UnauthorizedException(
    val response: RawResponse,
) : IOException()

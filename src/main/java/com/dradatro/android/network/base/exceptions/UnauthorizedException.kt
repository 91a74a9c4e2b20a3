package com.dradatro.android.network.base.exceptions

import okhttp3.Response as RawResponse
import java.io.IOException

/**
 * Indicates that a response was unauthorized.
 *
 * @property response Response for further processing
 */
data class UnauthorizedException(
    val response: RawResponse,
) : IOException()

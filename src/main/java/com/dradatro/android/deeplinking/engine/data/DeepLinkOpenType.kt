/*
 * Parses a deep-link open mode from text and maps each mode to an entry animation resource and to
 * whether it opens as modal or push.
 */
package com.dradatro.android.deeplinking.engine.data

import app.ui.R
import java.util.Locale

enum class DeepLinkOpenType {
    Walk,
    Push,
    Modal;

    companion object {
        const val EXTRA_DEEP_LINK_OPEN_TYPE = "EXTRA_DEEP_LINK_OPEN_TYPE"

        @JvmStatic
        fun stringToDeepLinkOpenType(stringtype: String?): DeepLinkOpenType {
            // Matching ignores case under the English locale; null or any other text falls back to
            // Walk, so "PUSH" gives Push and "slide" gives Walk.
            return when (stringtype?.lowercase(Locale.ENGLISH)) {
                "push" -> Push
                "modal" -> Modal
                else -> Walk
            }
        }
    }

    fun animationType(): Int {
        return when (this) {
            Push -> R.anim.deeplinking_slide_in_right
            Modal -> R.anim.deeplinking_slide_in_bottom
            Walk -> 0
        }
    }

    fun isModalOrPush(): Boolean {
        return when (this) {
            Push, Modal -> true
            Walk -> false
        }
    }
}

/*
 * Converts a loosely typed attribute map into a Pushwoosh TagsBundle, choosing the typed put
 * method from each value's runtime type.
 */
package app.ui

import com.pushwoosh.tags.TagsBundle
import java.util.Date

object AttributeMapper {

    /**
     * Converts an attribute map to a TagsBundle
     *
     * @param attributes the map of attributes
     *
     * @return the created TagsBundle
     */
    fun toTagsBundle(attributes: Map<String, Any?>?): TagsBundle {
        val builder = TagsBundle.Builder()
        // A null map gives an empty bundle.
        attributes?.entries?.forEach { entry ->
            when (val value = entry.value) {
                // Null values and empty strings are both stored as null string tags.
                null -> builder.putString(entry.key, null)
                is String -> when (value.isNotEmpty()) {
                    true -> builder.putString(entry.key, value)
                    false -> builder.putString(entry.key, null)
                }
                is Int -> builder.putInt(entry.key, value)
                is Long -> builder.putLong(entry.key, value)
                is Boolean -> builder.putBoolean(entry.key, value)
                is Date -> builder.putDate(entry.key, value)
                is List<*> -> @Suppress("UNCHECKED_CAST") builder.putList(entry.key, value as List<String>)
                else -> throw IllegalArgumentException("Illegal argument ${value::class.java} type, only String, List<String>, Number, Boolean or Date is allowed!")
            }
        }
        return builder.build()
    }
}

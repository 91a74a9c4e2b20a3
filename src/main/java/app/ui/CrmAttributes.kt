/*
 * Keeps its own copy of the given attributes, and compares, hashes and prints instances by that
 * map.
 */
package app.ui

abstract class CrmAttributes(attr: Map<String, Any> = mutableMapOf()) : HiddenConstructorBase(0) {

    val attributes: MutableMap<String, Any> = mutableMapOf<String, Any>().also { it.putAll(attr) }

    companion object {
    }


    override fun toString(): String {
        return "${this::class.java.simpleName} ${attributes}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so two different subclasses holding equal attributes
        // are never equal.
        if (other?.javaClass != javaClass) return false

        other as CrmAttributes

        if (attributes != other.attributes) return false

        return true
    }

    override fun hashCode(): Int {
        return attributes.hashCode()
    }
}

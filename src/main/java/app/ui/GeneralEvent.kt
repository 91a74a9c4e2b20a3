/*
 * Pairs an activity with a list of behaviour rules and a fixed identifier, and gives the pair
 * value equality over all three.
 */
package app.ui

import com.dradatro.android.common.rules.BehaviourRule

import android.app.Activity

/**
 * Event for which behavioural monitoring rules are created
 */
class BehaviourEvent(
        val activity: Activity,
        vararg val rules: BehaviourRule
) {
    /**
     * ID to distinguish trackable data on activity
     */
    val behaviourId: Long = 1025L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BehaviourEvent

        if (activity != other.activity) return false
        if (behaviourId != other.behaviourId) return false
        // Rules are compared element by element in order, because plain array equality would
        // compare references.
        if (!rules.contentEquals(other.rules)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activity.hashCode()
        result = 31 * result + behaviourId.hashCode()
        // Hashing the array contents keeps events that are equal under the contentEquals check
        // above hashing alike.
        result = 31 * result + rules.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the activity's simple class name, not the activity itself.
        return "BehaviourEvent(activity=${activity::class.java.simpleName}, behaviourId=$behaviourId, rules=${rules.contentToString()})"
    }
}

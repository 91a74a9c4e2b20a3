/*
 * Holds the attributes of a link to an external account and replaces data-class equality so that
 * the scopes array is compared by its contents, with hashCode kept consistent with equals.
 */
package com.dradatro.android.network.externals.data.connections

import com.dradatro.android.network.base.data.Attributes

/**
 * Additional available metadata about a connection to an external service.
 *
 * @property externalAccountId ID on the external service
 * @property provider Service provider of this connection
 * @property createdAt Creation date of this connection
 * @property disconnectedAt Disconnection date of this connection
 * @property scopes Granted scopes for this connection
 */
data class UserConnectionAdidasAttributes(
    var externalAccountId: String,
    var provider: String,
    var createdAt: Long,
    var disconnectedAt: Long?,
    var scopes: Array<String>,
    ) : Attributes() {

    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserConnectionAdidasAttributes

        if (externalAccountId != other.externalAccountId) return false
        if (provider != other.provider) return false
        if (createdAt != other.createdAt) return false
        if (disconnectedAt != other.disconnectedAt) return false
        // contentEquals compares element by element, so two distinct arrays holding the same
        // scopes in the same order are equal, while the same scopes in a different order are not.
        if (!scopes.contentEquals(other.scopes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = externalAccountId.hashCode()
        result = 31 * result + provider.hashCode()
        result = 31 * result + createdAt.hashCode()
        // A null disconnection date adds 0 to the hash.
        result = 31 * result + (disconnectedAt?.hashCode() ?: 0)
        // contentHashCode makes arrays with equal contents hash alike, matching the equality
        // check.
        result = 31 * result + scopes.contentHashCode()
        return result
    }
}

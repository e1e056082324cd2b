/*
 * Maps configured role names to a set of NodeRole values and derives boolean capability flags from
 * that set. Each name is matched first against the named bundles, then against individual enum
 * constants, with hyphens treated as underscores and case ignored. Unknown names are collected and
 * reported together.
 */
package com.aerospike.vector.config

import com.aerospike.vector.client.proto.NodeRole
import com.aerospike.vector.client.proto.NodeRole.*

data class NodeRoleSet(
    val name: String,
    val roles: Set<NodeRole>
) {

    companion object {

        /**
         * "indexer" and "index-update" expand to the same three roles.
         */
        val PRE_DEFINED_ROLE_SETS = listOf(
            NodeRoleSet(
                name = "query",
                roles = setOf(INDEX_QUERY, KV_READ)
            ),
            NodeRoleSet(
                name = "indexer",
                roles = setOf(INDEXER, INDEX_UPDATE, KV_WRITE)
            ),
            NodeRoleSet(
                name = "index-update",
                roles = setOf(INDEXER, INDEX_UPDATE, KV_WRITE),
            ),
            NodeRoleSet(
                name = "standalone-indexer",
                roles = setOf(STANDALONE_INDEXER)
            ),
        )

        val HIDDEN_ROLES = setOf(KV_READ, KV_WRITE)

        fun parse(names: List<String>): NodeRoleSet {
            // first check if we have a valid role set
            val roles = mutableListOf<NodeRole>()
            val badNames = mutableListOf<String>()
            names.forEach { name ->
                val normalizedName = normalizeRoleSetName(name)
                // Both sides are normalized, so "index_update" or "INDEX-UPDATE" selects the
                // "index-update" bundle.
                val roleSet = PRE_DEFINED_ROLE_SETS.find { normalizeRoleSetName(it.name).equals(normalizedName, ignoreCase = true) }
                if (roleSet != null) {
                    roles.addAll(roleSet.roles)
                } else {
                    // A name that matches no bundle falls back to a single enum constant, e.g.
                    // "kv-read" gives KV_READ.
                    val role = toNodeRole(name)
                    if (role != null) {
                        roles.add(role)
                    } else {
                        badNames.add(name)
                    }
                }
            }
            // The exception is thrown only after every name is checked, so it lists all bad names
            // at once; an empty input list yields an empty role set.
            if (badNames.isNotEmpty()) {
                throw IllegalArgumentException("Bad Node role names $badNames")
            }
            // Duplicate roles from overlapping bundles collapse here.
            return NodeRoleSet(name = "from-config", roles = roles.toSet())
        }

        private fun toNodeRole(roleName: String): NodeRole? {
            val normalizedName = roleName.replace("-", "_")
            return NodeRole.entries
                .filter { it != NodeRole.UNRECOGNIZED }
                .find { it.toString().equals(normalizedName, ignoreCase = true) }
        }

        private fun normalizeRoleSetName(name: String) = name.replace("-", "_")
    }

    val allowsAnnQuery = roles.any { it == INDEX_QUERY }
    val allowsIndexUpdate = roles.any { it == INDEXER || it == INDEX_UPDATE }
    // KV store writes are also implied by INDEXER or INDEX_UPDATE, not only by KV_WRITE.
    val allowsKvsWrite = roles.any { it == KV_WRITE || it == INDEXER || it == INDEX_UPDATE }
    val allowsKvsRead = roles.any { it == KV_READ }
    val allowsStandaloneIndexing = roles.any { it == STANDALONE_INDEXER }
}

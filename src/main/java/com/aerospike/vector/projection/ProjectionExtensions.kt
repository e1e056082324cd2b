/*
 * Builds and evaluates protobuf projection specs that choose which record fields to return, each
 * made of an include filter and an exclude filter of type ALL, NONE or SPECIFIED with a field
 * list. A field matches a spec when the include filter accepts it and the exclude filter does not.
 * getProjectionForVectorRecord rewrites a caller's spec through two private helpers, one per side,
 * so that with the integrity check on the vector field is always kept.
 */
package com.aerospike.vector.projection

import com.aerospike.vector.client.proto.ProjectionFilter
import com.aerospike.vector.client.proto.ProjectionSpec
import com.aerospike.vector.client.proto.ProjectionType

val INCLUDE_ALL: ProjectionSpec = ProjectionSpec.newBuilder()
    .setInclude(ProjectionFilter.newBuilder().setType(ProjectionType.ALL).build())
    .setExclude(ProjectionFilter.newBuilder().setType(ProjectionType.NONE).build())
    .build()

/**
 * An empty list yields SPECIFIED with no fields, which matches no key.
 */
fun List<String>.asProjectionIncludes(): ProjectionSpec = ProjectionSpec.newBuilder()
    .setInclude(
        ProjectionFilter.newBuilder()
            .setType(ProjectionType.SPECIFIED)
            .addAllFields(this)
    )
    .setExclude(
        ProjectionFilter.newBuilder()
            .setType(ProjectionType.NONE)
    )
    .build()

fun List<String>.asProjectionExcludes(): ProjectionSpec = ProjectionSpec.newBuilder()
    .setExclude(
        ProjectionFilter.newBuilder()
            .setType(ProjectionType.SPECIFIED)
            .addAllFields(this)
    )
    .setInclude(
        ProjectionFilter.newBuilder()
            .setType(ProjectionType.ALL)
    )
    .build()

/**
 * A spec with no include filter matches no key, and the exclude filter is checked only when it is
 * set. Example: include ALL with exclude SPECIFIED [a] gives matches("b") true and matches("a")
 * false.
 */
internal fun ProjectionSpec.matches(key: String): Boolean {
    return this.hasInclude() &&
        this.include.matches(key) &&
        !(this.hasExclude() && this.exclude.matches(key))
}

fun ProjectionFilter.matches(key: String): Boolean {
    return when (this.type) {
        ProjectionType.ALL         -> true
        ProjectionType.NONE        -> false
        // A key matches only by exact, case-sensitive equality with a listed field.
        ProjectionType.SPECIFIED   -> this.fieldsList.contains(key)
        null,
        ProjectionType.UNRECOGNIZED        -> throw Exception("unrecognized field type: ${this.type}")
    }
}

/**
 * Example: include SPECIFIED [a], exclude SPECIFIED [v], vector field v, check on, gives include
 * [a, v] and exclude [], so v is returned.
 */
fun ProjectionSpec.getProjectionForVectorRecord(vectorField: String, enableVectorIntegrityCheck: Boolean): ProjectionSpec {
    val includeFilter = getIncludeFilter(this, vectorField, enableVectorIntegrityCheck)
    val excludeFilter = getExcludeFilter(this, vectorField, enableVectorIntegrityCheck)
    return ProjectionSpec.newBuilder()
        .setInclude(includeFilter)
        .setExclude(excludeFilter)
        .build()
}
private fun getIncludeFilter(spec: ProjectionSpec, vectorField: String, enableVectorIntegrityCheck: Boolean): ProjectionFilter {
    // A missing include filter counts as NONE instead of being read from its default instance.
    val type = if (spec.hasInclude().not()) ProjectionType.NONE else spec.include.type
    return when (type) {
        ProjectionType.ALL -> spec.include
        ProjectionType.NONE -> {
            if (enableVectorIntegrityCheck) {
                ProjectionFilter.newBuilder()
                    .setType(ProjectionType.SPECIFIED)
                    .addFields(vectorField)
                    .build()
            } else {
                ProjectionFilter.newBuilder()
                    .setType(ProjectionType.NONE)
                    .build()
            }
        }
        ProjectionType.SPECIFIED -> {
            // distinct also drops duplicates the caller listed, so [a, a] with vector field v
            // becomes [a, v].
            val list = if (enableVectorIntegrityCheck) {
                spec.include.fieldsList
                    .plus(vectorField).distinct()
            } else {
                spec.include.fieldsList
            }
            ProjectionFilter.newBuilder()
                .setType(ProjectionType.SPECIFIED)
                .addAllFields(list)
                .build()
        }
        null,
        ProjectionType.UNRECOGNIZED -> throw Exception("unknown projection type: ${spec.include.type}")
    }

}

private fun getExcludeFilter(spec: ProjectionSpec, vectorField: String, enableVectorIntegrityCheck: Boolean): ProjectionFilter {
    val type = if (spec.hasExclude().not()) ProjectionType.NONE else spec.exclude.type
    return when (type) {
        // An exclude of ALL becomes NONE whether or not the check is on, so the include filter
        // alone then decides what is returned.
        ProjectionType.ALL -> {
            ProjectionFilter.newBuilder()
                .setType(ProjectionType.NONE)
                .build()
        }
        // A missing exclude filter becomes an explicit NONE: its default instance reads as ALL.
        ProjectionType.NONE -> ProjectionFilter.newBuilder().setType(ProjectionType.NONE).build()
        ProjectionType.SPECIFIED -> {
            val list = if (enableVectorIntegrityCheck) {
                // Removing the vector field keeps an exclude list that names it from overriding
                // the include side; [v, b] becomes [b].
                spec.exclude.fieldsList
                    .minus(vectorField)
            } else {
                spec.exclude.fieldsList
            }
            ProjectionFilter.newBuilder()
                .setType(ProjectionType.SPECIFIED)
                .addAllFields(list)
                .build()
        }
        null,
        ProjectionType.UNRECOGNIZED -> throw Exception("unknown projection type: ${spec.exclude.type}")
    }
}

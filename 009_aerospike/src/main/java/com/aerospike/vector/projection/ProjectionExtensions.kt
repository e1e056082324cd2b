/*
 * Builds and evaluates projection specs, each pairing an include filter with an exclude filter of
 * type ALL, NONE or SPECIFIED. A key matches a spec when the include filter matches it and the
 * exclude filter does not. getProjectionForVectorRecord rebuilds a spec through two private
 * helpers, each switching on its filter's type, so that the vector field passes both filters.
 */
package com.aerospike.vector.projection

import com.aerospike.vector.client.ProjectionFilter
import com.aerospike.vector.client.ProjectionSpec
import com.aerospike.vector.client.ProjectionType.ALL
import com.aerospike.vector.client.ProjectionType.NONE
import com.aerospike.vector.client.ProjectionType.SPECIFIED

/**
 * Includes everything and excludes nothing, so matches returns true for any key.
 */
val INCLUDE_ALL = ProjectionSpec.newBuilder()
    .setInclude(ProjectionFilter.newBuilder().setType(ALL).build())
    .setExclude(ProjectionFilter.newBuilder().setType(NONE).build()).build()


fun List<String>.asProjectionIncludes(): ProjectionSpec {
    return ProjectionSpec.newBuilder()
        .setInclude(
            ProjectionFilter.newBuilder()
                .setType(SPECIFIED)
                .addAllFields(this)
        )
        .setExclude(ProjectionFilter.newBuilder().setType(NONE))
        .build()
}

fun List<String>.asProjectionExcludes(): ProjectionSpec {
    return ProjectionSpec.newBuilder()
        .setExclude(
            ProjectionFilter.newBuilder()
                .setType(SPECIFIED)
                .addAllFields(this)
        )
        .setInclude(ProjectionFilter.newBuilder().setType(ALL))
        .build()
}


fun ProjectionSpec.matches(key: String): Boolean {
    return include.matches(key) && !exclude.matches(key)
}

/**
 * SPECIFIED checks membership in the field list, so an empty list matches no key.
 */
fun ProjectionFilter.matches(key: String): Boolean {
    return when (type) {
        NONE -> false
        ALL -> true
        SPECIFIED -> key in fieldsList
        else -> throw Exception("Unrecognized field type: $type")
    }
}

// Adjusts the projection so that the vector field is always fetched.
fun ProjectionSpec.getProjectionForVectorRecord(vectorField: String): ProjectionSpec {
    val includeFilter = getIncludeFilter(this, vectorField)
    val excludeFilter = getExcludeFilter(this, vectorField)
    return ProjectionSpec.newBuilder()
        .setInclude(includeFilter)
        .setExclude(excludeFilter)
        .build()
}

private fun getIncludeFilter(projectionSpec: ProjectionSpec, vectorField: String): ProjectionFilter {
    return when (projectionSpec.include.type) {
        ALL -> projectionSpec.include

        // Nothing was requested, so the result includes only the vector field.
        NONE ->
            ProjectionFilter.newBuilder()
                .setType(SPECIFIED)
                .addFields(vectorField)
                .build()

        // distinct keeps the vector field from appearing twice when the caller already listed it,
        // e.g. [a, v] plus v stays [a, v].
        SPECIFIED ->
            ProjectionFilter.newBuilder()
                .setType(SPECIFIED)
                .addAllFields(
                    projectionSpec.include.fieldsList.plus(vectorField).distinct()
                )
                .build()

        else -> throw Exception("unknown projection type: ${projectionSpec.include.type}")
    }
}

private fun getExcludeFilter(projectionSpec: ProjectionSpec, vectorField: String): ProjectionFilter {
    return when (projectionSpec.exclude.type) {
        // Excluding everything would also drop the vector field, so ALL is relaxed to NONE and no
        // field is excluded.
        ALL ->
            ProjectionFilter.newBuilder()
                .setType(NONE)
                .build()

        NONE -> projectionSpec.exclude

        // minus removes every occurrence of the vector field, e.g. [v, b] becomes [b], and leaves
        // the other exclusions in place.
        SPECIFIED ->
            ProjectionFilter.newBuilder()
                .setType(SPECIFIED)
                .addAllFields(
                    projectionSpec.exclude.fieldsList.minus(vectorField)
                )
                .build()

        else -> throw Exception("unknown projection type: ${projectionSpec.exclude.type}")
    }
}

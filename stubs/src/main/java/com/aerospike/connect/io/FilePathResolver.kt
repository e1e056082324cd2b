// Stand-in for the maker's shared library class com.aerospike.connect.io.FilePathResolver
// (the library cannot be had); members as the project code calls them.
package com.aerospike.connect.io

import jakarta.inject.Inject
import jakarta.inject.Named
import jakarta.inject.Singleton
import java.io.File

/**
 * Resolves file paths from the configuration: absolute paths stay as they are, relative paths are
 * taken relative to the working directory bound by the config injector (the config file's
 * directory).
 */
@Singleton
class FilePathResolver @Inject constructor(
    @Named("com.aerospike.connect.outbound.io.FilePathResolver.workingDirectory")
    private val workingDirectory: String,
) {
    fun resolve(path: String): File = resolve(File(path))

    fun resolve(file: File): File =
        (if (file.isAbsolute) file else File(workingDirectory, file.path)).normalize()
}

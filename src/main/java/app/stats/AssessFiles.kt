package app.stats

import files.FileNames
import java.io.File
import kotlinx.serialization.json.Json

object AssessFiles {
    /**
     * Unknown keys in sidecar files are skipped instead of failing decoding.
     */
    val json = Json { ignoreUnknownKeys = true }

    // Sidecar JSON file next to the given file, named after its base name.
    fun assessFile(f: File) = File(f.parentFile, "${FileNames.baseName(f)}.assess.json")
}

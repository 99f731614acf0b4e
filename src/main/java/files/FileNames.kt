package files

import java.io.File

object FileNames {
    /** The name without its last extension: "rec_m4_17.m4a" gives "rec_m4_17". */
    fun baseName(f: File): String = f.nameWithoutExtension
}

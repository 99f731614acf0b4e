package app.stats

import java.io.File

class SortComparator(val kind: Int) : Comparator<Any> {
    /**
     * kind picks the element type: 1 needs String, any other value File; another type throws
     * ClassCastException.
     */
    override fun compare(o1: Any, o2: Any): Int = when (kind) {
        // o2 is passed before o1, reversing Long.compare's order; a file without a recording id
        // counts as Long.MAX_VALUE.
        0 -> java.lang.Long.compare(
            RecordingFiles.getRecordingId(o2 as File) ?: Long.MAX_VALUE,
            RecordingFiles.getRecordingId(o1 as File) ?: Long.MAX_VALUE
        )
        // Compares the strings from index 4 on, the shorter one first on a common prefix
        1 -> { val a = o1 as String; val b = o2 as String; var i = 4; while (i < minOf(a.length, b.length) && a[i] == b[i]) i++; if (i < minOf(a.length, b.length)) (if (a[i] < b[i]) -1 else 1) else a.length.compareTo(b.length) }
        else -> java.lang.Long.compare((o2 as File).lastModified(), (o1 as File).lastModified())
    }
}

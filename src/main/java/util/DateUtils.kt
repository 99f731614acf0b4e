package util

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats shared by the stats code. */
object DateUtils {
    /** Day keys as the stats endpoints take them, e.g. "2025-03-01". */
    val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}

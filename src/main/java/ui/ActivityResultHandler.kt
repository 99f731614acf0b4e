package ui

import androidx.activity.result.ActivityResultCallback

/** Callback of MainActivity's permission launcher (kind 11); the result needs no handling there. */
class ActivityResultHandler(val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) = Unit
}

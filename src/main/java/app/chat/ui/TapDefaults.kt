package app.chat.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset

/**
 * detectTapGestures' default onPress, which foundation keeps private: the Java tap handlers pass it
 * where they leave onPress at its default (javac does not see the `$default` form).
 */
@JvmField
val NoPressGesture: suspend PressGestureScope.(Offset) -> Unit = {}

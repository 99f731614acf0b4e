/*
 * Immutable value implementing c_2 whose equality and hash come from url.
 */
package app.auth.ui

import app.auth.ui.c_2

data class UrlAnnotation(val url: String) : c_2

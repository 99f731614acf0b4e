/*
 * Opens the privacy policy, support and terms links by passing 0, 1 and 3 to OpenLinkAction.
 */
package app.navigation

import android.content.Context

fun openPrivacyPolicy(context: Context) { OpenLinkAction(context, 0).invoke() }

fun openSupport(context: Context) { OpenLinkAction(context, 1).invoke() }

fun openTerms(context: Context) { OpenLinkAction(context, 3).invoke() }

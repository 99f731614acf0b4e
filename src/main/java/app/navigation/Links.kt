package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

// The site's pages, as OpenLinkAction opens them.

fun openPrivacyPolicy(context: Context) = openLink(context, "https://app-site.example/privacy?lang=zh")

fun openSupport(context: Context) = openLink(context, "https://app-site.example/support?lang=zh")

fun openTerms(context: Context) = openLink(context, "https://app-site.example/terms")

private fun openLink(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

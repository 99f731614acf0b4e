/*
 * refresh delegates to refreshLanguages; reload loads levels and voices, then calls finishRefresh.
 */
package languagesettings

internal suspend fun ResourceManager.refresh() {
    refreshLanguages()
}

internal suspend fun ResourceManager.reload() {
    loadLevels()
    loadVoices()
    finishRefresh()
}

package app.practice

/** The top bar's view mode (LinvaTopBarActions) is the reading screen's tab. */
typealias ViewMode = ReadMode

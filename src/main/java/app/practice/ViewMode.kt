package app.practice

/**
 * The top bar's view mode (LinvaTopBarActions; two modes by ordinal, the menu in Card): taken to be
 * the reading screen's tabs, Immersive and Card.
 */
typealias ViewMode = ReadMode

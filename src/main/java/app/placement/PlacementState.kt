package app.placement

/** Where the placement test is: loading the questions, failed, answering, or placed. */
enum class PlacementState { Loading, Error, Quiz, Result }

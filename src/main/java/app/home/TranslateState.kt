package app.home

/**
 * Input text and progress flags of the home screen.
 *
 * @property videoStageRes string resource describing the current video import stage.
 */
data class TranslateState(
    val inputText: String,
    val loading: Boolean,
    val importingAudio: Boolean,
    val importingFromRecording: Boolean,
    val importingVideo: Boolean,
    val videoStageRes: Int,
    val importingText: Boolean,
    val transcribing: Boolean,
) {
    /**
     * Same layout as the generated data-class string, but prefixed "State" rather than the class
     * name.
     */
    override fun toString(): String =
        "State(inputText=$inputText, loading=$loading, importingAudio=$importingAudio, " +
            "importingFromRecording=$importingFromRecording, importingVideo=$importingVideo, " +
            "videoStageRes=$videoStageRes, importingText=$importingText, transcribing=$transcribing)"
}

/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer: kind 0 forwards to ChatUiKt.AudioControl and kind 1 to ChatUiKt.SuggestionCard. The
 * two constructors differ only in parameter order, and which one is used fixes kind.
 */
package app.chat.ui;

public final class ActionButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean isEnabled;
    public final String title;
    public final kotlin.jvm.functions.Function0 content;
    public final int changedFlags;
    public final boolean isSelected;

    public ActionButtonLambda(String title, boolean isEnabled, boolean isSelected, kotlin.jvm.functions.Function0 content, int changedFlags) {
        // The title-first parameter order selects the SuggestionCard branch; invoke sends any kind
        // other than 0 to its default case.
        this.kind = 1;
        this.title = title;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ActionButtonLambda(boolean isEnabled, boolean isSelected, String title, kotlin.jvm.functions.Function0 content, int changedFlags) {
        // The boolean-first parameter order selects the AudioControl branch.
        this.kind = 0;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.title = title;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                // OR-ing 1 into the stored flags before updateChangedFlags sets the low bit
                // whatever the constructor got; e.g. stored flags 4 become 5.
                ChatUiKt.AudioControl(this.isEnabled, this.isSelected, this.title, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                ((Integer) p2).intValue();
                ChatUiKt.SuggestionCard(this.title, this.isEnabled, this.isSelected, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Packages one of two composable calls as a Function2 that is run later with a Composer. Mode 0 is
 * built from an id, a File, flags, a callback and an action, and renders
 * MaterialItemViews.RecordingList. Mode 1 is built from a b2.b_2, text, a modifier and a long, and
 * calls u0.u1_2.a. The three Object fields and idOrColor are shared between the modes and given
 * meaning by the casts in each branch, so switchingField must match the constructor that filled
 * them.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;

public final class FileContent implements Function2 {
    public final int switchingField;
    public final long idOrColor;
    public final Object fileOrImage;
    /**
     * In mode 0 this is passed to RecordingList as a plain argument. In mode 1 it is the base of
     * the changed value given to the call.
     */
    public final int flags;
    public final Object callbackOrText;
    public final Object actionOrModifier;

    /**
     * changed is accepted but not kept; mode 0 uses a fixed value for updateChangedFlags.
     */
    public FileContent(long idOrColor, File file, int flags, Function1 callback, Function0 action, int changed) {
        switchingField = 0;
        this.idOrColor = idOrColor;
        this.fileOrImage = file;
        this.flags = flags;
        this.callbackOrText = callback;
        this.actionOrModifier = action;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (switchingField) {
            case 0:
                {
                    File file = (File) this.fileOrImage;
                    Function1 callback = (Function1) this.callbackOrText;
                    Function0 action = (Function0) this.actionOrModifier;
                    Composer composer = (Composer) o;
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(27649);
                    MaterialItemViews.RecordingList(idOrColor, file, this.flags, callback, action, composer,
                            changedFlags);
                    break;
                }
            default:
                {
                    b2.b_2 image = (b2.b_2) this.fileOrImage;
                    String text = (String) this.callbackOrText;
                    Modifier modifier = (Modifier) this.actionOrModifier;
                    Composer composer = (Composer) o;
                    // Bit 0 is forced on over the stored flags before updateChangedFlags; stored
                    // flags of 6, for example, become 7.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    u0.u1_2.a(image, text, modifier, idOrColor, composer, changedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public FileContent(b2.b_2 image, String text, Modifier modifier, long idOrColor, int flags) {
        switchingField = 1;
        this.fileOrImage = image;
        this.callbackOrText = text;
        this.actionOrModifier = modifier;
        this.idOrColor = idOrColor;
        this.flags = flags;
    }
}

/*
 * Defers one of two screens keyed by a material id and a view model. switchingField 0 renders
 * PracticeStateHolder.PracticeContent, and any other value renders
 * ReadingComponents.showMaterialDetail. Both receive the same id, view model and back callback.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final int switchingField;
    public final long materialId;
    public final MaterialListViewModel viewModel;
    public final Function0 onBack;

    /**
     * The mode is passed in as an argument, so any value other than 0 selects the detail screen;
     * changed is not stored.
     */
    public ItemLambda(long materialId, MaterialListViewModel viewModel, Function0 onBack, int changed,
            int switchingField) {
        this.switchingField = switchingField;
        this.materialId = materialId;
        this.viewModel = viewModel;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (switchingField) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(65);
                    PracticeStateHolder.PracticeContent(materialId, this.viewModel, onBack, composer, flags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    int flags = RecomposeScopeImplKt.updateChangedFlags(65);
                    ReadingComponents.showMaterialDetail(materialId, this.viewModel, onBack, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

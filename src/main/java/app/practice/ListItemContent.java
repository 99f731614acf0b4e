/*
 * Replays PracticeScreen.ScoreFloat with the stored index, count and flag each time it is invoked
 * with a Composer, and passes along a recomputed changed mask.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ScoreFloat 的重组闭包（Function2）
 *  - 以更新后的 changed 标志重新调用 ScoreFloat
 */
public final class ListItemContent implements Function2 {

    public final int index;
    public final int count;
    public final boolean flag;
    public final int flags;

    /**
     * The constructor takes flags before flag, while ScoreFloat takes flag straight after count,
     * so callers must pass the int mask third.
     */
    public ListItemContent(int index, int count, int flags, boolean flag) {
        this.index = index;
        this.count = count;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before updateChangedFlags, so flags 4 becomes 5 and flags 5 stays 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        PracticeScreen.ScoreFloat(index, count, flag, composer, updatedFlags);

        return Unit.INSTANCE;
    }
}

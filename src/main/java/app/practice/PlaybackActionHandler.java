/*
 * Calls MaterialItemViews.MaterialScreen with the captured material id, view model, playback
 * callbacks and loop flag, using flags built by y0.q_2.G(65).
 */
package app.practice;

public final class PlaybackActionHandler implements tb.e_2 {
    public final int kind;
    public final long $materialId;
    public final MaterialListViewModel $viewModel;
    public final tb.a_2 $onPlayPause;
    public final tb.a_2 $onPrevious;
    public final tb.a_2 $onNext;
    public final tb.a_2 $onStop;
    public final tb.c_2 $onPlaySentence;
    public final boolean $loop;

    /**
     * kind is kept for the switch in invoke.
     */
    public PlaybackActionHandler(long materialId, MaterialListViewModel viewModel, tb.a_2 onPlayPause, tb.a_2 onPrevious, tb.a_2 onNext, tb.a_2 onStop, tb.c_2 onPlaySentence, boolean loop, int flags, int kind) {
        this.kind = kind;
        this.$materialId = materialId;
        this.$viewModel = viewModel;
        this.$onPlayPause = onPlayPause;
        this.$onPrevious = onPrevious;
        this.$onNext = onNext;
        this.$onStop = onStop;
        this.$onPlaySentence = onPlaySentence;
        this.$loop = loop;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches make the same call with the same arguments, so every kind value gives the
        // same result.
        switch (kind) {
            case 0: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).getClass();
                // changedArg is only cast to check its type. Its value does not reach
                // MaterialScreen, which always gets G(65).
                int updatedFlags = y0.q_2.G(65);
                MaterialItemViews.MaterialScreen($materialId, $viewModel, $onPlayPause, $onPrevious, $onNext, $onStop, $onPlaySentence, $loop, composer, updatedFlags);
                break;
            }
            default: {
                y0.k_2 composer = (y0.k_2) composerArg;
                ((Integer) changedArg).getClass();
                int updatedFlags = y0.q_2.G(65);
                MaterialItemViews.MaterialScreen($materialId, $viewModel, $onPlayPause, $onPrevious, $onNext, $onStop, $onPlaySentence, $loop, composer, updatedFlags);
                break;
            }
        }
        return gb.g0_2.a;
    }
}

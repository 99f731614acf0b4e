/*
 * Builds two parts of a playback screen as Function2 content blocks. Mode 0 reads playing,
 * position, duration, mode and speed from Compose state and renders
 * MaterialItemViews.PlayerControls with seven callbacks. Each callback is created once and cached
 * in the composition, and is rebuilt only when a captured key changes: the controller, sentence
 * list, position state, duration state or current index. Mode 1 shows a title dialog whose back
 * action wraps the player and onBack, with a TopBarContent built from the player and the state
 * holders. Several Object fields carry different types per mode, so each branch casts them back to
 * what its constructor stored.
 */
package app.practice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.media3.exoplayer.ExoPlayer;

import actions.IndexedListAction;
import app.audio.CallbackInvoker;
import app.audio.PlaybackController;
import app.audio.PlaybackMode;
import callbacks.ControllerCallback;
import app.egg.EggScreensKt;
import app.home.DeferredAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import lambda.StateAction;

import java.util.List;

public final class LyricsScreenLambda implements Function2 {
    public final int switchingField;
    /**
     * Holds the PlaybackController in mode 0 and the title String in mode 1. The other Object
     * fields are shared the same way: durationOrPlayer holds the duration state or the ExoPlayer,
     * sentencesOrState holds the sentence list or a list state, and playingOrOnBack holds the
     * playing state or the back callback.
     */
    public final Object controllerOrTitle;
    public final Object durationOrPlayer;
    public final Object sentencesOrState;
    public final MutableState positionState;
    /**
     * May be null; it is passed unchanged into IndexedListAction in mode 0 and TopBarContent in
     * mode 1.
     */
    public final Integer currentIndex;
    public final Object playingOrOnBack;
    public final State modeState;
    public final State speedState;
    public final MutableState extraState;

    public LyricsScreenLambda(PlaybackController controller, MutableState durationState, List sentences,
            MutableState positionState, Integer currentIndex, MutableState playingState, MutableState modeState,
            MutableState speedState, MutableState extraState) {
        switchingField = 0;
        this.controllerOrTitle = controller;
        this.durationOrPlayer = durationState;
        this.sentencesOrState = sentences;
        this.positionState = positionState;
        this.currentIndex = currentIndex;
        this.playingOrOnBack = playingState;
        this.modeState = modeState;
        this.speedState = speedState;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Marker that Compose stores in a slot before anything was remembered there
        Object empty = Composer.Companion.getEmpty();
        switch (switchingField) {
            case 0:
                {
                    PlaybackController controller = (PlaybackController) controllerOrTitle;
                    State durationState = (State) durationOrPlayer;
                    List sentences = (List) sentencesOrState;
                    State playingState = (State) playingOrOnBack;
                    Composer composer = (Composer) o;
                    int changedFlags = (Integer) o1;
                    // shouldRun is false only when the low two bits of the incoming flags equal 2;
                    // flags of 0 or 3 give true. That value and bit 0 go to composerImpl.R, which
                    // decides whether the block runs.
                    boolean shouldRun = (changedFlags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(changedFlags & 1, shouldRun)) {
                        y0.a1_2 composeMarker = y0.l_2.a;
                        // These State values are read during composition, so a change to any of
                        // them leads Compose to recompose this block.
                        boolean isPlaying = (Boolean) playingState.getValue();
                        long position = ((Number) positionState.getValue()).longValue();
                        long duration = ((Number) durationState.getValue()).longValue();
                        PlaybackMode mode = (PlaybackMode) modeState.getValue();
                        float speed = ((Number) speedState.getValue()).floatValue();

                        // Each remembered callback below takes the next slot in order. The seven
                        // rememberedValue calls must therefore keep this sequence and count, or a
                        // cached object would be handed to the wrong callback.
                        boolean toggleChanged = composerImpl.changedInstance(controller);
                        // On first composition the slot holds the Composer empty marker, which
                        // forces the object to be created below.
                        Object toggleAction = composerImpl.rememberedValue();
                        if (toggleChanged || toggleAction == empty) {
                            toggleAction = new CallbackInvoker(controller, 3);
                            composerImpl.updateRememberedValue(toggleAction);
                        }

                        // The non-short-circuit | makes every changed call run on each
                        // composition, which keeps the inputs the composer records in step from
                        // one run to the next.
                        boolean seekChanged = composerImpl.changedInstance(controller) | composerImpl.changed(durationState);
                        Object seekCallback = composerImpl.rememberedValue();
                        if (seekChanged || seekCallback == empty) {
                            seekCallback = new ControllerCallback(controller, 11, durationState);
                            composerImpl.updateRememberedValue(seekCallback);
                        }

                        boolean previousChanged = composerImpl.changedInstance(sentences) | composerImpl.changed(positionState)
                                | composerImpl.changedInstance(controller);
                        Object previousAction = composerImpl.rememberedValue();
                        if (previousChanged || previousAction == empty) {
                            // Direction 0 builds the previous-sentence seek. It reads
                            // positionState only when invoked, so the state object is the key, not
                            // its current value.
                            previousAction = new SentenceSeekAction(0, controller, sentences, positionState);
                            composerImpl.updateRememberedValue(previousAction);
                        }

                        boolean nextChanged = composerImpl.changedInstance(sentences) | composerImpl.changed(positionState)
                                | composerImpl.changedInstance(controller);
                        Object nextAction = composerImpl.rememberedValue();
                        if (nextChanged || nextAction == empty) {
                            // Direction 1 builds the next-sentence seek, keyed the same way as the
                            // previous one.
                            nextAction = new SentenceSeekAction(1, controller, sentences, positionState);
                            composerImpl.updateRememberedValue(nextAction);
                        }

                        Integer currentIndex = this.currentIndex;
                        boolean indexChanged = composerImpl.changed(currentIndex) | composerImpl.changedInstance(sentences)
                                | composerImpl.changedInstance(controller);
                        Object indexAction = composerImpl.rememberedValue();
                        if (indexChanged || indexAction == empty) {
                            // currentIndex is an extra key here, so a new action is made whenever
                            // the index changes, including to or from null.
                            indexAction = new IndexedListAction(currentIndex, controller, sentences, 10);
                            composerImpl.updateRememberedValue(indexAction);
                        }

                        boolean callbackChanged = composerImpl.changedInstance(controller);
                        Object controllerCallback = composerImpl.rememberedValue();
                        if (callbackChanged || controllerCallback == empty) {
                            controllerCallback = new CallbackHandler(controller, 0);
                            composerImpl.updateRememberedValue(controllerCallback);
                        }

                        // This one has no key. The StateAction over extraState is created on first
                        // composition and then reused, because extraState is captured but never
                        // compared.
                        Object stateAction = composerImpl.rememberedValue();
                        if (stateAction == empty) {
                            stateAction = new StateAction(extraState, 11);
                            composerImpl.updateRememberedValue(stateAction);
                        }

                        // The casts tie each cached object to a parameter position, so the types
                        // created above must keep matching these positions.
                        MaterialItemViews.PlayerControls(isPlaying, position, duration, mode, speed,
                                (Function0) toggleAction, (Function1) seekCallback, (Function0) previousAction,
                                (Function0) nextAction, (Function0) indexAction, (Function1) controllerCallback,
                                (Function0) stateAction, composer, 0);
                    } else {
                        // When the check fails, the group's existing content is kept without
                        // running the block again.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    String title = (String) controllerOrTitle;
                    ExoPlayer player = (ExoPlayer) durationOrPlayer;
                    Function0 onBack = (Function0) playingOrOnBack;
                    // In mode 1 the State-typed fields hold other holders: modeState is cast to
                    // y0.d1, and speedState and sentencesOrState are cast to MutableState,
                    // matching the second constructor.
                    y0.d1 modeValue = (y0.d1) modeState;
                    MutableState speedValue = (MutableState) speedState;
                    MutableState listValue = (MutableState) sentencesOrState;
                    Composer composer = (Composer) o;
                    int changedFlags = (Integer) o1;
                    boolean shouldRun = (changedFlags & 3) != 2;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(changedFlags & 1, shouldRun)) {
                        y0.a1_2 composeMarker = y0.l_2.a;
                        // The back action is rebuilt when either the player instance or the onBack
                        // callback changes.
                        boolean backChanged = composerImpl.changedInstance(player) | composerImpl.changed(onBack);
                        Object backAction = composerImpl.rememberedValue();
                        if (backChanged || backAction == empty) {
                            backAction = new DeferredAction(player, 4, onBack);
                            composerImpl.updateRememberedValue(backAction);
                        }
                        // TopBarContent captures the same currentIndex, player and state holders
                        // as this block. It is created on every run of this branch rather than
                        // remembered.
                        EggScreensKt.showTitleDialog(title, (Function0) backAction, false,
                                j1.n_2.e(-1742627503, new TopBarContent(currentIndex, player, positionState, modeValue,
                                        extraState, speedValue, listValue), composer), composer,
                                3072, 4);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor stores listState in sentencesOrState, so in mode 1 that field never holds a
     * List.
     */
    public LyricsScreenLambda(String title, ExoPlayer player, Function0 onBack, Integer currentIndex,
            MutableState positionState, y0.d1 modeState, MutableState extraState, MutableState speedState,
            MutableState listState) {
        switchingField = 1;
        this.controllerOrTitle = title;
        this.durationOrPlayer = player;
        this.playingOrOnBack = onBack;
        this.currentIndex = currentIndex;
        this.positionState = positionState;
        this.modeState = modeState;
        this.extraState = extraState;
        this.speedState = speedState;
        this.sentencesOrState = listState;
    }
}

/*
 * Composes either a recording panel or a call to RecordingScreens.RecordingScreen, as a
 * two-argument function that takes a Composer and an Integer of change flags. $tag picks the
 * branch: tags 0 to 2 pass the captured values straight on, while the tag 3 set by the first
 * constructor runs the panel code. The panel is a column with a title, an elapsed m:ss clock read
 * from the timer, a status line and a round record toggle, then either redo and submit buttons or
 * a close button. recordingState and recordedState steer every choice, and the same states, timer
 * and file go into the remembered click actions.
 */
package app.recording;

import android.content.Context;

import club.dorvevex.linva.R;

import base.Unit;

import java.io.File;
import java.util.Arrays;

import app.auth.AuthScreenLambda;

import canvas.CanvasScope;

import checks.Preconditions;

import content.ContentHost;
import content.ContentScope;

import app.sheet.ColorScheme;
import design.Scaffolds;
import design.SurfaceColors;
import design.Surfaces;
import design.TextComponents;
import app.sheet.ThemeTokens;
import design.Typography;
import design.TypographyLocal;

import draw.ModifierExt;

import foundation.BackgroundKt;

import functions.Callback;
import functions.Function0;
import functions.Function2;

import graphics.ColorValue;
import graphics.RectConverter;
import graphics.Shape;

import helpers.NodeUpdates;

import lambdas.ComposableLambdas;

import layout.Arrangements;
import layout.BoxLayouts;
import layout.ColorKey;
import layout.ColumnLayouts;
import layout.ColumnMeasurePolicy;
import layout.LifecycleOwnerStore;
import layout.MeasurePolicy;
import layout.SizeModifiers;
import layout.Spacers;
import layout.WeightedModifier;

import measure.NodeMeasurePolicy;

import node.NodeAction;
import node.NodeInitializer;
import node.NodeSetter;
import node.UiNodeSetters;

import palette.Palette;

import recorder.RecordToggle;

import res.Strings;

import app.home.GuardedRunner;

import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.ComposerImpl;
import runtime.ComposerKey;
import runtime.ComposerUtils;
import runtime.CompositionKeys;
import runtime.CompositionLocalMap;
import runtime.MutableState2;
import runtime.ReadMode;
import runtime.Timer;
import runtime.TranslationCoroutine;

import screens.RecordingScreens;

import shape.RoundedShape;
import shape.Spacing;

import text.TextStyleSpec;

import ui.Alignment;
import ui.AlignmentSpec;
import ui.BaseModifier;
import ui.ComposedModifiers;
import ui.HorizontalAlignment;
import ui.Modifier;

import app.home.DeferredAction;
import voice.DismissAction;
import app.home.PickerDefaults;
import app.home.VoiceRecorder;

public final class RecordingContent implements Function2 {
    /**
     * Chooses the branch in invoke; the first constructor always sets 3, so its instances take the
     * default branch.
     */
    public final int $tag;
    /**
     * Holds two different things. From the first constructor it is a limit that the status line
     * divides by 60. From the second constructor it holds change flags, which are ORed with 1
     * before they are passed on.
     */
    public final int $number;
    /**
     * The fields from $scope to $seventh are untyped because each constructor stores different
     * types in them, and invoke casts them back according to $tag.
     */
    public final Object $scope;
    public final Object $timer;
    public final Object $third;
    public final Object $fourth;
    public final Object $fifth;
    public final Object $sixth;
    public final Object $seventh;
    public final Callback $callback;

    /**
     * Builds the panel variant: onClose goes into $scope, the timer into $timer and the three
     * states into $third, $fourth and $seventh, in the same slots the default branch reads them
     * from.
     */
    public RecordingContent(int number, Function0 onClose, Timer timer, MutableState2 recordingState,
            MutableState2 recordedState, Context context, File file, MutableState2 state, Callback callback) {
        this.$tag = 3;
        this.$number = number;
        this.$scope = onClose;
        this.$timer = timer;
        this.$third = recordingState;
        this.$fourth = recordedState;
        this.$fifth = context;
        this.$sixth = file;
        this.$seventh = state;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.$tag) {
            case 0:
                // Re-invokes RecordingScreen with the stored arguments, ORing 1 into the stored
                // flags. Cases 1 and 2 make the identical call.
                RecordingScreens.RecordingScreen((ContentScope) this.$scope, (ContentHost) this.$timer, (Modifier) this.$third,
                        (AlignmentSpec) this.$fourth, this.$callback, (Callback) this.$fifth, (Callback) this.$sixth,
                        (Callback) this.$seventh, (Composer) object, ComposerUtils.updateChangedFlags(this.$number | 1));
                return Unit.INSTANCE;
            case 1:
                RecordingScreens.RecordingScreen((ContentScope) this.$scope, (ContentHost) this.$timer, (Modifier) this.$third,
                        (AlignmentSpec) this.$fourth, this.$callback, (Callback) this.$fifth, (Callback) this.$sixth,
                        (Callback) this.$seventh, (Composer) object, ComposerUtils.updateChangedFlags(this.$number | 1));
                return Unit.INSTANCE;
            case 2:
                RecordingScreens.RecordingScreen((ContentScope) this.$scope, (ContentHost) this.$timer, (Modifier) this.$third,
                        (AlignmentSpec) this.$fourth, this.$callback, (Callback) this.$fifth, (Callback) this.$sixth,
                        (Callback) this.$seventh, (Composer) object, ComposerUtils.updateChangedFlags(this.$number | 1));
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.$scope;
                Timer timer = (Timer) this.$timer;
                MutableState2 recordingState = (MutableState2) this.$third;
                MutableState2 recordedState = (MutableState2) this.$fourth;
                Context context = (Context) this.$fifth;
                File file = (File) this.$sixth;
                MutableState2 state = (MutableState2) this.$seventh;
                Composer composer = (Composer) object;
                // The second argument is a packed Integer of flags. shouldRun is false only when
                // the low two bits equal 2: for example 2 gives false, while 0, 1 and 3 give true.
                // Bit 0 is passed on separately.
                int intValue = (Integer) object2;
                boolean shouldRun = (intValue & 3) != 2;
                int changedBit = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                CanvasScope canvasScope = composerImpl.canvasScope;
                // When shouldExecute refuses, the whole group is skipped at the end, so nothing
                // below runs or reads state.
                if (composerImpl.shouldExecute(changedBit, shouldRun)) {
                    ComposerKey composerKey = CompositionKeys.DEFAULT;
                    BaseModifier companion = Modifier.Companion;
                    float dp20 = 20;
                    // Padded outer surface: a 20 step from Spacing, then the theme's primary
                    // colour painted with RectConverter.shape, then a 24 inset and full width.
                    // Each call wraps the modifier before it, so changing the order changes the
                    // result.
                    Modifier rounded = ModifierExt.apply(companion, Spacing.dp(dp20));
                    ReadMode colors = ThemeTokens.colors;
                    long primary = ((ColorScheme) composerImpl.consume(colors)).primary;
                    Shape shape = RectConverter.shape;
                    Modifier background = BackgroundKt.background(rounded, primary, shape);
                    float dp24 = 24;
                    Modifier apply = SizeModifiers.fillFraction(Spacers.inset(background, dp24), 1.0F);
                    HorizontalAlignment centerHorizontally = Alignment.centerHorizontally;
                    // The column stacks children from the top and centres them horizontally.
                    ColumnMeasurePolicy columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, centerHorizontally,
                            composerImpl, 48);
                    // Node emission order used for each container here: capture the key hash and
                    // local map, materialise the modifier, check that a node is expected, create
                    // the node when inserting or reuse it otherwise, then set the measure policy,
                    // local map, key hash and modifier. The node stays open until a matching
                    // endReplaceable(true).
                    int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
                    Modifier c = ComposedModifiers.materialize(apply, composerImpl);
                    NodeInitializer nodeInitializer = UiNodeSetters.constructor;
                    composerImpl.validateNodeExpected();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeInitializer);
                    } else {
                        composerImpl.useNode();
                    }
                    NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
                    ComposerUtils.set(columnPolicy, setMeasurePolicy, composerImpl);
                    NodeSetter setLocalMap = UiNodeSetters.setLocalMap;
                    ComposerUtils.set(currentCompositionLocalMap, setLocalMap, composerImpl);
                    Integer keyHash = hashCode;
                    NodeSetter setKeyHash = UiNodeSetters.setKeyHash;
                    ComposerUtils.set(keyHash, setKeyHash, composerImpl);
                    NodeAction applyKeyHash = UiNodeSetters.applyKeyHash;
                    ComposerUtils.update(composerImpl, applyKeyHash);
                    NodeSetter setModifier = UiNodeSetters.setModifier;
                    ComposerUtils.set(c, setModifier, composerImpl);
                    // Title text in the headline style and the onSurface colour.
                    String title = Strings.get(R.string.rec_title, composerImpl);
                    ReadMode typography = TypographyLocal.LocalTypography;
                    TextStyleSpec headline = ((Typography) composerImpl.consume(typography)).headline;
                    TextComponents.text(title, null, ((ColorScheme) composerImpl.consume(colors)).onSurface, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, headline, composerImpl, 0, 0, 131066);
                    Spacers.spacer(SizeModifiers.height(companion, 16), composerImpl);
                    Object[] timeArgs = new Object[2];
                    // Whole seconds come from truncating integer division, then split into minutes
                    // and zero-padded seconds. For example 125400 ms gives 125 s and "2:05".
                    // Minutes are not wrapped, so 3725 s shows as "62:05".
                    int seconds = (int) (timer.getMillis() / 1000);
                    timeArgs[0] = seconds / 60;
                    timeArgs[1] = seconds % 60;
                    String format2 = String.format("%d:%02d", Arrays.copyOf(timeArgs, 2));
                    long timeSize = RecordingScreens.sp(44);
                    TextComponents.text(format2, null, ((ColorScheme) composerImpl.consume(colors)).onSurface, timeSize, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 24576, 0, 262122);
                    String format;
                    // The recording state is checked first, so it wins over recorded. Its text
                    // shows $number / 60 with integer division, for example 180 gives 3 and 90
                    // gives 1. Each branch opens its own group with a distinct key, so switching
                    // state replaces the text instead of reusing it.
                    if ((Boolean) recordingState.getValue()) {
                        composerImpl.startReplaceableGroup(1553918407);
                        format = Strings.format(R.string.rec_recording_max, new Object[]{this.$number / 60}, composerImpl);
                        composerImpl.endReplaceable(false);
                    } else if ((Boolean) recordedState.getValue()) {
                        composerImpl.startReplaceableGroup(1553921302);
                        format = Strings.get(R.string.rec_recorded_done, composerImpl);
                        composerImpl.endReplaceable(false);
                    } else {
                        composerImpl.startReplaceableGroup(1553923573);
                        format = Strings.get(R.string.rec_tap_to_start, composerImpl);
                        composerImpl.endReplaceable(false);
                    }
                    // The status line uses the label style and the secondary colour, setting it
                    // apart from the title.
                    TextStyleSpec label = ((Typography) composerImpl.consume(typography)).label;
                    TextComponents.text(format, null, ((ColorScheme) composerImpl.consume(colors)).secondary, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, label, composerImpl, 0, 0, 131066);
                    Spacers.spacer(SizeModifiers.height(companion, dp20), composerImpl);
                    // A 96-size circle behind the record button. It is tinted highlight at 0.15
                    // alpha while recording, otherwise error at 0.12 alpha.
                    Modifier s = SizeModifiers.sizeFixed(companion, 96);
                    RoundedShape circle = Spacing.center;
                    Modifier apply2 = ModifierExt.apply(s, circle);
                    long colorKey;
                    float alpha;
                    if ((Boolean) recordingState.getValue()) {
                        colorKey = ColorValue.highlight;
                        alpha = 0.15F;
                    } else {
                        colorKey = Palette.error;
                        alpha = 0.12F;
                    }
                    Modifier circleBackground = BackgroundKt.background(apply2, ColorValue.withAlpha(alpha, colorKey), shape);
                    // A centred box that holds the 72-size button inside the 96 circle; it follows
                    // the same emission order as the column.
                    NodeMeasurePolicy boxPolicy = BoxLayouts.boxMeasure(Alignment.center, false);
                    int hashCode2 = Long.hashCode(composerImpl.compoundKeyHash);
                    CompositionLocalMap currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap();
                    Modifier c2 = ComposedModifiers.materialize(circleBackground, composerImpl);
                    composerImpl.validateNodeExpected();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeInitializer);
                    } else {
                        composerImpl.useNode();
                    }
                    ComposerUtils.set(boxPolicy, setMeasurePolicy, composerImpl);
                    ComposerUtils.set(currentCompositionLocalMap2, setLocalMap, composerImpl);
                    NodeUpdates.updateKeyHash(hashCode2, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                    ComposerUtils.set(c2, setModifier, composerImpl);
                    Modifier s2 = SizeModifiers.sizeFixed(companion, 72);
                    ColorKey contentPadding = VoiceRecorder.contentPadding;
                    ColorKey defaults = Surfaces.defaults;
                    long buttonColor;
                    // The button colour follows the same rule as the halo, but at full strength.
                    if ((Boolean) recordingState.getValue()) {
                        buttonColor = ColorValue.highlight;
                    } else {
                        buttonColor = Palette.error;
                    }
                    SurfaceColors surfaceColors = Surfaces.rememberColors(buttonColor, 0L, composerImpl, 14);
                    // toggle that starts or stops the recording, remembered per context and file
                    boolean changed = composerImpl.changed(context) | composerImpl.changed(file);
                    Object rememberedValue = composerImpl.rememberedValue();
                    TranslationCoroutine empty = ComposerDefaults.EMPTY;
                    // The toggle is rebuilt only when the context or file changes, or when nothing
                    // has been remembered yet, which the EMPTY sentinel signals. Otherwise the
                    // same instance is reused across recompositions.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new RecordToggle(recordingState, state, recordedState, context, file, timer, 3);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // The button body lambda is remembered under a fixed key and captures
                    // recordingState, so its contents can follow the recording state.
                    Scaffolds.button((Function0) rememberedValue, s2, false, circle, surfaceColors, null, null, contentPadding,
                            ComposableLambdas.remember(-1522707626, new AuthScreenLambda(recordingState, 8), composerImpl),
                            composerImpl, 817889328, 356);
                    // Closes the box node opened above. It must come before the spacer, or the
                    // spacer would become a child of the box.
                    composerImpl.endReplaceable(true);
                    Spacers.spacer(SizeModifiers.height(companion, dp24), composerImpl);
                    // Once a recording exists, a row with redo and submit buttons replaces the
                    // close button. Each choice sits in its own keyed group.
                    if ((Boolean) recordedState.getValue()) {
                        composerImpl.startReplaceableGroup(928258440);
                        Modifier apply3 = SizeModifiers.fillFraction(companion, 1.0F);
                        // The row spaces its children 12 apart and centres them vertically.
                        MeasurePolicy rowPolicy = LifecycleOwnerStore.rowMeasurePolicy(Arrangements.spacedBy(12),
                                Alignment.centerVertically, composerImpl, 6);
                        int hashCode3 = Long.hashCode(composerImpl.compoundKeyHash);
                        CompositionLocalMap currentCompositionLocalMap3 = composerImpl.currentCompositionLocalMap();
                        Modifier c3 = ComposedModifiers.materialize(apply3, composerImpl);
                        composerImpl.validateNodeExpected();
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeInitializer);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposerUtils.set(rowPolicy, setMeasurePolicy, composerImpl);
                        ComposerUtils.set(currentCompositionLocalMap3, setLocalMap, composerImpl);
                        NodeUpdates.updateKeyHash(hashCode3, composerImpl, setKeyHash, composerImpl, applyKeyHash);
                        ComposerUtils.set(c3, setModifier, composerImpl);
                        boolean fileChanged = composerImpl.changed(file);
                        Object rememberedValue2 = composerImpl.rememberedValue();
                        // The redo action is keyed only on the file. It is built with the file,
                        // recordedState and the timer.
                        if (fileChanged || rememberedValue2 == empty) {
                            rememberedValue2 = new GuardedRunner((Object) file, recordedState, (Object) timer, 8);
                            composerImpl.updateRememberedValue(rememberedValue2);
                        }
                        Function0 redoAction = (Function0) rememberedValue2;
                        // The weight guard can never fail for the constant 1.0, and the clamp to
                        // Float.MAX_VALUE leaves it at 1.0. Both buttons get this same weight and
                        // a height of 48.
                        if (!(1.0F > 0.0)) {
                            Preconditions.fail("invalid weight; must be greater than zero");
                        }
                        WeightedModifier weighted = new WeightedModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true);
                        float buttonHeight = 48;
                        Scaffolds.outlinedButton(redoAction, SizeModifiers.height(weighted, buttonHeight), false, null, null, null,
                                null, PickerDefaults.redoContent, composerImpl, 805306368, 508);
                        Callback callback = this.$callback;
                        // The submit action is rebuilt when either the callback instance or the
                        // file changes. It wraps the callback together with the file.
                        boolean submitChanged = composerImpl.changedInstance(callback) | composerImpl.changed(file);
                        Object rememberedValue3 = composerImpl.rememberedValue();
                        if (submitChanged || rememberedValue3 == empty) {
                            rememberedValue3 = new DeferredAction(callback, 0, file);
                            composerImpl.updateRememberedValue(rememberedValue3);
                        }
                        Function0 submitAction = (Function0) rememberedValue3;
                        if (!(1.0F > 0.0)) {
                            Preconditions.fail("invalid weight; must be greater than zero");
                        }
                        // Submit is filled with the error palette colour; redo above is outlined.
                        Scaffolds.button(submitAction,
                                SizeModifiers.height(new WeightedModifier(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, true),
                                        buttonHeight),
                                false, null, Surfaces.rememberColors(Palette.error, 0L, composerImpl, 14), null, null, null,
                                PickerDefaults.submitContent, composerImpl, 805306368, 492);
                        // Closes the row node first and then its keyed group. This order mirrors
                        // how they were opened.
                        composerImpl.endReplaceable(true);
                        composerImpl.endReplaceable(false);
                    } else {
                        // With no recording, a single full-width outlined close button is shown.
                        composerImpl.startReplaceableGroup(928960466);
                        boolean closeChanged = composerImpl.changedInstance(function0);
                        Object rememberedValue2 = composerImpl.rememberedValue();
                        // The dismiss action is rebuilt only when the onClose instance changes. It
                        // also captures recordingState.
                        if (closeChanged || rememberedValue2 == empty) {
                            rememberedValue2 = new DismissAction(function0, recordingState, 1);
                            composerImpl.updateRememberedValue(rememberedValue2);
                        }
                        Scaffolds.outlinedButton((Function0) rememberedValue2, SizeModifiers.fillFraction(companion, 1.0F), false,
                                null, null, null, null, PickerDefaults.closeContent, composerImpl, 805306416, 508);
                        composerImpl.endReplaceable(false);
                    }
                    // Closes the outer column node opened at the start of the branch.
                    composerImpl.endReplaceable(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the forwarding variant. The given tag should be 0 to 2, because only those cases cast
     * the slots back to these types, and flags end up in $number.
     */
    public RecordingContent(ContentScope contentScope, ContentHost contentHost, Modifier modifier, AlignmentSpec alignment,
            Callback callback, Callback secondCallback, Callback thirdCallback, Callback fourthCallback, int flags,
            int tag) {
        this.$tag = tag;
        this.$scope = contentScope;
        this.$timer = contentHost;
        this.$third = modifier;
        this.$fourth = alignment;
        this.$callback = callback;
        this.$fifth = secondCallback;
        this.$sixth = thirdCallback;
        this.$seventh = fourthCallback;
        this.$number = flags;
    }
}

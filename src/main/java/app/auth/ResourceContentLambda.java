/*
 * Supplies many small UI content callbacks through one class: each instance holds a fixed id, and
 * invoke switches on it to pick one body. Most ids treat the two arguments as a UiComposer and an
 * Integer of flags and ask the composer through shouldCompose whether to run. If it says yes, they
 * show either a localized text through TextLabel.show or an icon through
 * SettingsRepository.SettingsGroup; if not, they call skipToEnd. Four bodies build a filled vector
 * icon on first use with VectorIconBuilder and VectorPathBuilder, then store it in a static field
 * of an icon holder class so later calls reuse it. Ids 11 and 12 instead return a value read from
 * a DragState or HitTestSession, and ids 15, 17 and 18 hand off to another composable with freshly
 * built flags.
 */
package app.auth;

import vector.VectorDefaults;
import vector.VectorIcon;
import vector.VectorIconBuilder;
import vector.VectorPathBuilder;

import club.dorvevex.linva.R;

import core.UnitValue;

import app.ui4.DragState;

import ui.UiModifier;

import app.home.HomeScreenKt;
import app.home.MessageComponents;

import app.sheet.TextLabel;
import app.sheet.ThemeColors;
import app.sheet.ThemeTokens;
import app.sheet.SettingsRepository;

import app.state.StateScope;

import app.egg.EggScreensKt;

import app.dispatch3.HitTestSession;

import authicons.AuthIcons;

import detailicons.DetailIcons;

import editicons.EditIcons;

import navicons.NavIcons;

import actionicons.ActionIcons;

import iconpaths.PathHelper;

import functions.BinaryFunction;

import resources.PlaybackIcons;
import resources.Strings;

import layout.SizeModifiers;

import graphics.ColorValue;
import graphics.LineJoin;
import graphics.SolidBrush;
import graphics.ShapeFactory;

import composition.ComposeFlags;
import composition.ComposeMarker;
import composition.ComposeMarkers;
import composition.LocalKey;
import composition.UiComposer;
import composition.UiComposerImpl;

/**
 * One instance stands for one callback body; because the id is final, the branch invoke runs is
 * fixed for the life of the object.
 */
public final class ResourceContentLambda implements BinaryFunction {
    /**
     * Selects the switch case in invoke: 0 to 28 pick named cases, and any other value, negative
     * ones included, reaches the default branch.
     */
    public final int id;

    public ResourceContentLambda(int id) {
        this.id = id;
    }

    /**
     * Both arguments arrive untyped, and each branch casts them itself. Passing the wrong types
     * for the chosen id ends in ClassCastException, and a null obj2 in a flag-reading branch
     * throws NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int id = this.id;
        // The shared Unit result returned by every branch except 11 and 12, which return a read
        // value instead.
        UnitValue unit = UnitValue.INSTANCE;
        switch (id) {
            case 0:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    // changed is false only when the low two bits are exactly 2. For example,
                    // flags 2 and flags 6 (binary 110) both mask to 2 and give false, while flags
                    // 0, 1 and 3 give true.
                    boolean changed = (flags & 3) != 2;
                    // lowBit keeps bit 0 alone, so flags 3 gives 1 and flags 2 gives 0; this bit
                    // and changed together are what shouldCompose decides on.
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    // The body runs only when shouldCompose returns true, and skipToEnd is called
                    // otherwise. Every composing case repeats this if/else shape, so a change to
                    // it in one case usually belongs in all of them.
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Shows the code icon with a null description, a null modifier and color
                        // 0L; the trailing 48 and 12 are passed as given, and other cases pass
                        // different values there.
                        SettingsRepository.SettingsGroup(AuthIcons.codeIcon(), null, null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // The label text is resolved through Strings.get with the composer before
                        // TextLabel.show receives it. The other arguments are fixed defaults
                        // ending in 262142, the same in every text case of this switch.
                        TextLabel.show(Strings.get(R.string.auth_code, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Built once, then cached
                        VectorIcon markEmailRead = EditIcons.markEmailRead;
                        // A null field means no earlier call has built this icon. The builder runs
                        // only in that case, and the result is written back to the field, so later
                        // calls take the cached instance and skip this block.
                        if (markEmailRead == null) {
                            // The name and the four 24.0F values are the only per-icon arguments;
                            // the trailing 0L, 0, false and 96 are identical in all four builders
                            // here.
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.MarkEmailRead", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.fillType;
                            ColorValue.Companion.getClass();
                            long color = ColorValue.defaultColor;
                            // The fill brush is a SolidBrush of ColorValue.defaultColor; every
                            // icon built in this switch uses the same brush setup.
                            SolidBrush brush = new SolidBrush(color);
                            ShapeFactory.Companion.getClass();
                            // Unlike cases 24 and default, this path comes from PathHelper.start,
                            // so no explicit moveTo opens the first subpath.
                            VectorPathBuilder path = PathHelper.start(LineJoin.Companion, 12.0F, 19.0F);
                            path.relativeCurveTo(0.0F, -3.87F, 3.13F, -7.0F, 7.0F, -7.0F);
                            path.relativeCurveTo(1.08F, 0.0F, 2.09F, 0.25F, 3.0F, 0.68F);
                            // verticalLineTo and horizontalLineTo take one absolute coordinate and
                            // keep the other, while the relative variants add their offset to the
                            // current point.
                            path.verticalLineTo(6.0F);
                            path.relativeCurveTo(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                            path.horizontalLineTo(4.0F);
                            // From here the outline is traced in absolute terms. curveTo ends at
                            // (2, 6), the relative vertical line goes to (2, 18), the next
                            // relative curve ends at (4, 20), the relative horizontal line reaches
                            // (12.08, 20), and the final curveTo lands on (12, 19).
                            path.curveTo(2.9F, 4.0F, 2.0F, 4.9F, 2.0F, 6.0F);
                            path.relativeVerticalLineTo(12.0F);
                            path.relativeCurveTo(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                            path.relativeHorizontalLineTo(8.08F);
                            path.curveTo(12.03F, 19.67F, 12.0F, 19.34F, 12.0F, 19.0F);
                            // close ends the first subpath, and moveTo then begins a separate one,
                            // so the nodes list holds several subpaths filled by one brush.
                            path.close();
                            path.moveTo(4.0F, 6.0F);
                            // Traced from (4, 6): +(8, 5) gives (12, 11), +(8, -5) gives (20, 6),
                            // +2 vertically gives (20, 8), +(-8, 5) gives (12, 13), then lineTo
                            // (4, 8) and verticalLineTo 6 return to the start.
                            path.relativeLineTo(8.0F, 5.0F);
                            path.relativeLineTo(8.0F, -5.0F);
                            path.relativeVerticalLineTo(2.0F);
                            path.relativeLineTo(-8.0F, 5.0F);
                            path.lineTo(4.0F, 8.0F);
                            path.verticalLineTo(6.0F);
                            path.close();
                            // Traced: (17.34, 22) to (13.8, 18.46), then (15.21, 17.05), then
                            // (17.33, 19.17), then (21.57, 14.93). The absolute lineTo calls reach
                            // (23, 16.34) and come back to (17.34, 22) before close.
                            path.moveTo(17.34F, 22.0F);
                            path.relativeLineTo(-3.54F, -3.54F);
                            path.relativeLineTo(1.41F, -1.41F);
                            path.relativeLineTo(2.12F, 2.12F);
                            path.relativeLineTo(4.24F, -4.24F);
                            path.lineTo(23.0F, 16.34F);
                            path.lineTo(17.34F, 22.0F);
                            path.close();
                            // All subpaths are added in one addPath call with one brush, and build
                            // is called only after that, so every command must be issued before
                            // this line.
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            markEmailRead = builder.build();
                            // Storing the built icon in the static field is what makes the null
                            // check above skip the builder on later calls.
                            EditIcons.markEmailRead = markEmailRead;
                        }
                        // The freshly built or cached icon is drawn with the same arguments as
                        // case 0, differing only in the icon itself.
                        SettingsRepository.SettingsGroup(markEmailRead, null, null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same call shape as case 1, with only the string resource changed.
                        TextLabel.show(Strings.get(R.string.auth_email, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Identical to case 1, so ids 1 and 4 render the same localized code
                        // label.
                        TextLabel.show(Strings.get(R.string.auth_code, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Shows the new-password label; case 7 makes exactly the same call.
                        TextLabel.show(Strings.get(R.string.auth_new_password, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text call as the other labels, with the old-password string
                        // resource.
                        TextLabel.show(Strings.get(R.string.auth_old_password, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Identical to case 5, so ids 5 and 7 give the same content.
                        TextLabel.show(Strings.get(R.string.auth_new_password, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the chat input placeholder string resource.
                        TextLabel.show(Strings.get(R.string.chat_input_placeholder, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the chat sentence-picking string resource.
                        TextLabel.show(Strings.get(R.string.chat_pick_sentences, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Back icon with the localized common_back text passed as the description;
                        // the trailing 0 and 12 are passed as given.
                        SettingsRepository.SettingsGroup(NavIcons.back(), Strings.get(R.string.common_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    StateScope scope = (StateScope) obj;
                    // Returns the value read from the DragState's rawValue rather than Unit, so
                    // the result depends only on obj2, which must be a DragState.
                    return ((DragState) obj2).rawValue.read();
                }
            case 12:
                {
                    StateScope scope = (StateScope) obj;
                    // Returns whatever nextId.get() yields from the HitTestSession at call time,
                    // instead of Unit.
                    return ((HitTestSession) obj2).nextId.get();
                }
            case 13:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Identical to case 10, so ids 10 and 13 draw the same back icon and text.
                        SettingsRepository.SettingsGroup(NavIcons.back(), Strings.get(R.string.common_back, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        VectorIcon closeIcon = ActionIcons.close();
                        String description = Strings.get(R.string.common_close, composer);
                        // Unlike the earlier icon cases, the tint comes from the composition.
                        // readLocal looks up the ThemeColors stored under ThemeTokens.localColors,
                        // and its iconTint replaces the 0L other cases pass; the composer is cast
                        // to UiComposerImpl to reach readLocal.
                        LocalKey colorsKey = ThemeTokens.localColors;
                        // The trailing 0 and 4 are passed as given and differ from the 0 and 12 of
                        // the other described icons.
                        SettingsRepository.SettingsGroup(closeIcon, description, null, ((ThemeColors) ((UiComposerImpl) composer).readLocal(colorsKey)).iconTint, composer, 0, 4);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    UiComposer composer = (UiComposer) obj;
                    ((Integer) obj2).getClass();
                    // The cast and getClass make a non-Integer argument throw ClassCastException
                    // and a null one throw NullPointerException. The caller's flag value is not
                    // forwarded: showConfetti gets ComposeFlags.update(1), and this branch makes
                    // no shouldCompose check of its own.
                    EggScreensKt.showConfetti(ComposeFlags.update(1), composer);
                    return unit;
                }
            case 16:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        TextLabel.show(Strings.get(R.string.home_input_placeholder, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    UiComposer composer = (UiComposer) obj;
                    ((Integer) obj2).getClass();
                    // Same hand-off shape as case 15: obj2 is checked only by the cast, and
                    // BarsLoader receives ComposeFlags.update(1) with no shouldCompose check here.
                    MessageComponents.BarsLoader(ComposeFlags.update(1), composer);
                    return unit;
                }
            case 18:
                {
                    UiComposer composer = (UiComposer) obj;
                    ((Integer) obj2).getClass();
                    // Same hand-off shape as case 15, with GreetingCarousel as the callee.
                    HomeScreenKt.GreetingCarousel(ComposeFlags.update(1), composer);
                    return unit;
                }
            case 19:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Reading-mode icon with its localized description, using the same
                        // trailing values as the back-icon cases.
                        SettingsRepository.SettingsGroup(DetailIcons.readingMode(), Strings.get(R.string.detail_reading_mode, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Shadowing icon from ActionIcons with its localized description and the
                        // same trailing values.
                        SettingsRepository.SettingsGroup(ActionIcons.shadowing(), Strings.get(R.string.detail_shadowing, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 21:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Practice icon from NavIcons with its localized description and the same
                        // trailing values.
                        SettingsRepository.SettingsGroup(NavIcons.practice(), Strings.get(R.string.detail_practice, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 22:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Built once, then cached
                        VectorIcon moreVert = DetailIcons.moreVert;
                        // Same lazy build-and-store pattern as case 2, cached in
                        // DetailIcons.moreVert.
                        if (moreVert == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.fillType;
                            ColorValue.Companion.getClass();
                            long color = ColorValue.defaultColor;
                            SolidBrush brush = new SolidBrush(color);
                            ShapeFactory.Companion.getClass();
                            VectorPathBuilder path = PathHelper.start(LineJoin.Companion, 12.0F, 8.0F);
                            path.relativeCurveTo(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                            // A reflective curve takes its first control point as the mirror of
                            // the previous curve's second control point, so only the second
                            // control point and the end point are given.
                            path.relativeReflectiveCurveTo(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.relativeReflectiveCurveTo(-2.0F, 0.9F, -2.0F, 2.0F);
                            path.relativeReflectiveCurveTo(0.9F, 2.0F, 2.0F, 2.0F);
                            path.close();
                            // Second subpath, traced: start (12, 10), the curve ends at (10, 12),
                            // then the reflective steps reach (12, 14), (14, 12) and back to (12,
                            // 10).
                            path.moveTo(12.0F, 10.0F);
                            path.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.relativeReflectiveCurveTo(0.9F, 2.0F, 2.0F, 2.0F);
                            path.relativeReflectiveCurveTo(2.0F, -0.9F, 2.0F, -2.0F);
                            path.relativeReflectiveCurveTo(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            // Repeats the second subpath shifted down by 6: it starts at (12, 16)
                            // and uses the same relative steps, ending back at (12, 16).
                            path.moveTo(12.0F, 16.0F);
                            path.relativeCurveTo(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                            path.relativeReflectiveCurveTo(0.9F, 2.0F, 2.0F, 2.0F);
                            path.relativeReflectiveCurveTo(2.0F, -0.9F, 2.0F, -2.0F);
                            path.relativeReflectiveCurveTo(-0.9F, -2.0F, -2.0F, -2.0F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            moreVert = builder.build();
                            DetailIcons.moreVert = moreVert;
                        }
                        // The description is the literal text "More options" rather than a string
                        // resource, so it does not go through Strings.get like the other
                        // descriptions.
                        SettingsRepository.SettingsGroup(moreVert, "More options", null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 23:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the proofread string resource.
                        TextLabel.show(Strings.get(R.string.proofread_text, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 24:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Built once, then cached
                        VectorIcon edit = EditIcons.edit;
                        // Same lazy build-and-store pattern, cached in EditIcons.edit.
                        if (edit == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.Edit", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.fillType;
                            ColorValue.Companion.getClass();
                            long color = ColorValue.defaultColor;
                            SolidBrush brush = new SolidBrush(color);
                            ShapeFactory.Companion.getClass();
                            LineJoin.Companion.getClass();
                            // This path is created directly and opened with an explicit moveTo,
                            // unlike the PathHelper.start paths in cases 2 and 22.
                            VectorPathBuilder path = new VectorPathBuilder(0, false);
                            // Traced: (3, 17.25) to (3, 21), to (6.75, 21), to (17.81, 9.94), then
                            // a relative step to (14.06, 6.19), and a lineTo back to (3, 17.25).
                            path.moveTo(3.0F, 17.25F);
                            path.verticalLineTo(21.0F);
                            path.relativeHorizontalLineTo(3.75F);
                            path.lineTo(17.81F, 9.94F);
                            path.relativeLineTo(-3.75F, -3.75F);
                            path.lineTo(3.0F, 17.25F);
                            path.close();
                            // Second subpath, traced: (20.71, 7.04) to (20.71, 5.63), to (18.37,
                            // 3.29), to (16.96, 3.29), to (15.13, 5.12), to (18.88, 8.87), and
                            // back to (20.71, 7.04). The relative offsets therefore close the loop
                            // exactly.
                            path.moveTo(20.71F, 7.04F);
                            path.relativeCurveTo(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                            path.relativeLineTo(-2.34F, -2.34F);
                            path.relativeCurveTo(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                            path.relativeLineTo(-1.83F, 1.83F);
                            path.relativeLineTo(3.75F, 3.75F);
                            path.relativeLineTo(1.83F, -1.83F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            edit = builder.build();
                            EditIcons.edit = edit;
                        }
                        // Drawn with a null description and the same trailing 48 and 12 as cases 0
                        // and 2.
                        SettingsRepository.SettingsGroup(edit, null, null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 25:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the video mismatch title resource; case 26 shows
                        // the matching body text.
                        TextLabel.show(Strings.get(R.string.video_mismatch_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 26:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the video mismatch body resource.
                        TextLabel.show(Strings.get(R.string.video_mismatch_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 27:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the video missing title resource; case 28 shows
                        // the matching body text.
                        TextLabel.show(Strings.get(R.string.video_missing_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            case 28:
                {
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Same text pattern, with the video missing body resource.
                        TextLabel.show(Strings.get(R.string.video_missing_body, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
            default:
                {
                    // Handles every id not listed above, so an out-of-range id still draws this
                    // icon rather than failing.
                    UiComposer composer = (UiComposer) obj;
                    int flags = (Integer) obj2;
                    boolean changed = (flags & 3) != 2;
                    int lowBit = flags & 1;
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.shouldCompose(lowBit, changed)) {
                        ComposeMarker marker = ComposeMarkers.current;
                        // Built once, then cached
                        VectorIcon skipPrevious = PlaybackIcons.skipPrevious;
                        // Same lazy build-and-store pattern, cached in PlaybackIcons.skipPrevious.
                        if (skipPrevious == null) {
                            VectorIconBuilder builder = new VectorIconBuilder("Filled.SkipPrevious", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int fillType = VectorDefaults.fillType;
                            ColorValue.Companion.getClass();
                            long color = ColorValue.defaultColor;
                            SolidBrush brush = new SolidBrush(color);
                            ShapeFactory.Companion.getClass();
                            LineJoin.Companion.getClass();
                            VectorPathBuilder path = new VectorPathBuilder(0, false);
                            // Traced: the first subpath runs (6, 6), (8, 6), (8, 18), (6, 18) and
                            // closes. The second runs (9.5, 12), (18, 18), (18, 6) and closes.
                            path.moveTo(6.0F, 6.0F);
                            path.relativeHorizontalLineTo(2.0F);
                            path.relativeVerticalLineTo(12.0F);
                            path.lineTo(6.0F, 18.0F);
                            path.close();
                            path.moveTo(9.5F, 12.0F);
                            path.relativeLineTo(8.5F, 6.0F);
                            path.lineTo(18.0F, 6.0F);
                            path.close();
                            VectorIconBuilder.addPath(builder, path.nodes, brush);
                            skipPrevious = builder.build();
                            PlaybackIcons.skipPrevious = skipPrevious;
                        }
                        String description = Strings.get(R.string.detail_prev, composer);
                        // This is the only branch that passes a non-null modifier, built by
                        // SizeModifiers.sized with 30.
                        UiModifier modifier = SizeModifiers.sized(UiModifier.Companion, 30);
                        LocalKey colorsKey = ThemeTokens.localColors;
                        // The color is the theme's accentTint rather than the iconTint used in
                        // case 14, and the trailing 384 and 0 are passed as given.
                        SettingsRepository.SettingsGroup(skipPrevious, description, modifier, ((ThemeColors) ((UiComposerImpl) composer).readLocal(colorsKey)).accentTint, composer, 384, 0);
                    } else {
                        composerImpl.skipToEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * Stores id exactly as the one-argument constructor does; the first argument is not kept.
     */
    public ResourceContentLambda(int ignored, int id) {
        this.id = id;
    }
}

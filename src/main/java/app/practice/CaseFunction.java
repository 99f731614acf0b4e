/*
 * Runs one of 29 numbered behaviors each time the two-argument invoke is called, chosen by a final
 * index set at construction. Cases 0 to 19 and 23 unbox obj2 as an int and test its low bits
 * through composerImpl.R. They then either make that case's drawing calls with the given composer
 * or call U(). Cases 0, 8 and 19 build their vector on the first pass and keep it in a static
 * field for later passes. Cases 20 to 22 and 24 pass a y0.q_2.G value to screen functions, cases
 * 25 to 28 forward obj2 to an n2.s0 receiver, and any other index reads a value out of obj2.
 */
package app.practice;

import app.library.LibraryScreenKt;
import app.placement.OnboardingScreensKt;
import app.theme.Palette;
import club.dorvevex.linva.R;
import gb.Unit;
import functions.Function2;
import app.sheet.e6_2;
import y0.Composer;
import y0.ComposerImpl;

/**
 * The class holds no mutable fields of its own; the only static fields its cases write are the
 * icon caches in cases 0, 8 and 19.
 */
public final class CaseFunction implements Function2 {
    public final int caseIndex;

    /**
     * The index picks which case invoke runs for the life of this object, since caseIndex is final
     * and set only in the constructors.
     */
    public CaseFunction(int index) {
        this.caseIndex = index;
    }

    /**
     * Both arguments are plain Objects, and their real types depend on caseIndex: obj is a
     * Composer for cases 0 to 24 and an n2.s0 for 25 to 28, while the default case reads only obj2
     * as a u0.f5_2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = caseIndex;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Unboxing throws NullPointerException if obj2 is null, and the cast throws
                    // ClassCastException if it is not an Integer; every case that tests bits
                    // repeats this.
                    int changed = (Integer) obj2;
                    // Only the low two bits count here. For changed = 2 (binary 10) shouldRun is
                    // false, while 0, 1 or 3 make it true; changed = 6 also ends in 10, so it
                    // gives false too.
                    boolean shouldRun = (changed & 3) != 2;
                    // forceFlag keeps bit 0 alone, so changed = 5 gives 1 and changed = 4 gives 0.
                    // It and shouldRun both go to R, whose result picks the drawing branch or the
                    // U() branch.
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // r0.d_2.a is a static slot that is read here and written back below, so
                        // the vector is built by the first pass that finds it null and reused by
                        // later passes.
                        c2.h_2 skipNextIcon = r0.d_2.a;
                        // Build and cache the icon on first use
                        if (skipNextIcon == null) {
                            // The eighth argument is false here and in case 8, whereas case 19
                            // passes true; the other numeric arguments are the same in all three
                            // builders.
                            c2.f_2 imageVectorBuilder = new c2.f_2("Filled.SkipNext", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int defaultFillType = c2.k0_2.a;
                            long fillColor = w1.a0_2.b;
                            w1.q1_2 fill = new w1.q1_2(fillColor);
                            // The values and order of the pathBuilder calls that follow are what
                            // the built vector is made from, so changing any number or swapping
                            // calls changes the cached result.
                            c2.i_2 pathBuilder = new c2.i_2(0, false);
                            pathBuilder.n(6.0F, 18.0F);
                            pathBuilder.m(8.5F, -6.0F);
                            pathBuilder.l(6.0F, 6.0F);
                            pathBuilder.r(12.0F);
                            pathBuilder.f();
                            pathBuilder.n(16.0F, 6.0F);
                            pathBuilder.r(12.0F);
                            pathBuilder.k(2.0F);
                            pathBuilder.q(6.0F);
                            pathBuilder.k(-2.0F);
                            pathBuilder.f();
                            // pathBuilder.a and fill are handed to the builder before b() is
                            // called, so the vector stored below is produced only after its path
                            // data has been added.
                            c2.f_2.a(imageVectorBuilder, pathBuilder.a, fill);
                            skipNextIcon = imageVectorBuilder.b();
                            r0.d_2.a = skipNextIcon;
                        }
                        // The detail_next resource id and the composer go to r0.f_2.o, and its
                        // String result becomes the second argument to u0.u1_2.b.
                        String description = r0.f_2.o(R.string.detail_next, composer);
                        // The modifier comes from v.g2_2.j applied to p1.s_2.Companion with 30;
                        // case 16 passes 14 and case 19 passes 28 in the same way.
                        p1.s_2 modifier = v.g2_2.j(p1.s_2.Companion, 30);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // The color is field q of the u0.p0_2 that k returns for u0.r0_2.a, so it
                        // is read again on every pass that draws.
                        u0.u1_2.b(skipNextIcon, description, modifier, ((u0.p0_2) ((ComposerImpl) composer).k(colorSchemeLocal)).q, composer, 384, 0);
                    } else {
                        // Reached when R returns false: nothing is drawn on this pass, but unit is
                        // still returned.
                        composerImpl.U();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // The vector comes from a8.b_2.t() on each pass rather than from a
                        // null-checked field here, and the modifier slot is null, with 0 and 4 at
                        // the end instead of 384 and 0.
                        c2.h_2 playlistIcon = a8.b_2.t();
                        String description = r0.f_2.o(R.string.detail_playlist, composer);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        u0.u1_2.b(playlistIcon, description, null, ((u0.p0_2) ((ComposerImpl) composer).k(colorSchemeLocal)).q, composer, 0, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Across the e6_2.b calls in cases 2, 3, 5, 6, 7, 9, 11 and 12, only the
                        // string and the composer vary; every other argument, including the
                        // trailing 262142, is identical.
                        e6_2.b(r0.f_2.o(R.string.proofread_original, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Same call as case 2, with the proofread_translation string.
                        e6_2.b(r0.f_2.o(R.string.proofread_translation, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Unlike the text cases, this calls LibraryScreenKt.showTitleDialog with
                        // the mat_library_title string, true as the third argument and 384 and 10
                        // at the end.
                        LibraryScreenKt.showTitleDialog(r0.f_2.o(R.string.mat_library_title, composer), null, true, null, composer, 384, 10);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Cases 5, 6 and 7 differ only in the string id: mat_rename_title,
                        // mat_rename_hint and mat_rename_action.
                        e6_2.b(r0.f_2.o(R.string.mat_rename_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 6:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        e6_2.b(r0.f_2.o(R.string.mat_rename_hint, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false,
                                0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 7:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        e6_2.b(r0.f_2.o(R.string.mat_rename_action, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 8:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // f5.i_2.g is the cache slot for this vector; it is filled on the first
                        // pass that finds it null, the same way r0.d_2.a is in case 0.
                        c2.h_2 renameIcon = f5.i_2.g;
                        // Build and cache the icon on first use
                        if (renameIcon == null) {
                            // Built with the same builder arguments as case 0 except for the name
                            // string.
                            c2.f_2 imageVectorBuilder = new c2.f_2("Filled.DriveFileRenameOutline", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    false, 96);
                            int defaultFillType = c2.k0_2.a;
                            long fillColor = w1.a0_2.b;
                            w1.q1_2 fill = new w1.q1_2(fillColor);
                            c2.i_2 pathBuilder = new c2.i_2(0, false);
                            pathBuilder.n(18.41F, 5.8F);
                            pathBuilder.l(17.2F, 4.59F);
                            pathBuilder.h(-0.78F, -0.78F, -2.05F, -0.78F, -2.83F, 0.0F);
                            pathBuilder.m(-2.68F, 2.68F);
                            pathBuilder.l(3.0F, 15.96F);
                            pathBuilder.q(20.0F);
                            pathBuilder.k(4.04F);
                            pathBuilder.m(8.74F, -8.74F);
                            pathBuilder.m(2.63F, -2.63F);
                            pathBuilder.h(0.79F, -0.78F, 0.79F, -2.05F, 0.0F, -2.83F);
                            pathBuilder.f();
                            pathBuilder.n(6.21F, 18.0F);
                            pathBuilder.j(5.0F);
                            pathBuilder.r(-1.21F);
                            pathBuilder.m(8.66F, -8.66F);
                            pathBuilder.m(1.21F, 1.21F);
                            pathBuilder.l(6.21F, 18.0F);
                            pathBuilder.f();
                            pathBuilder.n(11.0F, 20.0F);
                            pathBuilder.m(4.0F, -4.0F);
                            pathBuilder.k(6.0F);
                            pathBuilder.r(4.0F);
                            pathBuilder.j(11.0F);
                            pathBuilder.f();
                            // The path list and fill are added before b() builds the vector, which
                            // is then stored in f5.i_2.g for later passes.
                            c2.f_2.a(imageVectorBuilder, pathBuilder.a, fill);
                            renameIcon = imageVectorBuilder.b();
                            f5.i_2.g = renameIcon;
                        }
                        // No description, modifier or color is passed: arguments two to four are
                        // null, null and 0L, with 48 and 12 at the end. Case 10 makes the same
                        // call with a different vector.
                        u0.u1_2.b(renameIcon, null, null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 9:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Cases 9, 11 and 12 use the same text call with mat_delete_action,
                        // mat_delete_title and mat_delete_message.
                        e6_2.b(r0.f_2.o(R.string.mat_delete_action, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 10:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // The vector comes from android.support.v4.media.session.c_2.m() on every
                        // pass rather than from a field cached here.
                        u0.u1_2.b(android.support.v4.media.session.c_2.m(), null, null, 0L, composer, 48, 12);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 11:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        e6_2.b(r0.f_2.o(R.string.mat_delete_title, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 12:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        e6_2.b(r0.f_2.o(R.string.mat_delete_message, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0,
                                false, 0, 0, null, composer, 0, 0, 262142);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 13:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // vb.a_2.u() supplies the vector and score_close the description. Case 16
                        // uses the same vector with shadow_close and also passes a modifier and a
                        // color.
                        u0.u1_2.b(vb.a_2.u(), r0.f_2.o(R.string.score_close, composer), null, 0L, composer, 0, 12);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 14:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Both k and the draw call use composerImpl directly, and the color is
                        // field a rather than q; case 17 makes exactly this call.
                        u0.u1_2.b(f5.i_2.p(), null, null, ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a, composerImpl, 48, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 15:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Same as case 14 but with the vector from k7.e_2.l(); case 18 repeats it.
                        u0.u1_2.b(k7.e_2.l(), null, null, ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a, composerImpl, 48, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 16:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        c2.h_2 closeIcon = vb.a_2.u();
                        String description = r0.f_2.o(R.string.shadow_close, composer);
                        p1.s_2 modifier = v.g2_2.j(p1.s_2.Companion, 14);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // The color here is field s of the u0.p0_2, not q as in cases 0, 1 and 23,
                        // nor a as in cases 14, 15, 17 and 18.
                        u0.u1_2.b(closeIcon, description, modifier, ((u0.p0_2) ((ComposerImpl) composer).k(colorSchemeLocal)).s, composer, 384, 0);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 17:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Identical to case 14.
                        u0.u1_2.b(f5.i_2.p(), null, null, ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a, composerImpl, 48, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 18:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Identical to case 15.
                        u0.u1_2.b(k7.e_2.l(), null, null, ((u0.p0_2) composerImpl.k(u0.r0_2.a)).a, composerImpl, 48, 4);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 19:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // da.a_2.d caches this vector across passes in the same way as the fields
                        // used in cases 0 and 8.
                        c2.h_2 volumeUpIcon = da.a_2.d;
                        // Build and cache the icon on first use
                        if (volumeUpIcon == null) {
                            // The eighth argument is true here while cases 0 and 8 pass false; the
                            // other builder arguments match theirs.
                            c2.f_2 imageVectorBuilder = new c2.f_2("AutoMirrored.Filled.VolumeUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                    true, 96);
                            int defaultFillType = c2.k0_2.a;
                            long fillColor = w1.a0_2.b;
                            w1.q1_2 fill = new w1.q1_2(fillColor);
                            c2.i_2 pathBuilder = new c2.i_2(0, false);
                            pathBuilder.n(3.0F, 9.0F);
                            pathBuilder.r(6.0F);
                            pathBuilder.k(4.0F);
                            pathBuilder.m(5.0F, 5.0F);
                            pathBuilder.l(12.0F, 4.0F);
                            pathBuilder.l(7.0F, 9.0F);
                            pathBuilder.l(3.0F, 9.0F);
                            pathBuilder.f();
                            pathBuilder.n(16.5F, 12.0F);
                            pathBuilder.h(0.0F, -1.77F, -1.02F, -3.29F, -2.5F, -4.03F);
                            pathBuilder.r(8.05F);
                            pathBuilder.h(1.48F, -0.73F, 2.5F, -2.25F, 2.5F, -4.02F);
                            pathBuilder.f();
                            pathBuilder.n(14.0F, 3.23F);
                            pathBuilder.r(2.06F);
                            pathBuilder.h(2.89F, 0.86F, 5.0F, 3.54F, 5.0F, 6.71F);
                            pathBuilder.p(-2.11F, 5.85F, -5.0F, 6.71F);
                            pathBuilder.r(2.06F);
                            pathBuilder.h(4.01F, -0.91F, 7.0F, -4.49F, 7.0F, -8.77F);
                            pathBuilder.p(-2.99F, -7.86F, -7.0F, -8.77F);
                            pathBuilder.f();
                            c2.f_2.a(imageVectorBuilder, pathBuilder.a, fill);
                            volumeUpIcon = imageVectorBuilder.b();
                            da.a_2.d = volumeUpIcon;
                        }
                        // The color is the fixed Palette.accent rather than a value read through
                        // k, and the modifier is built with 28; the call ends with 432 and 0.
                        u0.u1_2.b(volumeUpIcon, null, v.g2_2.j(p1.s_2.Companion, 28), Palette.accent, composer, 432, 0);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 20:
                {
                    Composer composer = (Composer) obj;
                    // obj2 is not read and there is no R check; y0.q_2.G(1) and the composer go
                    // straight to PracticeScreenKt.MainPane.
                    PracticeScreenKt.MainPane(y0.q_2.G(1), composer);
                    return unit;
                }
            case 21:
                {
                    Composer composer = (Composer) obj;
                    // Same shape as case 20, but calling SidePane.
                    PracticeScreenKt.SidePane(y0.q_2.G(1), composer);
                    return unit;
                }
            case 22:
                {
                    Composer composer = (Composer) obj;
                    // Same shape as case 20, but with PracticeDialogsKt.EditorPane and 7 passed to
                    // y0.q_2.G instead of 1.
                    PracticeDialogsKt.EditorPane(y0.q_2.G(7), composer);
                    return unit;
                }
            case 23:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.R(forceFlag, shouldRun)) {
                        y0.a1_2 traceKey = y0.l_2.a;
                        // Layout node wrapping the previous-step icon
                        p1.p_2 modifierCompanion = p1.s_2.Companion;
                        // The measure policy is built from p1.b_2.f and false before d0() is
                        // called.
                        n2.t0_2 measurePolicy = v.q_2.d(p1.b_2.f, false);
                        // Long.hashCode folds the 64-bit T into an int as its high 32 bits XOR its
                        // low 32 bits; for example, T = 0x0000000100000002L gives 1 ^ 2 = 3.
                        int compositeKeyHash = Long.hashCode(composerImpl.T);
                        y0.o1_2 localMap = composerImpl.m();
                        p1.s_2 modifier = p1.a_2.c(modifierCompanion, composer);
                        p2.f_2 nodeFactory = p2.g_2.b;
                        composerImpl.d0();
                        // composerImpl.S picks the branch: nodeFactory is passed to l only when S
                        // is true; otherwise n0() runs.
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory);
                        } else {
                            composerImpl.n0();
                        }
                        // These y0.q_2 calls pass the measure policy, local map, key hash and
                        // modifier with the p2.g_2 fields f, e, g and d, and A takes h. They run
                        // after the start branch and before the icon.
                        y0.q_2.E(measurePolicy, p2.g_2.f, composer);
                        y0.q_2.E(localMap, p2.g_2.e, composer);
                        y0.q_2.E(compositeKeyHash, p2.g_2.g, composer);
                        y0.q_2.A(composer, p2.g_2.h);
                        y0.q_2.E(modifier, p2.g_2.d, composer);
                        c2.h_2 previousIcon = f5.i_2.r();
                        String description = r0.f_2.o(R.string.onb_prev, composer);
                        y0.u2_2 colorSchemeLocal = u0.r0_2.a;
                        // The icon is drawn after the node setup and before q(true), with onb_prev
                        // as the description and color field q.
                        u0.u1_2.b(previousIcon, description, null, ((u0.p0_2) ((ComposerImpl) composer).k(colorSchemeLocal)).q, composer, 0, 4);
                        // q(true) is reached only on the branch that called d0(), so every pass
                        // that draws makes both calls, with d0() first.
                        composerImpl.q(true);
                    } else {
                        composerImpl.U();
                    }
                    return unit;
                }
            case 24:
                {
                    Composer composer = (Composer) obj;
                    // Same shape as case 20, but calling OnboardingScreensKt.showOnboardingStep.
                    OnboardingScreensKt.showOnboardingStep(y0.q_2.G(1), composer);
                    return unit;
                }
            case 25:
                // Cases 25 to 28 use obj as an n2.s0 and obj2 as an Integer unboxed to int, and
                // return that call's result instead of unit. A null obj2 throws
                // NullPointerException on unboxing.
                return ((n2.s0) obj).X((Integer) obj2);
            case 26:
                // Same receiver and argument as case 25, calling w.
                return ((n2.s0) obj).w((Integer) obj2);
            case 27:
                // Same receiver and argument as case 25, calling c.
                return ((n2.s0) obj).c((Integer) obj2);
            case 28:
                // Same receiver and argument as case 25, calling l.
                return ((n2.s0) obj).l((Integer) obj2);
            default:
                // Any index outside 0 to 28, negative ones included, ends here. obj is ignored,
                // and obj2 must be a u0.f5_2 whose d.g value is returned after a cast to u0.g5_2.
                return (u0.g5_2) ((u0.f5_2) obj2).d.g.getValue();
        }
    }

    /**
     * The first parameter is never read, so this builds the same object as the one-argument
     * constructor with the given index.
     */
    public CaseFunction(int unused, int index) {
        this.caseIndex = index;
    }
}

/*
 * Builds one of four pieces of UI, picked by kind, from eight untyped slots filled at
 * construction. In invoke, each branch casts the slots back to the types it expects. Kind 0 passes
 * an AppNavGraphLambda builder, navController and the home route to da.a_2.c. Kind 1 lays out the
 * change-password form, kind 2 shows either a translated-text box or an item list, and every other
 * kind shows a player list. The secondary constructors fix kind to 2 and 3 and always put
 * listState in seventh; kinds 0 and 1 need the primary constructor, with slots in the order their
 * branch casts them. Each callback or content object is remade only when its listed checks return
 * true or O() returns y0.j_2.b.
 */
package app.navigation

import androidx.media3.exoplayer.ExoPlayer
import app.account.ChangePasswordAction
import app.account.FieldChangeLambda
import app.account.PasswordSheetLambdas
import app.account.StateContentLambda
import app.chat.ui.ChatViewModel
import app.home.HomeViewModel
import app.items.ItemActionHandler
import app.membership.MembershipViewModel
import app.player.PlayerListContentLambda
import app.practice.ListContentLambda
import app.practice.MaterialDetailViewModel
import app.practice.MaterialListViewModel
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.FieldStyles
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialDetail
import languagesettings.ResourceManager

/**
 * kind selects the branch in invoke. The slots have no fixed meaning and each branch reads them in
 * its own order: first is a navController in kind 0 but a String account in kind 1.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fills slots for kind 2. list, index, selectedState, activeState, itemHandler and detailState
     * go to first through sixth, listState goes to seventh and extraState to eighth.
     */
    constructor(
        list: List<*>,
        listState: x.u_2,
        index: Int?,
        selectedState: androidx.compose.runtime.MutableState<*>,
        activeState: androidx.compose.runtime.MutableState<*>,
        itemHandler: ItemActionHandler,
        detailState: androidx.compose.runtime.MutableState<*>,
        extraState: androidx.compose.runtime.MutableState<*>,
    ) : this(list, index, selectedState, activeState, itemHandler, detailState, listState, extraState, 2)

    /**
     * Fills slots for kind 3. list goes to first, index to second and the ExoPlayer to third, the
     * three states to fourth through sixth, listState to seventh and the last state to eighth.
     */
    constructor(
        listState: x.u_2,
        list: List<*>,
        index: Int?,
        player: ExoPlayer,
        fourth: androidx.compose.runtime.MutableState<*>,
        fifth: androidx.compose.runtime.MutableState<*>,
        sixth: androidx.compose.runtime.MutableState<*>,
        eighth: androidx.compose.runtime.MutableState<*>,
    ) : this(list, index, player, fourth, fifth, sixth, listState, eighth, 3)

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (kind) {
            0 -> {
                val navController = first as m7.l0_2
                val homeViewModel = second as HomeViewModel
                val membershipViewModel = third as MembershipViewModel
                val resourceManager = fourth as ResourceManager
                val chatViewModel = fifth as ChatViewModel
                val materialListViewModel = sixth as MaterialListViewModel
                val listState = seventh as x.u_2
                val detailViewModel = eighth as MaterialDetailViewModel
                val modifier = arg1 as p1.s_2
                val composer = arg2 as y0.k_2
                var changed = arg3 as Int
                val composerImpl = composer as y0.g0_2
                // When both bits masked by 6 are clear, one is set from g(modifier): true ors in 4
                // and false ors in 2. So changed 0 becomes 4 or 2, while a changed that already
                // has 2 or 4 is kept.
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.g(modifier)) 4 else 2
                }
                // The body runs only when R returns true. Its second argument is false only when
                // the bits masked by 0x13 equal 18, e.g. changed 18 or 50 (50 and 0x13 = 18); then
                // U() runs instead.
                if (composerImpl.R(changed and 1, (changed and 0x13) != 18)) {
                    val startRoute = NavRoute.Home.route
                    // Booleans joined with or are all evaluated, so all eight checks run on every
                    // pass, even after one returns true. listState is checked with g, the rest
                    // with i.
                    val invalid = composerImpl.i(homeViewModel) or composerImpl.i(membershipViewModel) or
                        composerImpl.i(resourceManager) or composerImpl.i(navController) or
                        composerImpl.i(chatViewModel) or composerImpl.i(materialListViewModel) or
                        composerImpl.g(listState) or composerImpl.i(detailViewModel)
                    var builder = composerImpl.O()
                    // the graph builder is rebuilt only when one of its captured objects changes
                    if (invalid || builder === y0.j_2.b) {
                        builder = AppNavGraphLambda(
                            homeViewModel,
                            membershipViewModel,
                            resourceManager,
                            navController,
                            chatViewModel,
                            materialListViewModel,
                            listState,
                            detailViewModel,
                            0
                        )
                        composerImpl.k0(builder)
                    }
                    // The last argument keeps bits 7 to 9 of changed shifted left by 6. Changed 4
                    // gives 256, which 0x380 leaves as 256, while changed 2 gives 128.
                    da.a_2.c(
                        navController, startRoute, modifier, null, null, null, null, null,
                        builder as (Any?) -> Unit, composer, (changed shl 6) and 0x380
                    )
                } else {
                    composerImpl.U()
                }
            }

            1 -> {
                // Each state slot must hold a MutableState whose value matches its cast below:
                // String for the two password fields, String? for the error, and Boolean for the
                // message and loading flags.
                val account = first as String
                val scope = second as ec.v_2
                val onDone = third as () -> Unit
                val passwordState = fourth as androidx.compose.runtime.MutableState<*>
                val errorState = fifth as androidx.compose.runtime.MutableState<*>
                val confirmPasswordState = sixth as androidx.compose.runtime.MutableState<*>
                val messageVisibleState = seventh as androidx.compose.runtime.MutableState<*>
                val loadingState = eighth as androidx.compose.runtime.MutableState<*>
                val composer = arg2 as y0.k_2
                val changed = arg3 as Int
                val composerImpl = composer as y0.g0_2
                // Here the gate compares the bits masked by 0x11 with 16, so changed 16 or 48 (48
                // and 0x11 = 16) sends control to U().
                if (composerImpl.R(changed and 1, (changed and 0x11) != 16)) {
                    val companion = p1.s_2.Companion
                    val fillModifier = v.g2_2.c(companion, 1.0f)
                    val horizontal = 20f
                    val paddedModifier = v.d_2.z(fillModifier, horizontal, 0.0f, horizontal, 28f, 2)
                    val arrangement = v.k_2.c
                    val measurePolicy = v.w_2.a(arrangement, p1.b_2.n, composer, 0)
                    val hashCode = composerImpl.T.hashCode()
                    val localMap = composerImpl.m()
                    val materialized = p1.a_2.c(paddedModifier, composer)
                    val nodeFactory = p2.g_2.b
                    // Every field, message and button below sits between this d0() call and the
                    // q(true) at the end of the branch, with the S flag choosing l(nodeFactory) or
                    // n0(). New form content belongs inside that range.
                    composerImpl.d0()
                    if (composerImpl.S) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                    y0.q_2.E(localMap, p2.g_2.e, composer)
                    y0.q_2.E(hashCode, p2.g_2.g, composer)
                    y0.q_2.A(composer, p2.g_2.h)
                    y0.q_2.E(materialized, p2.g_2.d, composer)
                    val title = r0.f_2.o(R.string.settings_change_password, composer)
                    val titleWeight = e3.b0_2.h
                    val titleSize = da.a_2.u(19)
                    val localColorScheme = u0.r0_2.a
                    u0.e6_2.b(
                        title, null, (composerImpl.k(localColorScheme) as u0.p0_2).q, titleSize, titleWeight,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058
                    )
                    v.d_2.e(v.g2_2.d(companion, 16f), composer)
                    // The cast throws if passwordState holds null or any non-String value; the
                    // same holds for confirmPasswordState below.
                    val password = passwordState.value as String
                    val passwordModifier = v.g2_2.c(companion, 1.0f)
                    val passwordTransformation = f3.y_2()
                    val passwordKeyboard = e0.r1_2(7, 6, 115)
                    val corner = 14f
                    val passwordShape = d0.e_2.b(corner)
                    val passwordColors = FieldStyles.textFieldColors(composer)
                    var onPasswordChange = composerImpl.O()
                    // Unlike onSubmit, this callback has no invalidation check. A
                    // FieldChangeLambda with code 3 is made only when O() returns y0.j_2.b, so it
                    // keeps the passwordState and errorState it first captured, even if other
                    // state objects arrive later.
                    if (onPasswordChange === y0.j_2.b) {
                        onPasswordChange = FieldChangeLambda(passwordState, errorState, 3)
                        composerImpl.k0(onPasswordChange)
                    }
                    u0.x5_2.a(
                        password, onPasswordChange as (Any?) -> Unit, passwordModifier, false, null,
                        PasswordSheetLambdas.passwordLabel, null, null, passwordTransformation, passwordKeyboard,
                        null, true, 0, 0, passwordShape, passwordColors, composer, 1573296, 12779520, 1916856
                    )
                    v.d_2.e(v.g2_2.d(companion, 12f), composer)
                    val confirmPassword = confirmPasswordState.value as String
                    val confirmModifier = v.g2_2.c(companion, 1.0f)
                    val confirmTransformation = f3.y_2()
                    val confirmKeyboard = e0.r1_2(7, 7, 115)
                    val confirmShape = d0.e_2.b(corner)
                    val confirmColors = FieldStyles.textFieldColors(composer)
                    var onConfirmChange = composerImpl.O()
                    // Built once in the same way as the password handler, with code 4 and
                    // confirmPasswordState; both handlers share errorState.
                    if (onConfirmChange === y0.j_2.b) {
                        onConfirmChange = FieldChangeLambda(confirmPasswordState, errorState, 4)
                        composerImpl.k0(onConfirmChange)
                    }
                    u0.x5_2.a(
                        confirmPassword, onConfirmChange as (Any?) -> Unit, confirmModifier, false, null,
                        PasswordSheetLambdas.confirmPasswordLabel, null, null, confirmTransformation,
                        confirmKeyboard, null, true, 0, 0, confirmShape, confirmColors, composer,
                        1573296, 12779520, 1916856
                    )
                    // The first flag is true exactly when errorState holds a non-null String, so
                    // null gives false. Its content is a StateContentLambda with code 6 over
                    // errorState.
                    m.c0_2.b(
                        (errorState.value as String?) != null, null, null, null, null,
                        j1.n_2.e(-687924487, StateContentLambda(errorState, 6), composer), composer, 1572870
                    )
                    // messageVisibleState must hold a Boolean; a null value makes the cast throw.
                    m.c0_2.b(
                        messageVisibleState.value as Boolean, null, null, null, null,
                        PasswordSheetLambdas.successContent, composer, 1572870
                    )
                    v.d_2.e(v.g2_2.d(companion, 18f), composer)
                    // loadingState true disables the button and false enables it. The same state
                    // feeds the StateContentLambda with code 7 used as the button content.
                    val enabled = !(loadingState.value as Boolean)
                    val buttonModifier = v.g2_2.d(v.g2_2.c(companion, 1.0f), 52f)
                    val buttonShape = d0.e_2.b(corner)
                    val buttonColors = u0.y_2.a(AppColors.primary, 0L, composer, 14)
                    // Only account, scope and onDone are checked. The four MutableState objects
                    // are captured without a check, so a ChangePasswordAction keeps the state
                    // instances it was built with until one of the three checks returns true.
                    val invalid = composerImpl.g(account) or composerImpl.i(scope) or composerImpl.g(onDone)
                    var onSubmit = composerImpl.O()
                    if (invalid || onSubmit === y0.j_2.b) {
                        onSubmit = ChangePasswordAction(
                            account,
                            scope,
                            passwordState,
                            errorState,
                            confirmPasswordState,
                            loadingState,
                            onDone,
                            messageVisibleState
                        )
                        composerImpl.k0(onSubmit)
                    }
                    u0.s_2.b(
                        onSubmit as () -> Unit, buttonModifier, enabled, buttonShape, buttonColors, null, null,
                        null, j1.n_2.e(806153953, StateContentLambda(loadingState, 7), composer), composer,
                        805306416, 480
                    )
                    // Pairs with the d0() call at the start of the branch.
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }

            2 -> {
                // selectedState and activeState are cast to y0.t2_2, while detailState and
                // extraState are cast to MutableState. So the objects in third and fourth must
                // also be y0.t2_2 instances.
                val list = first as List<*>
                val listState = seventh as x.u_2
                val index = second as Int?
                val selectedState = third as y0.t2_2<*>
                val activeState = fourth as y0.t2_2<*>
                val itemHandler = fifth as ItemActionHandler
                val detailState = sixth as androidx.compose.runtime.MutableState<*>
                val extraState = eighth as androidx.compose.runtime.MutableState<*>
                // In this branch arg1 is a v.v1_2 named inner, passed to v.d_2.u for both the
                // empty-box and the list modifier.
                val inner = arg1 as v.v1_2
                val composer = arg2 as y0.k_2
                var changed = arg3 as Int
                val composerImpl = composer as y0.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.g(inner)) 4 else 2
                }
                if (composerImpl.R(changed and 1, (changed and 0x13) != 18)) {
                    // An empty list shows a text box instead of the list. With zero items and no
                    // detail yet, for example, the text is the detail_loading string.
                    if (list.isEmpty()) {
                        // Each branch opens with an a0 call carrying its own constant and ends
                        // with a matching q(false), and the text choice below nests one more such
                        // pair. Keep these pairs balanced when editing.
                        composerImpl.a0(-1461785490)
                        val companion = p1.s_2.Companion
                        val boxModifier = v.d_2.u(companion, inner).c(v.g2_2.c)
                        val measurePolicy = v.q_2.d(p1.b_2.f, false)
                        val hashCode = composerImpl.T.hashCode()
                        val localMap = composerImpl.m()
                        val materialized = p1.a_2.c(boxModifier, composer)
                        val nodeFactory = p2.g_2.b
                        composerImpl.d0()
                        if (composerImpl.S) {
                            composerImpl.l(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        y0.q_2.E(measurePolicy, p2.g_2.f, composer)
                        y0.q_2.E(localMap, p2.g_2.e, composer)
                        y0.q_2.E(hashCode, p2.g_2.g, composer)
                        y0.q_2.A(composer, p2.g_2.h)
                        y0.q_2.E(materialized, p2.g_2.d, composer)
                        // translated_text is read only when detailState holds a MaterialDetail. A
                        // null detail and a null translated_text both fall back to the loading
                        // string.
                        val detail = detailState.value as MaterialDetail?
                        var translatedText: String? = detail?.translated_text
                        // show a loading text until the translation is available
                        if (translatedText == null) {
                            composerImpl.a0(-1786897184)
                            translatedText = r0.f_2.o(R.string.detail_loading, composer)
                        } else {
                            composerImpl.a0(-1786898021)
                        }
                        composerImpl.q(false)
                        val textModifier = v.d_2.v(companion, 20f)
                        val fontFamily = AppFonts.regular
                        val localColorScheme = u0.r0_2.a
                        u0.e6_2.b(
                            translatedText, textModifier, (composerImpl.k(localColorScheme) as u0.p0_2).o, 0L,
                            null, fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262008
                        )
                        // q(true) pairs with the d0() above, and q(false) with the a0(-1461785490)
                        // that opened this branch.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(-1461410328)
                        val listModifier = v.d_2.u(p1.s_2.Companion, inner).c(v.g2_2.c)
                        val contentPadding = v.d_2.b(0.0f, 8f, 1)
                        // extraState is captured by ListContentLambda but not checked here, so a
                        // new extraState alone does not produce a new content object. list and
                        // itemHandler use i; index, selectedState and activeState use g.
                        val invalid = composerImpl.i(list) or composerImpl.g(index) or
                            composerImpl.g(selectedState) or composerImpl.g(activeState) or
                            composerImpl.i(itemHandler)
                        var content = composerImpl.O()
                        if (invalid || content === y0.j_2.b) {
                            // Arguments follow a different order from the slots: activeState comes
                            // before selectedState, with extraState between itemHandler and
                            // selectedState.
                            content = ListContentLambda(list, index, activeState, itemHandler, extraState, selectedState)
                            composerImpl.k0(content)
                        }
                        r0.b_2.a(
                            listModifier, listState, contentPadding, null, null, null, false, null,
                            content as (Any?) -> Unit, composer, 384, 504
                        )
                        composerImpl.q(false)
                    }
                } else {
                    composerImpl.U()
                }
            }

            else -> {
                // Any kind other than 0, 1 and 2 ends up here, so the slots must follow the kind 3
                // constructor layout, with an ExoPlayer in third.
                val listState = seventh as x.u_2
                val list = first as List<*>
                val index = second as Int?
                val player = third as ExoPlayer
                val modifier = arg1 as p1.s_2
                val composer = arg2 as y0.k_2
                var changed = arg3 as Int
                val composerImpl = composer as y0.g0_2
                if ((changed and 6) == 0) {
                    changed = changed or if (composerImpl.g(modifier)) 4 else 2
                }
                if (composerImpl.R(changed and 1, (changed and 0x13) != 18)) {
                    val horizontal = 12f
                    val vertical = 8f
                    val contentPadding = v.x1_2(horizontal, vertical, horizontal, vertical)
                    // Only list, index and player are checked; the four MutableState slots are
                    // captured by PlayerListContentLambda without a check.
                    val invalid = composerImpl.i(list) or composerImpl.g(index) or composerImpl.i(player)
                    var content = composerImpl.O()
                    if (invalid || content === y0.j_2.b) {
                        content = PlayerListContentLambda(
                            list,
                            index,
                            player,
                            fourth as androidx.compose.runtime.MutableState<*>,
                            fifth as androidx.compose.runtime.MutableState<*>,
                            sixth as androidx.compose.runtime.MutableState<*>,
                            eighth as androidx.compose.runtime.MutableState<*>
                        )
                        composerImpl.k0(content)
                    }
                    // The flag keeps the bits masked by 0xe and adds 0x180: changed 4 gives 388
                    // and changed 2 gives 386.
                    r0.b_2.a(
                        modifier, listState, contentPadding, null, null, null, false, null,
                        content as (Any?) -> Unit, composer, (changed and 0xe) or 0x180, 504
                    )
                } else {
                    composerImpl.U()
                }
            }
        }
        return Unit
    }
}

/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor stores an integer
 * selector and one untyped argument, and invoke casts that argument to the type its branch expects
 * and runs it. Both fields are fixed at construction, so each instance always runs the same
 * branch, and a wrong pairing of type and action fails only when invoked, at the cast. Branches
 * share no state with each other, though some touch global holders such as FileRegistry or
 * WechatBridge. generateSequence uses selector 0 to hand back its seed.
 */
package app.sequences

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.a1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.r1_2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import app.auth.AuthViewModel
import app.navigation2.NavBackStackEntry
import app.navigation2.SavedStateViewModel
import base.PairValue
import base.Unit
import bundles.BundleHelpers
import common.Bounds
import common.CloseableScope
import compat.ActivityOptionsHelper
import datastore.FileRegistry
import files.FileNames
import functions.Function0
import geometry.GeometryValue
import geometry.PackedSize
import host.HostComponent
import host.HostComponentWrapper
import input.InputConnectionHost
import input.InputMethodHost
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import layout.LayoutNodeRef
import nodes.NodeUtils
import saveable.SaveableEntry
import saveable.SaveableHolder
import scroll.ScrollSource
import sizing.SizedContent
import snapshot.ChangeObserver
import snapshot.ObservedScopes
import strings.StringChecks
import style.ActionNode
import style.StyleLocals
import style.StyleSnapshot
import style.StyleSpec
import style.StyledNode
import supply.FileSupplier
import textfield.TextFieldBounds
import textfield.TextFieldNode
import timing.PlaytimeHolder
import toggle.ToggleNode
import tree.CachingLeafNode
import tree.CachingNode
import units.PackedValue
import units.SizeSource
import values.ValueHolder
import wechat.WechatBridge
import widgets.ScrollOffsetState
import widgets.ValueSource

/**
 * Runs one of several small actions, chosen by [type], against [action].
 */
class DispatchThunk(
    val type: Int,
    val action: Any?
) : Function0<Any?> {

    /**
     * Any type outside 0 to 28 falls through to the else branch, which treats action as a
     * StyledNode.
     */
    override fun invoke(): Any? = when (type) {
        // Identity: returns the argument as given, which is how generateSequence supplies its seed
        // value.
        0 -> action
        1 -> a1_2.f(action as r1_2)
        2 -> action as GeometryValue
        3 -> HostComponentWrapper(action as HostComponent)
        4 -> {
            val toggle = action as ToggleNode
            // The value is not written here; the toggle is only asked to change to the negation of
            // its current value, so it flips only if onValueChange applies it.
            toggle.onValueChange.invoke(!toggle.value)
            Unit
        }
        5 -> action as ValueHolder
        6 -> (action as ValueSource).current()
        7 -> ScrollOffsetState(action as ScrollSource, 0.0f)
        8 -> {
            val packed = (action as SizeSource).packedSize()
            PackedValue(packed)
        }
        9 -> (action as Array<*>).iterator()
        10 -> (action as LayoutNodeRef).resolve()
        11 -> {
            (action as CloseableScope).close()
            Unit
        }
        12 -> {
            val actionIntent = (action as RemoteAction).actionIntent
            // From API 34 the intent is sent with options prepared by ActivityOptionsHelper, and a
            // cancelled PendingIntent is logged and swallowed; on older versions send() is called
            // without a catch, so a CanceledException reaches the caller.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            } else {
                actionIntent.send()
            }
            Unit
        }
        13 -> {
            val node = action as TextFieldNode
            // Bounds are computed only for an attached node; a detached one yields Bounds.Empty.
            if (node.isAttached) {
                TextFieldBounds.compute(node)
            } else {
                Bounds.Empty
            }
        }
        14 -> {
            val content = action as SizedContent
            val sizeState = content.sizeState
            // Returns null when the stored size equals this fixed packed value or PackedSize
            // reports it empty; otherwise the packed value is mapped through the content's
            // transform.
            if ((sizeState.value as PackedSize).packedValue == 9205357640488583168L ||
                PackedSize.isEmpty((sizeState.value as PackedSize).packedValue)
            ) null else content.transform.mapSize((sizeState.value as PackedSize).packedValue)
        }
        15 -> SerialDescriptorImpl.a(action as SerialDescriptorImpl)
        16 -> {
            val file = action as File
            // Removal runs under FileRegistry.lock, so it cannot interleave with other code
            // guarded by the same lock.
            synchronized(FileRegistry.lock) {
                FileRegistry.activePaths.remove(file.absolutePath)
            }
            Unit
        }
        17 -> {
            val holder = action as SaveableHolder
            val saver = holder.saver
            // An uninitialized holder fails with IllegalArgumentException before the saver runs;
            // otherwise the saver's result is returned.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(holder, value)
        }
        18 -> {
            val provider = (action as SaveableEntry).provider
            if (provider != null) {
                // The provider writes into a fresh empty bundle; if it writes nothing the result
                // is null rather than an empty bundle, and a missing provider also yields null.
                val bundle = BundleHelpers.bundleOf(*arrayOf<PairValue<String, Any?>>())
                provider.saveInto(bundle)
                if (!bundle.isEmpty) bundle else null
            } else {
                null
            }
        }
        19 -> {
            val entryState = (action as NavBackStackEntry).entryState
            // The checks run in this order, so an entry not yet on the back stack reports that
            // error even if its lifecycle is already destroyed.
            if (!entryState.savedStateAttached) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            // Only when saved state is attached and the lifecycle is not DESTROYED is the
            // SavedStateViewModel looked up through the entry's owner and default factory and its
            // handle returned.
            if (entryState.lifecycle.state == Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            (j1_2.b(p1_2.Companion, entryState.owner, entryState.defaultFactory.value as l1_2, 4)
                .a(SavedStateViewModel::class) as SavedStateViewModel).handle
        }
        20 -> {
            val holder = action as PlaytimeHolder
            val source = holder.source
            // Play time mirrors the source's total time converted to Long, for example 1500
            // becomes 1500L; without a source it resets to 0.
            holder.playTime = if (source != null) (source.totalTime.value as Number).toLong() else 0L
            Unit
        }
        21 -> {
            // The service is fetched through the context of the host's view and cast to
            // InputMethodManager.
            val systemService = ((action as InputMethodHost).view as View).context.getSystemService("input_method")
            systemService as InputMethodManager
        }
        22 -> {
            val host = action as InputConnectionHost
            // Passing false makes this a connection that is not a full editor, so only basic
            // BaseInputConnection behaviour is offered.
            BaseInputConnection(host.view, false)
        }
        23 -> {
            val observer = action as ChangeObserver
            // The loop repeats while drainChanges reports more work, so changes arriving during a
            // pass get another pass.
            do {
                synchronized(observer.lock) {
                    // isProcessing stops a nested call on the same thread from walking the pending
                    // list while a pass is running; the finally block clears it even if a callback
                    // throws.
                    if (!observer.isProcessing) {
                        observer.isProcessing = true
                        try {
                            val pending = observer.pending
                            val content = pending.content
                            val size = pending.size
                            for (index in 0 until size) {
                                val scopes = content[index] as ObservedScopes
                                val invalidated = scopes.invalidated
                                val onChanged = scopes.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Metadata holds one word per group of eight slots plus one
                                // trailing word, so the last group index is size minus 2; fewer
                                // than two words means nothing to scan.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        // Skip groups without any filled slot
                                        if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // For group below lastGroup the difference is
                                            // negative, its inverse non-negative and shifts to 0,
                                            // giving 8 slots; at group equal to lastGroup the
                                            // inverse is -1, shifting to 1 and giving 7.
                                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                // A metadata byte below 0x80 marks a filled slot
                                                if ((slots and 0xffL) < 128L) {
                                                    // Element index is group times 8 plus slot, for
                                                    // example group 2, slot 3 is element 19.
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                slots = slots shr 8
                                            }
                                            // A partial count only occurs on the last group, so
                                            // scanning ends there.
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Entries are cleared only after every callback for this scope set
                                // has run, so each one is reported once per pass.
                                invalidated.clear()
                            }
                        } finally {
                            observer.isProcessing = false
                        }
                    }
                }
            } while (observer.drainChanges())
            Unit
        }
        24 -> {
            val viewModel = action as AuthViewModel
            val onCode = viewModel::onWechatCode
            val onError = viewModel::onWechatError
            // Checks run in order: blank app id, missing API, missing client; each reports its own
            // message through onError and stops the request.
            if (StringChecks.isBlank("YOUR_WECHAT_APP_ID")) {
                onError.invoke("\u5fae\u4fe1\u767b\u5f55\u5c1a\u672a\u914d\u7f6e\uff08\u7f3a\u5c11 AppID\uff09\uff0c\u8bf7\u4f7f\u7528\u90ae\u7bb1\u767b\u5f55")
            } else {
                val api: IWXAPI? = WechatBridge.api
                if (api == null) {
                    onError.invoke("\u5fae\u4fe1\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
                } else if (!api.isWXAppInstalled()) {
                    onError.invoke("\u672a\u5b89\u88c5\u5fae\u4fe1\uff0c\u8bf7\u4f7f\u7528\u90ae\u7bb1\u767b\u5f55")
                } else {
                    // Callbacks are stored in WechatBridge before sendReq, so the reply to this
                    // request can be routed back to the view model.
                    WechatBridge.onCode = onCode
                    WechatBridge.onError = onError
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "example_login"
                    api.sendReq(req)
                }
            }
            Unit
        }
        25 -> {
            val node = action as CachingNode
            // Dropping the cache before invalidating semantics, measurement and draw makes the
            // next pass rebuild it; the branch returns true.
            node.cache = null
            NodeUtils.invalidateSemantics(node)
            NodeUtils.invalidateMeasurement(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        26 -> {
            val node = action as CachingLeafNode
            // Same sequence as the CachingNode branch, applied to a leaf node, also returning
            // true.
            node.cache = null
            NodeUtils.invalidateSemantics(node)
            NodeUtils.invalidateMeasurement(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        27 -> {
            val file = (action as FileSupplier).invoke() as File
            // Only the extension preferences_pb passes; any other throws IllegalStateException
            // naming the file.
            if (FileNames.extensionOf(file) != "preferences_pb") {
                throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
            }
            file.absoluteFile
        }
        // A null onAction is skipped, and true is returned either way.
        28 -> {
            (action as ActionNode).onAction?.invoke()
            true
        }
        else -> {
            val node = action as StyledNode
            // A null style clears both the current style and its snapshot; otherwise the snapshot
            // copies the spec's four components.
            val spec = NodeUtils.currentValueOf(node, StyleLocals.LocalStyle) as StyleSpec?
            node.currentStyle = spec
            node.styleSnapshot = if (spec != null) StyleSnapshot(spec.first, spec.second, spec.third, spec.fourth) else null
            Unit
        }
    }
}

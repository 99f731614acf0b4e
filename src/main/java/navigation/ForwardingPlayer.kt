/*
 * Implements Player by passing each call unchanged to the object in the player field, while the
 * same class also serves as a back handler and as the holder of a reusable range buffer. The
 * constructor decides which role an instance plays, because it decides what goes into player and
 * listenerMap. Each method casts those fields to the type it expects, so calling a member outside
 * the chosen role throws a cast exception. In the delegating role, listeners are recorded in an
 * identity map so that the wrapper given to the inner player can be found again on removal.
 */
package navigation

import android.os.Looper
import android.support.v4.media.session.c_2
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import c.b_2
import c.i0_2
import e5.a2_2
import e5.o1_2
import e5.p_2
import e5.u1_2
import e5.w1_2
import e5.x0_2
import e5.x_2
import e5.y0_2
import java.util.IdentityHashMap

abstract class ForwardingPlayer : Player {
  // The wrapped player or the back-pressed callback, depending on the constructor; read as text by getText().
  @JvmField
  var player: Any? = null

  // The listener wrappers, the navigation callback or a reusable range buffer, depending on the constructor.
  @JvmField
  var listenerMap: Any? = null

  /**
   * Back-callback role: player gets an i0_2 created with 1 and this, and listenerMap gets the
   * adapter carrying the token. BackCallbackRegistrar's getters and isReady read exactly these two
   * fields.
   */
  constructor(compactToken: c_2?) {
    player = i0_2(1, this)
    listenerMap = NavigationCallbackAdapter(this, compactToken)
  }

  /**
   * Range role: player stays null, and listenerMap is the two-slot array that getRange overwrites
   * on every successful call.
   */
  constructor() {
    listenerMap = IntArray(2)
  }

  /**
   * Delegating role: the IdentityHashMap matches listeners by reference, so two listeners that are
   * equal under equals() still get separate wrappers.
   */
  constructor(player: Player?) {
    listenerMap = IdentityHashMap<Player.Listener, Player.Listener>()
    this.player = player
  }

  /**
   * Leaves both fields null, so every cast of them fails until a subclass assigns them.
   */
  constructor(marker: Int)

  /**
   * This override and every plain one below pass the arguments and result through unchanged. Each
   * casts player afresh, so assigning the field swaps the target, and a null or non-Player value
   * makes the call throw.
   */
  override fun A(value: Int, flag: Boolean) {
    (player as Player).A(value, flag)
  }

  override fun A0(): Int {
    return (player as Player).A0()
  }

  override fun B(): p_2? {
    return (player as Player).B()
  }

  override fun B0(): o1_2? {
    return (player as Player).B0()
  }

  override fun C() {
    (player as Player).C()
  }

  override fun C0(): Boolean {
    return (player as Player).C0()
  }

  override fun D(mediaItem: MediaItem?, startPositionMs: Long) {
    (player as Player).D(mediaItem, startPositionMs)
  }

  override fun D0(): Looper? {
    return (player as Player).D0()
  }

  override fun E(first: Int, second: Int) {
    (player as Player).E(first, second)
  }

  override fun E0() {
    (player as Player).E0()
  }

  override fun F(value: Int) {
    (player as Player).F(value)
  }

  override fun F0() {
    (player as Player).F0()
  }

  override fun G(): Int {
    return (player as Player).G()
  }

  override fun G0(): Boolean {
    return (player as Player).G0()
  }

  override fun H(view: SurfaceView?) {
    (player as Player).H(view)
  }

  override fun H0(): u1_2? {
    return (player as Player).H0()
  }

  override fun I() {
    (player as Player).I()
  }

  override fun I0(): Long {
    return (player as Player).I0()
  }

  override fun J(first: Int, second: Int, items: List<*>?) {
    (player as Player).J(first, second, items)
  }

  override fun J0(index: Int, time: Long, items: List<*>?) {
    (player as Player).J0(index, time, items)
  }

  override fun K(): Boolean {
    return (player as Player).K()
  }

  override fun K0(value: Int) {
    (player as Player).K0(value)
  }

  override fun L(value: Int) {
    (player as Player).L(value)
  }

  override fun L0() {
    (player as Player).L0()
  }

  override fun M(value: u1_2?) {
    (player as Player).M(value)
  }

  override fun M0() {
    (player as Player).M0()
  }

  override fun N(value: Long) {
    (player as Player).N(value)
  }

  override fun N0(view: TextureView?) {
    (player as Player).N0(view)
  }

  override fun O(first: Int, second: Int) {
    (player as Player).O(first, second)
  }

  override fun O0() {
    (player as Player).O0()
  }

  /**
   * Removal mirrors T: the map yields the wrapper that T gave to the inner player, and that
   * wrapper, not the caller's listener, is passed on.
   */
  override fun P(listener: Player.Listener?) {
    @Suppress("UNCHECKED_CAST")
    val listeners = listenerMap as IdentityHashMap<Player.Listener?, Player.Listener?>
    // Locking the map makes each lookup-and-forward step atomic against concurrent T and P calls
    // on the same instance.
    synchronized(listeners) {
      val wrappedListener = listeners.remove(listener)
      // With no recorded wrapper, the caller's listener is forwarded as is. For example, after
      // T(L) and P(L), a second P(L) passes L itself.
      if (wrappedListener != null) {
        (player as Player).P(wrappedListener)
      } else {
        (player as Player).P(listener)
      }
    }
  }

  override fun P0(): MediaMetadata? {
    return (player as Player).P0()
  }

  override fun Q(holder: SurfaceHolder?) {
    (player as Player).Q(holder)
  }

  override fun Q0(items: List<*>?) {
    (player as Player).Q0(items)
  }

  override fun R(value: Float) {
    (player as Player).R(value)
  }

  override fun R0(audioAttributes: AudioAttributes?, flag: Boolean) {
    (player as Player).R0(audioAttributes, flag)
  }

  override fun S() {
    (player as Player).S()
  }

  override fun S0(): Long {
    return (player as Player).S0()
  }

  /**
   * Registers through a wrapper: T(L) builds an x_2 from this and L, passes it to the inner player
   * and records L against that x_2.
   */
  override fun T(listener: Player.Listener?) {
    @Suppress("UNCHECKED_CAST")
    val listeners = listenerMap as IdentityHashMap<Player.Listener?, Player.Listener?>
    synchronized(listeners) {
      // A listener seen before reuses its recorded wrapper, so repeated T(L) hands the inner
      // player the same object each time rather than a new one.
      var wrappedListener = listeners.get(listener) as x_2?
      if (wrappedListener == null) {
        wrappedListener = x_2(this, listener)
      }
      (player as Player).T(wrappedListener)
      // The mapping is stored only after the inner call returns, so if that call throws, no entry
      // is left for P to forward later.
      listeners[listener] = wrappedListener
    }
  }

  override fun T0(): Long {
    return (player as Player).T0()
  }

  override fun U(): x0_2? {
    return (player as Player).U()
  }

  override fun U0(): Boolean {
    return (player as Player).U0()
  }

  override fun V(shuffleModeEnabled: Boolean) {
    (player as Player).V(shuffleModeEnabled)
  }

  override fun W(volume: Int) {
    (player as Player).W(volume)
  }

  override fun X(): Long {
    return (player as Player).X()
  }

  override fun Y(): Long {
    return (player as Player).Y()
  }

  override fun Z() {
    (player as Player).Z()
  }

  override fun a(value: y0_2?) {
    (player as Player).a(value)
  }

  override fun a0(index: Int, items: List<*>?) {
    (player as Player).a0(index, items)
  }

  override fun b() {
    (player as Player).b()
  }

  override fun b0() {
    (player as Player).b0()
  }

  override fun c(volume: Float) {
    (player as Player).c(volume)
  }

  override fun c0(): Long {
    return (player as Player).c0()
  }

  override fun d(): Boolean {
    return (player as Player).d()
  }

  override fun d0(): Boolean {
    return (player as Player).d0()
  }

  override fun e(): y0_2? {
    return (player as Player).e()
  }

  override fun e0() {
    (player as Player).e0()
  }

  override fun f(): Int {
    return (player as Player).f()
  }

  override fun f0(): Int {
    return (player as Player).f0()
  }

  override fun g(): Boolean {
    return (player as Player).g()
  }

  override fun g0(track: Int) {
    (player as Player).g0(track)
  }

  override fun getDuration(): Long {
    return (player as Player).getDuration()
  }

  override fun h(): Long {
    return (player as Player).h()
  }

  override fun h0(): w1_2? {
    return (player as Player).h0()
  }

  override fun i(): Long {
    return (player as Player).i()
  }

  override fun i0(): MediaMetadata? {
    return (player as Player).i0()
  }

  override fun j(index: Int, time: Long) {
    (player as Player).j(index, time)
  }

  override fun j0(): Boolean {
    return (player as Player).j0()
  }

  override fun k0(): g5.c_2? {
    return (player as Player).k0()
  }

  override fun l(): Boolean {
    return (player as Player).l()
  }

  override fun l0() {
    (player as Player).l0()
  }

  override fun m() {
    (player as Player).m()
  }

  override fun m0(mediaItem: MediaItem?) {
    (player as Player).m0(mediaItem)
  }

  override fun n(): MediaItem? {
    return (player as Player).n()
  }

  override fun n0(): Int {
    return (player as Player).n0()
  }

  override fun o(isPlaying: Boolean) {
    (player as Player).o(isPlaying)
  }

  override fun o0(): Int {
    return (player as Player).o0()
  }

  override fun p(): Int {
    return (player as Player).p()
  }

  override fun q(): Long {
    return (player as Player).q()
  }

  override fun q0(mediaItem: MediaItem?) {
    (player as Player).q0(mediaItem)
  }

  override fun r(): Long {
    return (player as Player).r()
  }

  override fun r0(index: Int) {
    (player as Player).r0(index)
  }

  override fun s(): Int {
    return (player as Player).s()
  }

  override fun s0(index: Int, mediaItem: MediaItem?) {
    (player as Player).s0(index, mediaItem)
  }

  override fun t(view: TextureView?) {
    (player as Player).t(view)
  }

  override fun t0(flag: Boolean) {
    (player as Player).t0(flag)
  }

  override fun u(mediaMetadata: MediaMetadata?) {
    (player as Player).u(mediaMetadata)
  }

  override fun u0(view: SurfaceView?) {
    (player as Player).u0(view)
  }

  override fun v(): a2_2? {
    return (player as Player).v()
  }

  override fun v0(first: Int, second: Int) {
    (player as Player).v0(first, second)
  }

  override fun w() {
    (player as Player).w()
  }

  override fun w0(first: Int, second: Int, third: Int) {
    (player as Player).w0(first, second, third)
  }

  override fun x(): Float {
    return (player as Player).x()
  }

  override fun x0(): Boolean {
    return (player as Player).x0()
  }

  override fun y() {
    (player as Player).y()
  }

  override fun y0(): Int {
    return (player as Player).y0()
  }

  override fun z(): AudioAttributes? {
    return (player as Player).z()
  }

  override fun z0(items: List<*>?) {
    (player as Player).z0(items)
  }

  // Fills the reusable two-element buffer; null for a negative or empty range.
  fun getRange(start: Int, end: Int): IntArray? {
    // Both ends must be non-negative and distinct: (3, 7) and (7, 3) yield the array, while (5, 5)
    // and (-1, 4) yield null without touching the buffer.
    if (start >= 0 && end >= 0 && start != end) {
      // The same array is returned every time, so a caller that keeps a range must copy it before
      // the next call overwrites both slots.
      val range = listenerMap as IntArray
      range[0] = start
      range[1] = end
      return range
    }
    return null
  }

  // Behaves like a lateinit "text" property.
  fun getText(): String {
    // A null player means the text was never set. A non-null value that is not a String, such as a
    // wrapped Player, makes this cast throw instead.
    val text = player as String?
    if (text == null) {
      throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }
    return text
  }

  // Combines the state flags of both back callbacks.
  fun isReady(): Boolean = (player as i0_2).b && (listenerMap as NavigationCallbackAdapter).b

  /**
   * Default no-op. NavigationCallbackAdapter calls these hooks from its g_2 overrides, so
   * subclasses override only the events they handle.
   */
  open fun onBackCancelled() {}

  open fun onBackCommitted() {}

  /**
   * The only back hook a subclass must supply; it is reached through the adapter's b().
   */
  abstract fun onBackInvoked()

  /**
   * Receives a b_2 that the adapter builds from the raw NavigationEvent, which may be null.
   */
  open fun onBackProgressed(event: b_2?) {}

  /**
   * Returns a nullable IntArray, the same shape getRange produces, so an implementation can return
   * that result directly.
   */
  abstract fun following(offset: Int): IntArray?

  abstract fun preceding(offset: Int): IntArray?

  abstract fun reset()

  /**
   * Unlike M, which forwards a nullable u1_2 to the inner player, this takes a non-null value and
   * has no default.
   */
  abstract fun update(value: u1_2)
}

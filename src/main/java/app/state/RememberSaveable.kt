/*
 * Remembers a value across composition and restores it from a saved-state registry. On the first
 * run, rememberSaveableImpl restores the value through the saver or calls init, stores a
 * RememberCell in the composer's slot, and records a kind 0 RecordingTask effect that keeps the
 * cell in sync with the current arguments. The wrappers copy the inputs array and pick a saver and
 * flags, and createSaver routes save results through a list check.
 */
package app.state

import app.media.loader.Dispatcher
import app.factory.FactoryLambda
import app.lambdas.SaveFunction
import app.stats.SwitchFunction
import java.util.Arrays
import y0.g0_2
import y0.j_2
import y0.k_2
import y0.q_2

@JvmField
val DefaultSaver = Dispatcher(SaveFunction(19), 15, SwitchFunction(11))

fun errorMessage(value: Any?): String = "${value.toString()} cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

/**
 * The save result passes through SaveListLambda kind 0, which checks every item and copies the
 * list; restore is used as given.
 */
fun createSaver(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): Dispatcher = Dispatcher(SaveListLambda(0, save), 15, restore)

/**
 * For i = 384: 384 shl 3 = 3072, masked with 0x1c00 stays 3072, and OR 0x180 gives 3456, the same
 * flags the default variant passes.
 */
fun rememberSaveable2(inputs: Array<Any?>, saver: StateSaver, init: () -> Any?, composer: k_2, i: Int): Any? = rememberSaveableImpl(Arrays.copyOf(inputs, inputs.size), saver, init, composer, 0x180 or ((i shl 3) and 0x1c00), 0)

fun rememberSaveableImpl(inputs: Array<Any?>, saver: StateSaver, init: () -> Any?, composer: k_2, i: Int, i2: Int): Any? {
    val impl = composer as g0_2
    // The key is T in base 36, for example T = 100 gives "2s".
    val key = impl.T.toString(36)
    val registry = impl.k(ComposerKeys.registryLocal) as StateRegistry?
    var remembered = impl.O()
    val empty = j_2.b
    // Restoring only happens when the slot is still empty; init runs when no saved value exists or
    // restore yields null.
    if (remembered === empty) {
        val saved = if (registry != null) registry.takeSaved(key) else null
        val restored = if (saved != null) saver.restore(saved) else null
        val initial = restored ?: init.invoke()
        remembered = RememberCell(saver, registry, key, initial, inputs)
        impl.k0(remembered)
    }

    val cell = remembered as RememberCell
    // Changed inputs, or a null stored state, make init run again, and its result is returned
    // while the cell itself is updated later by the effect.
    val current = if (Arrays.equals(inputs, cell.values)) cell.state else null
    val value = current ?: init.invoke()

    // Every argument is checked; the saver counts as changed according to the flags in i.
    val flag = impl.i(cell) or (((i and 0x70) xor 0x30) > 32 && impl.i(saver) || (i and 0x30) == 32) or impl.i(registry) or impl.g(key) or impl.i(value) or impl.i(inputs)
    var effect = impl.O()
    // A new effect is stored when any argument changed or no effect exists yet; otherwise the
    // earlier one is reused.
    if (flag || effect === empty) {
        effect = RecordingTask(cell, saver, registry, key, value, inputs, 0)
        impl.k0(effect)
    }
    @Suppress("UNCHECKED_CAST")
    q_2.h(effect as () -> Any?, composer)
    return value
}

fun rememberSaveableDefault(inputs: Array<Any?>, init: () -> Any?, composer: k_2): Any? {
    return rememberSaveableImpl(Arrays.copyOf(inputs, inputs.size), DefaultSaver, init, composer, 3456, 0)
}

fun rememberStateHolder(composer: k_2): StateHolder {
    val productContext = composer as g0_2
    productContext.a0(1967007413)
    val emptyArray = arrayOfNulls<Any>(0)
    var factory = productContext.O()
    // The factory is created once and kept in the slot.
    if (factory === j_2.b) {
        factory = FactoryLambda(11)
        productContext.k0(factory)
    }
    @Suppress("UNCHECKED_CAST")
    val holder = rememberSaveable2(emptyArray, StateHolder.saver, factory as () -> Any?, composer, 384) as StateHolder
    // The parent registry is reassigned on every call.
    holder.parentRegistry = productContext.k(ComposerKeys.registryLocal) as StateRegistry?
    productContext.q(false)
    return holder
}

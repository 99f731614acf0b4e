/*
 * Stores primitive longs in a growable array, with size counting the used slots. The no-argument
 * constructor makes add skip values already present, while the sized constructor appends freely.
 * contains, get and remove only look at indices below size.
 */
package app.dispatch2

import java.util.Arrays

class LongArrayList {
    val mode: Int
    var size: Int = 0
    lateinit var values: LongArray

    constructor() {
        this.mode = 1
        this.values = LongArray(0)
    }

    constructor(size: Int) {
        this.size = 0
        this.mode = 0
        this.values = LongArray(size)
    }

    fun add(value: Long) {
        when (mode) {
            0 -> {
                // The minimum of 1 lets a zero-capacity array grow: 0 becomes 1, then 2, then 4.
                if (size == values.size) {
                    values = Arrays.copyOf(values, Math.max(size * 2, 1))
                }
                values[size++] = value
            }
            else -> {
                // set-like mode: duplicates are ignored
                if (contains(value).not()) {
                    var toIndex = size
                    if (toIndex >= values.size) {
                        values = Arrays.copyOf(values, Math.max(toIndex + 1, values.size * 2))
                    }
                    values[toIndex] = value
                    if (toIndex >= size) size = toIndex + 1
                }
            }
        }
    }

    /**
     * Appends without any duplicate check in either mode; with size 3, capacity 4 and five values
     * added, capacity becomes 8.
     */
    fun addAll(array: LongArray) {
        val newSize = size + array.size
        if (newSize > values.size) {
            values = Arrays.copyOf(values, Math.max(values.size * 2, newSize))
        }
        System.arraycopy(array, 0, values, size, array.size)
        size = newSize
    }

    fun contains(value: Long): Boolean {
        for (i in 0..<size) {
            if (values.get(i) == value) {
                return true
            }
        }
        return false
    }

    operator fun get(index: Int): Long {
        // Indices are checked against size, not capacity, so slots past size are unreachable.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index " + index + ", size is " + size)
        }
        return values.get(index)
    }

    /**
     * Removes only the first match and shifts later elements left by one; a value not present
     * leaves the list unchanged.
     */
    fun remove(value: Long) {
        for (i in 0..<size) {
            if (value == values.get(i)) {
                for (j in i..<size - 1) {
                    values[j] = values[j + 1]
                }
                --size
                break
            }
        }
    }
}

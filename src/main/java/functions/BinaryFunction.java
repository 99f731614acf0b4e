/*
 * Defines a Kotlin function type taking two arguments, returning an Object.
 */
package functions;

import kotlin.Function;

public interface BinaryFunction extends Function {
	Object invoke(Object p1, Object p2);
}

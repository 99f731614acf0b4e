/*
 * Defines a Kotlin function type taking five arguments, returning an Object.
 */
package functions;

import kotlin.Function;

public interface QuinaryFunction extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}

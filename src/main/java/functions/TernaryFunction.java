/*
 * Defines a Kotlin function type taking three arguments, returning an Object.
 */
package functions;

import kotlin.Function;

public interface TernaryFunction extends Function {
	Object invoke(Object p1, Object p2, Object p3);
}

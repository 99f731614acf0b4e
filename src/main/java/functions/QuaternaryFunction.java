/*
 * Defines a Kotlin function type taking four arguments, returning an Object.
 */
package functions;

import kotlin.Function;

public interface QuaternaryFunction extends Function {
	Object invoke(Object p1, Object p2, Object p3, Object p4);
}

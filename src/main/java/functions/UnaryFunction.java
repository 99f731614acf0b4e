/*
 * Defines a Kotlin function type taking one argument, returning an Object.
 */
package functions;

import kotlin.Function;

public interface UnaryFunction extends Function {
	Object invoke(Object p1);
}

/*
 * Kotlin function type with eight arguments: the third a Boolean, the eighth an Integer.
 */
package functions;

import kotlin.Function;

public interface OctaryFunction extends Function {
	Object invoke(Object p1, Object p2, Boolean p3, Object p4, Object p5, Object p6, Object p7, Integer p8);
}

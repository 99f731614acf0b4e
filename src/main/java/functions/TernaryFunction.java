package functions;

import gb.f_2;

/**
 * Takes three arguments and returns one result, all typed only as Object.
 */
public interface TernaryFunction extends f_2 {
	Object invoke(Object p1, Object p2, Object p3);
}

package functions;

import gb.f_2;

/**
 * Takes two arguments and returns one result, all typed only as Object.
 */
public interface BinaryFunction extends f_2 {
	Object invoke(Object p1, Object p2);
}

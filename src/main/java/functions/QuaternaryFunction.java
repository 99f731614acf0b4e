package functions;

import gb.f_2;

/**
 * Takes four arguments and returns one result, all typed only as Object.
 */
public interface QuaternaryFunction extends f_2 {
	Object invoke(Object p1, Object p2, Object p3, Object p4);
}

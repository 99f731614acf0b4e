package functions;

import gb.f_2;

/**
 * Takes five arguments and returns one result, all typed only as Object.
 */
public interface QuinaryFunction extends f_2 {
	Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}

package functions;

import gb.f_2;

/**
 * Takes one argument and returns one result, both typed only as Object.
 */
public interface UnaryFunction extends f_2 {
	Object invoke(Object p1);
}

/*
 * Holds shared defaults, each built once when the class first loads.
 */
package app.sheet;

import app.sheet.q0;
import app.sheet.y1_2;

public abstract class ThemeDefaults {
	public static final n2.o_2 DEFAULT_DENSITY;
	public static final n2.z1_2 DEFAULT_TYPOGRAPHY;
	public static final y0.u2_2 DEFAULT_TEXT_STYLE;
	
	static {
	    DEFAULT_DENSITY = new n2.o_2(u0.z1_2.a);
	    DEFAULT_TYPOGRAPHY = new n2.z1_2(y1_2.a);
	    // The q0(3) value is handed to a8.b_2.x and not kept.
	    a8.b_2.x(new q0(3));
	    q0 defaultValue = new q0(4);
	    DEFAULT_TEXT_STYLE = new y0.u2_2(defaultValue);
	}
}

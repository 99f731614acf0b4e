package app.practice;

import java.util.List;

public final class ValueForwarder implements tb.a_2 {
     public final int mode;
     public final tb.c_2 callback;
     public final y0.x0_2 state;

    public ValueForwarder(final tb.c_2 callback, final y0.x0_2 state, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

	@Override
        public final Object invoke() {
		// Mode 0 casts the current state value to List, and any other mode casts it to String. A
		// value of the other type throws ClassCastException.
		switch (mode) {
			case 0: {
				final List list = (List) state.getValue();
				callback.invoke(list);
				break;
			}
			default: {
				final String value = (String) state.getValue();
				callback.invoke(value);
				break;
			}
		}
		return gb.g0_2.a;
        }
}

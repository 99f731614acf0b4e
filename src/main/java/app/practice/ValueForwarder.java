/*
 * Callback that reads a Compose state's current value when invoked and passes it to callback,
 * returning Unit.
 */
package app.practice;

import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder implements Function0 {
     public final int mode;
     public final Function1 callback;
     public final MutableState state;

    public ValueForwarder(final Function1 callback, final MutableState state, final int mode) {
        this.mode = mode;
        this.callback = callback;
        this.state = state;
    }

	@Override
        public final Object invoke() {
		// Mode 0 casts the value to List and any other mode casts it to String. A value of the
		// other type throws ClassCastException, while null passes through either cast.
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
		return Unit.INSTANCE;
        }
}

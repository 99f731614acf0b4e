/*
 * Wraps a callback so that running it first calls pause() on a PlaybackController and then runs
 * the wrapped action, returning Unit as a Kotlin zero-argument function.
 */
package app.practice;

import app.audio.PlaybackController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionChain implements Function0 {

	public final int mode;
	public final PlaybackController owner;
	public final Function0 action;

     public ActionChain(PlaybackController that, Function0 action, int mode) {
        this.mode = mode;
        this.owner = that;
        this.action = action;
    }


	@Override
    public final Object invoke() {
            // Every mode value, including ones outside 0 to 3, takes the same path: pause() on
            // owner, then action. The action runs only after pause() has returned, and not at all
            // if pause() throws.
            switch (mode) {
                case 0: {
                    this.owner.pause();
                    this.action.invoke();
                    break;
                }
                case 1: {
                    this.owner.pause();
                    this.action.invoke();
                    break;
                }
                case 2: {
                    this.owner.pause();
                    this.action.invoke();
                    break;
                }
                case 3: {
                    this.owner.pause();
                    this.action.invoke();
                    break;
                }
                default: {
                    this.owner.pause();
                    this.action.invoke();
                    break;
                }
            }
            return Unit.INSTANCE;
        }
}

package app.audio;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControlAction implements Function0 {
    public final int kind;
    public final PlaybackController2 model;

    public ControlAction(PlaybackController2 model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlaybackController2 model = this.model;
        Object result;
        // Kinds 0 and 1 launch the same lambda, and kind 2 launches the step to the previous item.
        // Kind 3 and the default return a Boolean for whether next or previous is possible.
        switch (kind) {
            case 0: {
                BuildersKt.launch(model.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PlaybackQueue.nextStep(model));
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                BuildersKt.launch(model.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, PlaybackQueue.nextStep(model));
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                BuildersKt.launch(model.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ControlSuspendAction(model, null, 0));
                result = Unit.INSTANCE;
                break;
            }
            case 3: {
                // Whether a following item can be selected
                int index = model.indexOfSelected();
                if(index >= 0) {
                    List items = (List)model._items.getValue();
                    boolean available = true;
                    // If there is an item after this one, or more items are still pending, moving
                    // on is always possible. At the true end it also needs the loopQueueState flag
                    // and two or more items. For example, index 4 of 5 items with the flag off
                    // gives false.
                    if(index + 1 >= items.size() && !model.isItemsPending) {
                        available = model.settings.getLoopQueueState().getValue() && items.size() > 1;
                    }

                    result = available;
                } else {
                    result = false;
                }
                break;
            }
            default: {
                // Whether a preceding item can be selected
                int index = model.indexOfSelected();
                // With no selection (-1) this gives false. At index 0 it needs the flag and more
                // than one item, the same flag that lets kind 0 of ControlSuspendAction wrap to
                // the end.
                result = index >= 0 && (index > 0 || model.settings.getLoopQueueState().getValue() && ((List)model._items.getValue()).size() > 1);
                break;
            }
        }

        return result;
    }
}

/*
 * Wraps a ComposerImpl as a coroutine context element keyed by the shared ElementKey, and exposes
 * that composer's slot groups and inspecting flag through InspectionSource. Context arithmetic
 * (get, plus, minusKey) is handed to LazyFactory with this element as the receiver, while fold
 * applies the operation to this single element.
 */
package composition;

import androidx.lifecycle.z0_2;

import contexts.LazyFactory;

import coroutines.Context;
import coroutines.ContextElement;
import coroutines.ContextKey;

import functions.BinaryFunction;

import java.util.List;

import runtime.ComposerImpl;

import tooling.InspectionSource;

public final class ComposeViewContext implements InspectionSource, ContextElement {
    /**
     * One key instance shared by every ComposeViewContext, so getKey returns the same object for
     * all of them and lookups by this key find whichever element carries it.
     */
    public static final z0_2 ElementKey = new z0_2(24);

    public final ComposerImpl owner;

    public ComposeViewContext(ComposerImpl composerImpl) {
        this.owner = composerImpl;
    }

    @Override
    public final Context minusKey(ContextKey key) {
        return LazyFactory.minusKey(this, key);
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        // A single element folds in one step: the operation runs once with the initial value and
        // this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextKey getKey() {
        return ElementKey;
    }

    @Override
    public final List groupsFor(Integer value) {
        // The requested value is ignored and the owner's full group list is returned, so every
        // argument, including null, gives the same result.
        return this.owner.getGroups();
    }

    @Override
    public final boolean isInspecting() {
        return this.owner.inspecting;
    }

    @Override
    public final Context plus(Context context) {
        return LazyFactory.plus(this, context);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return LazyFactory.get(this, key);
    }
}

/*
 * Draws one row of the topic picker in a lazy list. The index picks a list of ChatTopic from
 * groups, and those topics are laid out side by side in a row with spacing 12. Each topic sits in
 * a box of weight 1 that shows an InfoCard. Every card uses the tint of the single groupState. The
 * click action of each card is a CapturedAction, remembered per topic and rebuilt when the view
 * model, topic or onTopicClick changes. A row with only one topic also gets a weighted spacer. The
 * change flags decide between running the body and skipping the group, as in MessageListItem.
 */
package app.chat.ui;

import checks.InlineChecks;
import core.Unit;
import functions.Function0;
import functions.QuaternaryFunction;
import layout.Arrangements;
import layout.BoxLayout;
import layout.RowLayout;
import layout.RowMeasurePolicy;
import layout.SpacedArrangement;
import layout.Spacers;
import layout.WeightElement;
import lazy.LazyItemScope;
import measure.MeasurePolicy;
import node.NodeFactory;
import node.UiNode;
import node.UiNodeSetters;
import nodes.NodeApplier;
import resources.StringResources;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerUtils;
import runtime.CompositionLocalMap;
import runtime.EmptyValues;
import runtime.SourceMarker;
import runtime.SourceMarkers;
import ui.Alignment;
import ui.AlignmentValues;
import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

import java.util.ArrayList;
import java.util.List;

public final class TopicGroupList implements QuaternaryFunction {
    /**
     * Each element is one row's List of ChatTopic, picked by the lazy item index.
     */
    public final ArrayList groups;
    /**
     * Only its tint is read, and every card in every row shares it.
     */
    public final ChatTopicGroup groupState;
    public final ChatViewModel actions;
    public final Function0 onTopicClick;

    public TopicGroupList(ArrayList groups, ChatTopicGroup groupState,
                         ChatViewModel actions, Function0 onTopicClick) {
        this.groups = groups;
        this.groupState = groupState;
        this.actions = actions;
        this.onTopicClick = onTopicClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // Compose change flags: item scope in the low bits, index in the next ones
        int dirty = changedFlags;
        if ((changedFlags & 6) == 0) {
            dirty = (((ComposerImpl) composer).changed(itemScope) ? 4 : 2) | changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            dirty |= ((ComposerImpl) composer).changedInt((int) index) ? 32 : 16;
        }
        // Masked with 147, the flags equal 146 only when the scope and index are unchanged, the
        // 128 bit is set and bit 0 is clear; shouldExecute gets this result together with bit 0.
        boolean shouldRun = (dirty & 147) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        NodeApplier applier = composerImpl.applier;
        if (composerImpl.shouldExecute((int) forceFlag, (boolean) shouldRun)) {
            SourceMarker marker = SourceMarkers.NONE;
            // The index must lie within groups, and every element of the picked list is cast to
            // ChatTopic in the loop.
            List list = (List) this.groups.get(index);
            composerImpl.startReplaceGroup(-134402083);
            SpacedArrangement arrangement = Arrangements.spacedBy(12);
            ModifierCompanion modifierCompanion = Modifier.Companion;
            Alignment.Companion.getClass();
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(arrangement, AlignmentValues.ROW_VERTICAL, (Composer) composer, 6);
            // The current compound key hash; it is written onto the row node by the setters below.
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap localMap = composerImpl.currentCompositionLocalMap();
            Modifier rowModifier = ComposedModifiers.materialize(modifierCompanion, (Composer) composer);
            UiNode.Companion.getClass();
            NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
            // The node protocol is: start a reusable node, create it with the factory on first
            // insertion or reuse the existing one on recomposition, then run the setters;
            // end(true) further down closes it.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The setters run in a fixed order, measure policy, locals, key hash, the check and
            // then the modifier, and the item boxes repeat the same order.
            ComposerUtils.set(rowPolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
            ComposerUtils.set(localMap, UiNodeSetters.SET_LOCALS, composer);
            ComposerUtils.set(keyHash, UiNodeSetters.SET_KEY_HASH, composer);
            ComposerUtils.apply(composer, UiNodeSetters.APPLY_CHECK);
            ComposerUtils.set(rowModifier, UiNodeSetters.SET_MODIFIER, composer);
            composerImpl.startReplaceGroup(-1767921554);
            // Every topic gets a box of weight 1, so the cards split the width left after spacing
            // evenly; with two topics each card gets half.
            for (Object item : list) {
                ChatTopic chatTopic = (ChatTopic) item;
                Modifier weightBase = Modifier.Companion;
                // A weight that is not greater than zero throws IllegalArgumentException.
                if (!(1.0f > 0.0d)) {
                    InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                // A weight above Float.MAX_VALUE is capped at it, so 1.0 passes through unchanged.
                WeightElement element = new WeightElement(!(1.0f > Float.MAX_VALUE) ? 1.0f : Float.MAX_VALUE, true);
                weightBase.then((Modifier) element);
                Alignment.Companion.getClass();
                MeasurePolicy boxPolicy = BoxLayout.measurePolicy(AlignmentValues.BOX_CONTENT, false);
                SourceMarker itemMarker = SourceMarkers.NONE;
                int itemKeyHash = Long.hashCode(composerImpl.compoundKeyHash);
                CompositionLocalMap itemLocalMap = composerImpl.currentCompositionLocalMap();
                // The item modifier is built from the weight element, which is what makes each box
                // take its share of the row.
                Modifier itemModifier = ComposedModifiers.materialize((Modifier) element, (Composer) composer);
                UiNode.Companion.getClass();
                NodeFactory itemFactory = UiNodeSetters.CONSTRUCTOR;
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(itemFactory);
                } else {
                    composerImpl.useNode();
                }
                ComposerUtils.set(boxPolicy, UiNodeSetters.SET_MEASURE_POLICY, composer);
                ComposerUtils.set(itemLocalMap, UiNodeSetters.SET_LOCALS, composer);
                ComposerUtils.set(itemKeyHash, UiNodeSetters.SET_KEY_HASH, composer);
                ComposerUtils.apply(composer, UiNodeSetters.APPLY_CHECK);
                ComposerUtils.set(itemModifier, UiNodeSetters.SET_MODIFIER, composer);
                String str = chatTopic.emoji;
                String title = StringResources.stringResource(chatTopic.titleRes, composer);
                long tint = this.groupState.tint;
                ChatViewModel chatViewModel = this.actions;
                // The click action is rebuilt when the view model instance or the topic changes; |
                // keeps every changed call running on each pass.
                boolean actionsChanged = composerImpl.changedInstance((Object) chatViewModel) | composerImpl.changed((Object) chatTopic);
                Function0 function0 = this.onTopicClick;
                boolean clickChanged = actionsChanged | composerImpl.changed((Object) function0);
                Object clickValue = composerImpl.rememberedValue();
                if (clickChanged || clickValue == EmptyValues.EMPTY) {
                    clickValue = new CapturedAction(chatViewModel, chatTopic, function0, 0);
                    composerImpl.updateRememberedValue(clickValue);
                }
                // The card gets the emoji, the localized title, the shared tint and the remembered
                // click action.
                ChatScreenKt.InfoCard(str, title, tint, (Function0) clickValue, composer, 0);
                // Closes this topic's box node.
                composerImpl.end(true);
            }
            // Closes the replace group that wraps the topic loop.
            composerImpl.end(false);
            // A single topic gets a weighted spacer so it keeps half the row
            if (list.size() == 1) {
                // The spacer and no-spacer branches use different group keys, so moving between
                // one topic and several replaces that part of the composition instead of reusing
                // it. With one topic, the card and the spacer each weigh 1.
                composerImpl.startReplaceGroup(-1767904867);
                Modifier spacerBase = Modifier.Companion;
                if (!(1.0f > 0.0d)) {
                    InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                }
                WeightElement spacerElement = new WeightElement(!(1.0f > Float.MAX_VALUE) ? 1.0f : Float.MAX_VALUE, true);
                spacerBase.then((Modifier) spacerElement);
                Spacers.Spacer((Modifier) spacerElement, composer);
            } else {
                composerImpl.startReplaceGroup(1029549920);
            }
            // The ends that follow close, in order, the branch group, the row node and the outer
            // replace group.
            composerImpl.end(false);
            composerImpl.end(true);
            composerImpl.end(false);
            SourceMarker endMarker = SourceMarkers.NONE;
        } else {
            // The skip path keeps the row's output from the last composition.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

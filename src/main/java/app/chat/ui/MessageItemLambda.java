/*
 * Composable callback that captures every argument of ChatUiKt.ChatMessageItem: the message, six
 * boolean indicators and three callbacks. When invoked with a composer it draws that item again
 * with the captured values. The incoming int is unboxed and dropped, and the changed flags always
 * come from updateChangedFlags(1), whatever flags were given to the constructor.
 */
package app.chat.ui;

import club.dorvevex.linva.data.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageItemLambda implements Function2 {
    public final ChatMessage message;
    public final boolean highlighted;
    public final boolean selected;
    public final boolean edited;
    public final boolean pinned;
    public final boolean loading;
    public final boolean replying;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onReply;

    public MessageItemLambda(ChatMessage message, boolean highlighted, boolean selected, boolean edited, boolean pinned, boolean loading, boolean replying, Function0 onClick, Function0 onLongClick, Function0 onReply, int flags) {
        this.message = message;
        this.highlighted = highlighted;
        this.selected = selected;
        this.edited = edited;
        this.pinned = pinned;
        this.loading = loading;
        this.replying = replying;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onReply = onReply;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Arguments go by position, so the six booleans must stay in the order of
        // ChatMessageItem's parameters or another indicator will light up.
        ChatUiKt.ChatMessageItem(this.message, this.highlighted, this.selected, this.edited, this.pinned, this.loading, this.replying, this.onClick, this.onLongClick, this.onReply, composer, changed);
        return Unit.INSTANCE;
    }
}

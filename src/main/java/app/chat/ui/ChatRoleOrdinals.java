/*
 * Holds a static int table indexed by ChatRole ordinal, where USER gives 1, ASSISTANT gives 2 and
 * every other role stays 0, so role switches can branch on plain ints.
 */
package app.chat.ui;

import club.dorvevex.linva.data.model.ChatRole;

public abstract class ChatRoleOrdinals {
    public static final int[] $SwitchMap$club$itwork$linva$data$model$ChatRole;

    // Maps ChatRole ordinals to switch case numbers
    static {
        int[] ordinals = new int[ChatRole.values().length];
        try {
            // Each entry sits in its own try block, so a missing constant leaves its slot at 0 and
            // class initialization still finishes.
            ordinals[ChatRole.USER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[ChatRole.ASSISTANT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$club$itwork$linva$data$model$ChatRole = ordinals;
    }
}

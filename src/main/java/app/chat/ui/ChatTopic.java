/*
 * Immutable value for one conversation topic: an English key phrase, a string resource id for the
 * shown title and an emoji. Equality and hashing both cover all three fields, so two topics match
 * only when key, title resource and emoji agree.
 */
package app.chat.ui;

import android.support.v4.media.session.HashHelpers;

public final class ChatTopic {
    public final String key;
    public final int titleRes;
    public final String emoji;

    public ChatTopic(String key, int titleRes, String emoji) {
        this.key = key;
        this.titleRes = titleRes;
        this.emoji = emoji;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatTopic)) {
            return false;
        }
        ChatTopic chatTopic = (ChatTopic) obj;
        return this.key.equals(chatTopic.key) && this.titleRes == chatTopic.titleRes && this.emoji.equals(chatTopic.emoji);
    }

    @Override
    public final int hashCode() {
        // Starts from the key's hash times 31, mixes titleRes in through HashHelpers.hashInt, then
        // adds the emoji's hash; only fields compared in equals feed in, so equal topics hash
        // equally.
        int hash = this.key.hashCode() * 31;
        return this.emoji.hashCode() + HashHelpers.hashInt(this.titleRes, hash, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ChatTopic(key=");
        sb.append(this.key);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", emoji=");
        return HashHelpers.appendAndFinish(sb, this.emoji, ")");
    }
}

/*
 * Immutable value for a named group of topics, made of a name resource id, a packed color tint and
 * a list of ChatTopic entries. Tints are compared through ColorValue.equalsColor and printed
 * through ColorValue.describe rather than as raw longs.
 */
package app.chat.ui;

import android.support.v4.media.session.HashHelpers;

import graphics.ColorValue;
import graphics.ColorValueCompanion;

import java.util.List;

public final class ChatTopicGroup {
    public final int nameRes;
    public final long tint;
    public final List topics;

    public ChatTopicGroup(int nameRes, long tint, List topics) {
        this.nameRes = nameRes;
        this.tint = tint;
        this.topics = topics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatTopicGroup)) {
            return false;
        }
        ChatTopicGroup chatTopicGroup = (ChatTopicGroup) obj;
        // Topics compare with list equality, so two groups differ if the same topics appear in
        // another order.
        return this.nameRes == chatTopicGroup.nameRes && ColorValue.equalsColor(this.tint, chatTopicGroup.tint) && this.topics.equals(chatTopicGroup.topics);
    }

    @Override
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.nameRes) * 31;
        ColorValueCompanion companion = ColorValue.Companion;
        // Folds nameRes, then the tint through HashHelpers.hashLong, then the list hash, matching
        // the three fields equals checks.
        return this.topics.hashCode() + HashHelpers.hashLong(hashCode, 31, this.tint);
    }

    @Override
    public final String toString() {
        String tintText = ColorValue.describe(this.tint);
        return "ChatTopicGroup(nameRes=" + this.nameRes + ", tint=" + tintText + ", topics=" + this.topics + ")";
    }
}

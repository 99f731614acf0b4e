/*
 * Static catalog of seven topic groups, built once when the class initializes and exposed as the
 * list all in a fixed order: daily, food, travel, work, hobbies, social and scenes. Each group
 * pairs a name resource with a tint, which RectConverter.toColor makes from a packed long, and a
 * list of ChatTopic entries. Each topic carries an English key phrase, a title string resource and
 * an emoji. The groups differ in size, with 36 topics in all, so code reading a group must not
 * assume a fixed topic count.
 */
package app.chat.ui;

import club.dorvevex.linva.R;

import collections.HexWriter;
import graphics.RectConverter;

import java.util.List;

public abstract class ChatTopicGroups {
    /**
     * The seven groups in display order: index 0 is daily and index 6 is scenes. Only the static
     * block below assigns it.
     */
    public static final List all;

    static {
        // The array length matches the seven assignments below, and its order becomes the order of
        // the list.
        ChatTopicGroup[] groups = new ChatTopicGroup[7];
        // Six topics here. The key is a plain English phrase kept apart from the localized label
        // that titleRes points to.
        ChatTopicGroup daily = new ChatTopicGroup(R.string.chat_group_daily, RectConverter.toColor(4283207167L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("introducing yourself", R.string.chat_topic_intro, "\ud83d\udc4b"), new ChatTopic("your daily routine", R.string.chat_topic_myday, "\ud83d\udcc5"), new ChatTopic("your weekend plans", R.string.chat_topic_weekend, "\ud83d\uddd3\ufe0f"), new ChatTopic("the weather today", R.string.chat_topic_weather, "\u2600\ufe0f"), new ChatTopic("your family", R.string.chat_topic_family, "\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67"), new ChatTopic("your daily commute", R.string.chat_topic_commute, "\ud83d\ude87")}));
        // Five topics, each with its own title resource and emoji.
        ChatTopicGroup food = new ChatTopicGroup(R.string.chat_group_food, RectConverter.toColor(4293687868L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("your favorite food", R.string.chat_topic_favfood, "\ud83d\ude0b"), new ChatTopic("ordering food at a restaurant", R.string.chat_topic_ordering, "\ud83c\udf7d\ufe0f"), new ChatTopic("cooking and recipes", R.string.chat_topic_cooking, "\ud83c\udf73"), new ChatTopic("coffee or tea preferences", R.string.chat_topic_coffeetea, "\u2615"), new ChatTopic("trying a new cuisine", R.string.chat_topic_newcuisine, "\ud83e\udd62")}));
        ChatTopicGroup travel = new ChatTopicGroup(R.string.chat_group_travel, RectConverter.toColor(4281054115L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("your dream travel destination", R.string.chat_topic_dreamdest, "\u2708\ufe0f"), new ChatTopic("asking for directions", R.string.chat_topic_directions, "\ud83d\uddfa\ufe0f"), new ChatTopic("checking in at a hotel", R.string.chat_topic_hotel, "\ud83c\udfe8"), new ChatTopic("going through the airport", R.string.chat_topic_airport, "\ud83d\udec2"), new ChatTopic("a memorable trip you took", R.string.chat_topic_tripmem, "\ud83d\udcf8")}));
        ChatTopicGroup work = new ChatTopicGroup(R.string.chat_group_work, RectConverter.toColor(4284246976L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("your job and workplace", R.string.chat_topic_job, "\ud83d\udcbc"), new ChatTopic("a job interview", R.string.chat_topic_interview, "\ud83e\uddd1\u200d\ud83d\udcbc"), new ChatTopic("learning a new language", R.string.chat_topic_learnlang, "\ud83d\udde3\ufe0f"), new ChatTopic("your future goals", R.string.chat_topic_goals, "\ud83c\udfaf"), new ChatTopic("a typical day at school", R.string.chat_topic_school, "\ud83c\udf93")}));
        // Six topics, which ties with daily for the largest group.
        ChatTopicGroup hobbies = new ChatTopicGroup(R.string.chat_group_hobbies, RectConverter.toColor(4292895643L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("movies and TV shows", R.string.chat_topic_movies, "\ud83c\udfac"), new ChatTopic("music you like", R.string.chat_topic_music, "\ud83c\udfb5"), new ChatTopic("sports and exercise", R.string.chat_topic_sports, "\ud83c\udfc3"), new ChatTopic("books you enjoy", R.string.chat_topic_books, "\ud83d\udcda"), new ChatTopic("video games", R.string.chat_topic_games, "\ud83c\udfae"), new ChatTopic("your pet or animals", R.string.chat_topic_pets, "\ud83d\udc3e")}));
        // Four topics, the smallest group.
        ChatTopicGroup social = new ChatTopicGroup(R.string.chat_group_social, RectConverter.toColor(4282364779L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("making new friends", R.string.chat_topic_friends, "\ud83e\udd1d"), new ChatTopic("inviting someone out", R.string.chat_topic_invite, "\ud83d\udc8c"), new ChatTopic("saying thank you", R.string.chat_topic_thanks, "\ud83d\ude4f"), new ChatTopic("small talk with a stranger", R.string.chat_topic_smalltalk, "\ud83d\udcac")}));
        // Five topics about everyday errands and situations.
        ChatTopicGroup scenes = new ChatTopicGroup(R.string.chat_group_scenes, RectConverter.toColor(4292123218L), HexWriter.listOf(new ChatTopic[] {new ChatTopic("shopping for clothes", R.string.chat_topic_clothes, "\ud83d\udc55"), new ChatTopic("bargaining for a better price", R.string.chat_topic_bargain, "\ud83c\udff7\ufe0f"), new ChatTopic("returning an item to a store", R.string.chat_topic_return, "\u21a9\ufe0f"), new ChatTopic("a visit to the doctor", R.string.chat_topic_doctor, "\ud83e\ude7a"), new ChatTopic("how you're feeling today", R.string.chat_topic_feeling, "\ud83d\ude42")}));
        groups[0] = daily;
        groups[1] = food;
        groups[2] = travel;
        groups[3] = work;
        groups[4] = hobbies;
        groups[5] = social;
        groups[6] = scenes;
        // The list is built from the filled array, so positions 0 to 6 keep the order of the
        // assignments above.
        all = HexWriter.listOf(groups);
    }
}

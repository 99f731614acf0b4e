/*
 * Click handler that marks one voice item as playing and then starts its playback asynchronously.
 * invoke first writes the item's id into the shared playingId state. It then launches a
 * PlayVoiceTask in the captured scope, giving it the same repository, context, player and
 * playingId. It returns Unit right after launching and does not wait for the task.
 */
package app.settings2;

import android.content.Context;
import android.media.MediaPlayer;

import languagesettings.ResourceManager;

import app.playback.PlayVoiceTask;

import club.dorvevex.linva.data.model.VoiceItem;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class PlayVoiceClickFunction implements kotlin.jvm.functions.Function0<Object> {
    public final VoiceItem $voiceItem$inlined;
    public final CoroutineScope $scope;
    public final MutableState $playingId;
    public final ResourceManager $repository;
    public final Context $context;
    public final MediaPlayer $player;

    public PlayVoiceClickFunction(VoiceItem voiceItem, CoroutineScope scope, MutableState playingId, ResourceManager repository, Context context, MediaPlayer player) {
        this.$voiceItem$inlined = voiceItem;
        this.$scope = scope;
        this.$playingId = playingId;
        this.$repository = repository;
        this.$context = context;
        this.$player = player;
    }

    @Override
    public final Object invoke() {
        VoiceItem voiceItem = this.$voiceItem$inlined;
        // Written before the launch, so anything reading playingId sees this item's id even before
        // the task starts running.
        this.$playingId.setValue(voiceItem.getId());
        PlayVoiceTask task = new PlayVoiceTask(this.$repository, voiceItem, this.$context, this.$player, this.$playingId, null);
        BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        return Unit.INSTANCE;
    }
}

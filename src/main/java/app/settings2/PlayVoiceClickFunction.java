package app.settings2;

import android.content.Context;
import android.media.MediaPlayer;

import languagesettings.ResourceManager;

import app.playback.PlayVoiceTask;

import club.dorvevex.linva.data.model.VoiceItem;

import app.ui.v_2;
import app.ui.y_2;

import gb.g0_2;

import y0.x0_2;

public final class PlayVoiceClickFunction implements tb.a_2 {
    public final VoiceItem $voiceItem$inlined;
    public final v_2 $scope;
    public final x0_2 $playingId;
    public final ResourceManager $repository;
    public final Context $context;
    public final MediaPlayer $player;

    public PlayVoiceClickFunction(VoiceItem voiceItem, v_2 scope, x0_2 playingId, ResourceManager repository, Context context, MediaPlayer player) {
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
        // playingId is set before the task starts, and the task receives the same state. Each
        // click launches a new task; nothing here checks for or stops an earlier one.
        this.$playingId.setValue(voiceItem.getId());
        PlayVoiceTask task = new PlayVoiceTask(this.$repository, voiceItem, this.$context, this.$player, this.$playingId, null);
        y_2.s(this.$scope, null, task, 3);
        return g0_2.a;
    }
}

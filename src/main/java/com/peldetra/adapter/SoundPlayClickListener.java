package com.peldetra.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.peldetra.model.ChatMessage;

/**
 * Plays the message's sound from the server, releasing any current player first.
 */
class SoundPlayClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    private final int position;
    SoundPlayClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Uri soundUri = Uri.parse("http://www.school.example:8086/mobileapp/" + ((ChatMessage) adapter.messages.get(position)).getSound());
        if (adapter.player != null) {
            adapter.player.release();
            adapter.player = null;
        }
        // MediaPlayer.create returns null if the clip cannot be prepared, so start is skipped in
        // that case.
        adapter.player = MediaPlayer.create(adapter.context, soundUri);
        if (adapter.player != null) {
            adapter.player.start();
        }
    }
}

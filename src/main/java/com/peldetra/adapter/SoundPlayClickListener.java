/*
 * Plays the voice clip of the chat message at a captured position, streaming it from the server
 * base path followed by the message's sound field. It works on the adapter's shared player: any
 * existing player is released and replaced on each tap. This stops the previous clip before the
 * new one is prepared.
 */
package com.peldetra.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import java.io.IOException;

import com.peldetra.model.ChatMessage;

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
        // The null check covers a previous tap whose setup failed and left the field null.
        if (adapter.player != null) {
            adapter.player.release();
            adapter.player = null;
        }
        // The clip is prepared in the background and starts once ready; if the source cannot be
        // set, the player is released and start is skipped.
        adapter.player = new MediaPlayer();
        try {
            adapter.player.setDataSource(adapter.context, soundUri);
            adapter.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            adapter.player.prepareAsync();
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            adapter.player.release();
            adapter.player = null;
        }
    }
}

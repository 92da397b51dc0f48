package com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VBGPlayService_mini.service.SongService;

import app.playback.control.PlaybackController;
import app.playback.queue.PlaybackQueue;

/**
 * Receives both hardware media-button events and the custom actions sent by the notification
 * buttons.
 */
public class NotificationBroadcast extends BroadcastReceiver {
    public String getClassName(){
        return NotificationBroadcast.class.getName();
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        //get action from intent's action
        String action = intent.getAction();
        // Throws NullPointerException if the intent carries no action, because equals is called on
        // it.
        if(action.equals(Intent.ACTION_MEDIA_BUTTON)) {
            // key event of the pressed media button
            KeyEvent event = (KeyEvent) intent.getExtras().get(Intent.EXTRA_KEY_EVENT);
            // only react when the button goes down
            if ( event.getAction() == KeyEvent.ACTION_DOWN) {
                // Stop ends background play like the delete button; play and pause keys send
                // their own command, not the toggle.
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        context.stopService(new Intent(context, SongService.class));
                        return;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        PlaybackController.sendCommand(context.getResources().getString(R.string.play));
                        return;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                        PlaybackController.sendCommand(context.getResources().getString(R.string.pause));
                        return;
                    }
                    // Next returns here, so it skips the toggle below.
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        PlaybackController.playNext(context);
                        return;

                    // Previous returns too, like Next.
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        PlaybackController.playPrevious(context);
                        return;

                    // Headset hook, play/pause and every unlisted key reach the toggle, which
                    // sends the opposite of the current paused state.
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    default:
                        break;
                }
                // toggle between play and pause
                if (!PlaybackQueue.paused)
                    PlaybackController.sendCommand(context.getResources().getString(R.string.pause));
                else
                    PlaybackController.sendCommand(context.getResources().getString(R.string.play));
            }
        }else
            // start media playback when play button pressed
            if(intent.getAction().equals("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.play")){
                // Each custom action matches a string set in SongService.bindButtonIntents; the
                // two must stay identical or the button does nothing.
                PlaybackController.sendCommand(context.getResources().getString(R.string.play));
            }else

            // pause media playback when pause button pressed
            if(intent.getAction().equals("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.pause")) {
                PlaybackController.sendCommand(context.getResources().getString(R.string.pause));
            }else

            // switch to next media when next button pressed
            if(intent.getAction().equals("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.next")){
                PlaybackController.playNext(context);
            }else

            // stop the service when delete button pressed
            if(intent.getAction().equals("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.delete")){
                // The delete action stops the service, whose onDestroy stops and releases the
                // MediaPlayer.
                context.stopService(new Intent(context, SongService.class));
            }else

            // switch to previous media when previous button pressed
            if(intent.getAction().equals("com.cylezo.playallvideos.cylezo.VBGPlayService.service.SongService.previous")){
                PlaybackController.playPrevious(context);
            }
    }
    }

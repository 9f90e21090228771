/*
 * Gives feedback on a successful scan: a short sound from a raw resource and a 200 ms vibration.
 * updatePrefs must run before playBeepSoundAndVibrate, because it decides whether to sound and
 * builds the player. The player is kept between scans and rewound after each play, and close
 * releases it. Every method that reads or replaces mediaPlayer is synchronized on this object.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

import com.lanlatro.epark.R;

import java.io.IOException;

/**
 * 扫到码时响一声（R.raw.beep）并振动；静音和振动模式下不响
 */
public final class BeepManager implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = BeepManager.class.getSimpleName();

    /**
     * The volume of both channels, on MediaPlayer's 0.0 to 1.0 scale.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * The vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private final Activity activity;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    /**
     * Starts true, and updatePrefs sets it true again, so the phone vibrates in every ringer mode.
     */
    private boolean vibrate = true;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 按当前铃声模式决定是否响，需要时准备好播放器
     */
    public synchronized void updatePrefs() {
        AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Only the normal ringer mode sounds. Silent and vibrate modes leave playBeep false, but
        // the phone still vibrates.
        playBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        vibrate = true;
        // The player is built once, and later calls reuse it. If building fails, mediaPlayer stays
        // null and the next updatePrefs tries again.
        if (playBeep && mediaPlayer == null) {
            // Makes the volume keys of this activity adjust the music stream, which is the stream
            // the beep plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = buildMediaPlayer();
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        // start plays from the player's current position, which onCompletion set back to 0 after
        // the last play.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        }
    }

    public synchronized void close() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting it to null lets a later updatePrefs build a fresh player.
            mediaPlayer = null;
        }
    }

    /**
     * 准备失败时返回 null，之后只振动不响
     */
    private MediaPlayer buildMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        try {
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
            // The descriptor is closed in finally, once setDataSource has used it or thrown.
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                file.close();
            }
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setVolume(BEEP_VOLUME, BEEP_VOLUME);
            // prepare blocks until the player is ready, so a later start plays without delay.
            player.prepare();
            return player;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, e);
            player.release();
            return null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 回到开头，下次再响
        mp.seekTo(0);
    }

    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        // 播放出错就不再响
        close();
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called as well.
        return true;
    }
}

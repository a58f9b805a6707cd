package com.braviza.haifit.ui.module.main.device.otherset.musiccontrol;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.braviza.haifit.utils.PrefUtil;

/**
 * Music control by the watch (data type 14): the song name told to the watch and the media keys
 * of the watch's control codes.
 */
public class MusicControl {

    /**
     * Control codes of data type 14; 7 to 10 (song name and volume) have no media key.
     */
    public static final int CMD_PLAY = 1;
    public static final int CMD_PAUSE = 2;
    public static final int CMD_PREVIOUS = 3;
    public static final int CMD_NEXT = 4;

    /**
     * Title of the song now playing, as read from the media sessions.
     */
    public static String musicName = "";

    /**
     * The media key for a control code, KEYCODE_UNKNOWN when the code has none.
     */
    public static int getKeyCodeByCmd(int cmd) {
        switch (cmd) {
            case CMD_PLAY:
                return KeyEvent.KEYCODE_MEDIA_PLAY;
            case CMD_PAUSE:
                return KeyEvent.KEYCODE_MEDIA_PAUSE;
            case CMD_PREVIOUS:
                return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            case CMD_NEXT:
                return KeyEvent.KEYCODE_MEDIA_NEXT;
            default:
                return KeyEvent.KEYCODE_UNKNOWN;
        }
    }

    /**
     * Sends the key as a media-button press (down and up) to the chosen player (players such as
     * QQ Music take no media-session commands).
     */
    public static void sendMusicControlBroadcastFortest(Context context, int keyCode) {
        String player = PrefUtil.getStringValue(context, "MUSIC_DEFAULT", "");
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN || TextUtils.isEmpty(player)) {
            return;
        }
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
            intent.setPackage(player);
            intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(time, time, action, keyCode, 0));
            context.sendBroadcast(intent);
        }
    }
}

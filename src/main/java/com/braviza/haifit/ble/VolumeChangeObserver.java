package com.braviza.haifit.ble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.application.HaiFitApplication;

/**
 * The phone's music volume for the watch's music control (data type 14): raised or lowered by the
 * watch, read in the watch's 0-100 scale, and told to the watch when it changes on the phone.
 */
public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Highest music volume of this phone, which getVolumeNum scales by.
     */
    private static int maxMusicVolume = 15;

    private final Context context;
    private final AudioManager audioManager;
    private int lastVolume;

    public VolumeChangeObserver(Context context) {
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxMusicVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        lastVolume = getCurrentMusicVolume();
    }

    public void registerReceiver() {
        // A system broadcast, so no export flag is needed.
        context.registerReceiver(new VolumeBroadcastReceiver(), new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    /**
     * One step up (delta > 0) or down (delta < 0).
     */
    public void adjustVolume(int delta) {
        int direction = delta > 0 ? AudioManager.ADJUST_RAISE : delta < 0 ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_SAME;
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
    }

    public int getCurrentMusicVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The watch's volume (0-100) for a music volume of this phone.
     */
    public static int getVolumeNum(int volume) {
        return maxMusicVolume <= 0 ? 0 : volume * 100 / maxMusicVolume;
    }

    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) {
                return;
            }
            int volume = getCurrentMusicVolume();
            if (volume == lastVolume) {
                return;
            }
            lastVolume = volume;
            byte[] data = ProtocolAppToDevice.musicContent(1, 10, String.valueOf(getVolumeNum(volume)));
            if (HaiFitApplication.getAppInstance().isJLDevice()) {
                BluetoothHelper.getInstance().sendCustomCommand(data);
            } else {
                BleManager bleManager = BleManager.getInstance();
                bleManager.sendData(bleManager.getBluetoothDevice(DeviceManager.getInstance().getDeviceMac()), data);
            }
        }
    }
}

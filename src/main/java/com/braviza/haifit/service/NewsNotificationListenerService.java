package com.braviza.haifit.service;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.service.notification.NotificationListenerService;

import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.device.otherset.musiccontrol.MusicControl;
import com.braviza.haifit.utils.PrefUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Notification listener; being one lets the app read and control the players' media sessions.
 */
public class NewsNotificationListenerService extends NotificationListenerService {

    /**
     * The connected listener, null while the system has not bound it.
     */
    public static NewsNotificationListenerService newsNotificationListenerService;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        newsNotificationListenerService = this;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        newsNotificationListenerService = null;
    }

    /**
     * Reads the song title of the chosen player ("MUSIC_DEFAULT") into MusicControl.musicName and
     * tells the watch when it has changed.
     */
    public void musicNameWithMediaSessionManager() {
        MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        List<MediaController> controllers = mediaSessionManager.getActiveSessions(new ComponentName(this, NewsNotificationListenerService.class));
        String defaultPlayer = PrefUtil.getStringValue(this, "MUSIC_DEFAULT", "");
        for (MediaController mediaController : controllers) {
            MediaMetadata metadata = mediaController.getMetadata();
            if (!mediaController.getPackageName().equals(defaultPlayer) || metadata == null) {
                continue;
            }
            String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
            Logger.d("歌曲名称：" + title);
            if (title != null && !title.equals(MusicControl.musicName)) {
                MusicControl.musicName = title;
                byte[] data = ProtocolAppToDevice.musicContent(1, 7, title);
                if (HaiFitApplication.getAppInstance().isJLDevice()) {
                    BluetoothHelper.getInstance().sendCustomCommand(data);
                } else {
                    BleManager bleManager = BleManager.getInstance();
                    bleManager.sendData(bleManager.getBluetoothDevice(DeviceManager.getInstance().getDeviceMac()), data);
                }
            }
            return;
        }
    }
}

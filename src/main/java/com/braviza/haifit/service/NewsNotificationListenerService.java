package com.braviza.haifit.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.braviza.haifit.ble.BleManager;
import com.braviza.haifit.entity.device.MessageNotice;
import com.braviza.haifit.entity.device.NoticeContent;
import com.braviza.haifit.jl.bluetooth.BluetoothHelper;
import com.braviza.haifit.manager.DeviceManager;
import com.braviza.haifit.manager.GreenDaoManager;
import com.braviza.haifit.protocol.ProtocolAppToDevice;
import com.braviza.haifit.ui.module.application.HaiFitApplication;
import com.braviza.haifit.ui.module.main.device.otherset.musiccontrol.MusicControl;
import com.braviza.haifit.utils.PrefUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification listener; being one lets the app read and control the players' media sessions, and
 * it pushes posted notifications to the watch.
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
                sendToWatch(ProtocolAppToDevice.musicContent(1, 7, title));
            }
            return;
        }
    }

    /**
     * Pushes a posted notification to the watch as a notice when the stored MessageNotice of the
     * bound watch has the message reminder on: the title as item attribute 0 (cut to fit) and the
     * text as attribute 2 (sent whole). The code gives the notice's offset byte and the bits of the
     * message switch mask no meaning: the offset is sent as 0, and no bit is taken for an app, so
     * the reminder switch alone decides for every app.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MessageNotice messageNotice = GreenDaoManager.getInstance().getDaoSession().getMessageNoticeDao()
                .load(DeviceManager.getInstance().getDeviceId());
        if (messageNotice == null || !messageNotice.getMessageRemind()) {
            return;
        }
        Bundle extras = sbn.getNotification().extras;
        List<NoticeContent> contents = new ArrayList<>();
        contents.add(new NoticeContent(0, text(extras, Notification.EXTRA_TITLE)));
        contents.add(new NoticeContent(2, text(extras, Notification.EXTRA_TEXT)));
        sendToWatch(ProtocolAppToDevice.noticeInfo((int) (sbn.getPostTime() / 1000), 0, contents));
    }

    private static String text(Bundle extras, String key) {
        CharSequence text = extras.getCharSequence(key);
        return text == null ? "" : text.toString();
    }

    /**
     * Over the watch's link: the JL channel, or the BLE link to the stored watch.
     */
    private void sendToWatch(byte[] data) {
        if (HaiFitApplication.getAppInstance().isJLDevice()) {
            BluetoothHelper.getInstance().sendCustomCommand(data);
        } else {
            BleManager bleManager = BleManager.getInstance();
            bleManager.sendData(bleManager.getBluetoothDevice(DeviceManager.getInstance().getDeviceMac()), data);
        }
    }
}

/*
 * Supplies the 12/24-hour and month-day/day-month label arrays for a time-format screen. It also
 * reads and saves the chosen K6_CESyncTime in shared preferences under EQUIPMENT_TIMEDATE_TYPE.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;

import ce.com.cenewbluesdk.entity.k6.K6_CESyncTime;

import cn.k6_wrist_android.data.blue.K6BlueTools;
import cn.k6_wrist_android.util.SharedPreferenceUtils;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

public class V2TimeFormatVM extends BaseBlueToothVM{

    /**
     * Field initializers run after the super constructor, so getApplication already returns the
     * application here.
     */
    public String[] timeFormats = new String[]{getApplication().getResources().getString(R.string.CE_TimeShowType12),getApplication().getResources().getString(R.string.CE_TimeShowType24)};

    public String[]dateFormats = new String[]{getApplication().getResources().getString(R.string.device_dateFormatMD), getApplication().getResources().getString(R.string.device_dateFormatDM)};

    public int timeForm;
    public V2TimeFormatVM(@NonNull Application application){
        super(application);
    }


    //获取时间格式
    public K6_CESyncTime getTimeFormat(){
        try {
            // A stored object is returned as saved, and with none the current time is used; a read
            // or cast failure returns null, so callers must handle null.
            Object object = SharedPreferenceUtils.readObject(getApplication(), "EQUIPMENT_TIMEDATE_TYPE");

            if (object!=null){
                return (K6_CESyncTime) object;
            }else {
                return K6_CESyncTime.getCurrentTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sysTimeFormat(K6_CESyncTime currentTime){
        // The time is sent to the device before currentTime is stored under the key that
        // getTimeFormat reads.
        K6BlueTools.sendTime();
        SharedPreferenceUtils.saveObject(getApplication(), "EQUIPMENT_TIMEDATE_TYPE",currentTime);
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}

/*
 * Keeps the selected day for a temperature screen and tracks the state of a live temperature test.
 * The day is stored as choiceTime in seconds. currentDay, nextDay and preDay each update it,
 * publish it to choiceTimeLiveData and reload that day's records from the local database.
 * Bluetooth messages arriving in OnDataReceived either refresh the list or move testStatus between
 * the three STATUS_ values.
 */
package cn.dradanor.vm;

import android.app.Application;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_HR_CONTROL;

import cn.k6_wrist_android.data.blue.K6BlueTools;
import cn.k6_wrist_android.data.manager.DataManagerFactory;
import cn.k6_wrist_android.data.sql.entity.Temperature;
import cn.k6_wrist_android.util.SharedPreferenceUtils;
import cn.k6_wrist_android.util.TimeUtil;
import cn.k6_wrist_android.util.ToastUtil;
import cn.dradanor.vm.base.BaseBlueToothVM;
import cn.dortafen.sport.R;

import java.util.List;

public class V2TemperatureVM extends BaseBlueToothVM{
    public static final int STATUS_BLUE_FAILED = 0;
    public static final int STATUS_READY = 1;
    public static final int STATUS_TESTING = 2;

    /**
     * Holds one of the STATUS_ constants; it is set in the constructor from the current
     * connection, then updated by messages and by sendStartCmd.
     */
    public MutableLiveData<Integer> testStatus = new MutableLiveData<>();

    /** 体温集合 */
    public MutableLiveData<List<Temperature>> mArrayListMutableLiveData = new MutableLiveData<>();

    /** 显示的日期 */
    public long choiceTime;

    public MutableLiveData<Long> choiceTimeLiveData = new MutableLiveData<>();

    private int oneDaySecond = 24 * 3600;
    public V2TemperatureVM(@NonNull Application application){
        super(application);
        //默认是当前的时间【年月日】对应的秒数
        currentDay();
        testStatus.setValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
    }

    public void currentDay() {
        // Divides by 1000 to turn the start of today into seconds, the unit that the database
        // query and oneDaySecond use.
        choiceTime = TimeUtil.getNowLongDayStart() / 1000;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void nextDay() {
        // Steps by a fixed 86400 seconds: from 1,700,000,000 the next day starts at 1,700,086,400.
        choiceTime += oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);
        loadDataFromDb();
    }

    public void preDay() {
        choiceTime -= oneDaySecond;
        choiceTimeLiveData.setValue(choiceTime);

        loadDataFromDb();
    }

    private void loadDataFromDb(){
        // The query arguments are, in order, the user id, the day start, the day start plus 86400
        // and the saved device address, all as strings; the query runs on the calling thread.
        List<Temperature> itemList = DataManagerFactory
                .getInstance().getTemperatureManager().getDataList(new String[]{SharedPreferenceUtils.getInstance().getUserId() + "", choiceTime + "", (choiceTime + oneDaySecond) + "", SharedPreferenceUtils.getInstance().getBlueAddress()});
        mArrayListMutableLiveData.postValue(itemList);
    }

    @Override
    public void OnDataReceived(Message msg) {
        // Message ids are the hash codes of these event names, so only ids built the same way
        // match.
        if(msg.what == "RCVD_BLUE_CONNECT_STATE_CHANGE".hashCode()) {
            testStatus.postValue(K6BlueTools.isConnectOk() ? STATUS_READY : STATUS_BLUE_FAILED);
        }
        else if(msg.what == "RCVD_DATA_TYPE_REAL_TEMPERATURE".hashCode()){
            loadDataFromDb();
        }
        else if(msg.what == "RCVD_DATA_TYPE_HR_CONTROL".hashCode()){
            try {
                // Any failure to read or cast the payload is caught and ignored, which leaves
                // testStatus unchanged.
                K6_DATA_TYPE_HR_CONTROL data = (K6_DATA_TYPE_HR_CONTROL) msg.getData().getSerializable("data");
                // Only control state 0 with control type 0 or 5 returns the status to
                // STATUS_READY; other combinations change nothing.
                if (data.controlState == 0) {
                    if (data.controlType == 0 || data.controlType == 5)//结束测量
                    {
                        testStatus.postValue(STATUS_READY);
                    }
                }
            }catch(Exception e) {

            }
        }
    }

    public void sendStartCmd(int state, boolean showToast) {
        if (K6BlueTools.isConnectOk()) {
            // Jumps back to today so that readings from the new test appear in the shown list.
            currentDay();
            K6BlueTools.send_k6_data_type_real_temperature(state);
            // State 1 starts a test and shows STATUS_TESTING; any other value is treated as
            // stopping it.
            if (1 == state) {
                testStatus.postValue(STATUS_TESTING);
            } else {
                testStatus.postValue(STATUS_READY);
            }
        } else if (showToast) {
            ToastUtil.showToast(getApplication(), R.string.device_not_connected);
        }
    }
}

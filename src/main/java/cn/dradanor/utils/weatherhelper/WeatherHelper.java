/*
 * Fetches weather for the device's location and pushes it to a connected wrist device over
 * Bluetooth and to an on-screen listener. A location fix enters onMyLocationChange, which picks
 * one of two weather requests by the default locale's language. It turns the reply into a YWeather
 * kept in weather, sends it to the device, and posts a ShowWeather on the handler's thread.
 * pendingSend marks that the device still needs data: a location request or a connect event sets
 * it and a completed send clears it. A failed fetch retries at once, and clear drops the Bluetooth
 * listener registered in the constructor.
 */
package cn.dradanor.utils.weatherhelper;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_FUNCTION_CONTROL;
import ce.com.cenewbluesdk.entity.k6.K6_SendWeatherStruct;

import cn.k6_wrist_android.App;
import cn.k6_wrist_android.K6BlueHandler;
import cn.k6_wrist_android.data.blue.K6BlueTools;
import cn.k6_wrist_android.util.SharedPreferenceUtils;
import cn.k6_wrist_android.util.UnitUtil;
import cn.dortafen.sport.R;

import com.yuedong.v2.gps.map.MapFactory;
import com.yuedong.v2.gps.map.loc.ILocationClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class WeatherHelper implements K6BlueHandler.ReceiveBlueDataListener, ILocationClient.MyLocationChangeListener {
    /**
     * Created on the constructing thread, so listener callbacks run on that thread's looper; the
     * constructor must run on a thread that has a Looper, such as the main thread.
     */
    Handler handler = new Handler();
    ILocationClient locationClient;
    YWeather weather;
    /**
     * A single listener, replaced by each setOnWeathrerInfoLoaded call; while it is null nothing
     * is published.
     */
    OnWeathrerInfoLoaded listener;
    public interface OnWeathrerInfoLoaded{
        public void weatherInfoCallBack(ShowWeather showWeather);
    }

    /**
     * Display-ready bundle: tem is the temperature converted by UnitUtil, unit is its unit label,
     * and imgRes is the icon chosen by getImagSrc.
     */
    public static class ShowWeather implements Serializable {
        public YWeather yWeather;
        public int imgRes;
        public String tem;
        public String unit;

        public ShowWeather(YWeather yWeather, int imgRes, String tem, String unit) {
            this.yWeather = yWeather;
            this.imgRes = imgRes;
            this.tem = tem;
            this.unit = unit;
        }
    }

    public WeatherHelper(Context context) {
        // Pairs with clear(): call it when done so that connect events stop reaching this
        // instance.
        locationClient = MapFactory.createLocationClient(context,this);
        App.getInstance().addBlueListen(this);
    }
    public void clear(){
        App.getInstance().removeBlueListen(this);
    }

    public void requestOnceLocation() {
        // Set before the request so the result of this fix is sent to the device as well as
        // published.
        pendingSend = true;
        if (locationClient != null) locationClient.requestOnceLocation();
    }

    public void requestLastKnowLocation() {
        // Passes the stored city. If this.city is set and the last success was under three hours
        // ago, the call therefore does nothing.
        if (locationClient != null) onMyLocationChange( locationClient.obtainLastKnowLocation(), city, district, province, country);
    }


    private boolean blueConnectOk() {
        return K6BlueTools.isConnectOk();
    }



    boolean  pendingSend;
    @Override
    public void OnDataReceived(Message msg) {
        // Message codes are the hashCode of the event name. Only arg1 == 1 (connected) is handled:
        // it re-arms pendingSend and resends the cached weather, which does nothing if none has
        // been fetched yet.
        if (msg.what == ("RCVD_BLUE_CONNECT_STATE_CHANGE").hashCode()) {
            int blueConnectState = msg.arg1;
            switch (blueConnectState) {
                case 1://已连接
                    pendingSend = true;
                    sendBlueTooth(weather);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 尝试发送
     */
    public void sendBlueToothWhenDevConnect() {
        // Does not set pendingSend, so it only sends weather that is still waiting from an earlier
        // request or connect event.
        sendBlueTooth(weather);
    }

    /**
     * @param weather 根据已获取的天气信息发送到设备
     *                蓝牙连接成功后调用
     */
    private void sendBlueTooth(YWeather weather  ) {
        // Each guard returns without clearing pendingSend, so a skipped send is tried again on the
        // next connect or fetch.
        if (!blueConnectOk()) return;

        //没有发送命令
        if (!pendingSend) {
            return;
        }
        //没有天气信息
        if (weather == null) {
            return;
        }

        //不足三天的天气
        if (weather.getDayList() == null || weather.getDayList().size() < 3) {
            return ;
        }
        // A stored flag says whether the device takes app codes directly. When the flag is missing
        // or not new-type, each code is mapped into the 0–4 device range; for example, 12 becomes
        // 2.
        K6_DATA_TYPE_FUNCTION_CONTROL k6_data_type_function_control = (K6_DATA_TYPE_FUNCTION_CONTROL) SharedPreferenceUtils.readObject(App.getInstance(), "SAVE_DATA_TYPE_FUNCTION_CONTROL");//是否是新天气
        ArrayList<K6_SendWeatherStruct.K6WeatherInfoItem> weatherInfo = new ArrayList<>();
        // Only the first three days are sent, even when the reply holds more.
        for (int i = 0; i < 3; i++) {
            YWeather.DayListBean dayListBean = weather.getDayList().get(i);
            weatherInfo.add(new K6_SendWeatherStruct.K6WeatherInfoItem(k6_data_type_function_control != null && k6_data_type_function_control.isNewType() ? dayListBean.getDayCondCode() : appWeatherCodeToOriginalDeviceWeatherCode(dayListBean.getDayCondCode()), dayListBean.getMin(), dayListBean.getMax(), 0));
        }
        // The timestamp is seconds since the epoch, cast to int.
        K6BlueTools.sendWeatherInfo(new K6_SendWeatherStruct((int) (System.currentTimeMillis() / 1000), weatherInfo));
        pendingSend = false;
    }

    private void pulish(YWeather weather) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener !=  null){
                    int tmp = 0;
                    try {
                         // A missing or non-numeric temperature leaves tmp at 0, so the listener
                         // sees 0 in the current unit instead of an error.
                         tmp = Integer.parseInt(weather.getTmp());
                    } catch (Exception e) {
                    }
                    listener.weatherInfoCallBack(new ShowWeather(weather,getImagSrc(weather.getCondCode()+""),UnitUtil.getTempratra(tmp) ,UnitUtil.getTempratraUnit()));
                }
            }
        });

    }

    /**
     *
     * @param location  当前的位置信息
     * @param city  城市
     * @param district 区域
     * @param province 省份
     * @param country 国家
     */
    @Override
    public void onMyLocationChange(Location location, String city, String district, String province, String country) {
        if (location == null) return;
        Log.d("zhou", "onMyLocationChange=" + location.toString()+"---city:"+city);

        // Skips fetching when a city is known, the new city is the same or empty, and the last
        // success was under 3 hours ago (3*60*60*1000 = 10,800,000 ms). locationTime is set only
        // on success and cleared by reTry, so failures never block a fetch.
        if (!TextUtils.isEmpty(this.city) && (this.city.equals(city) || TextUtils.isEmpty(city)) && (locationTime != 0 && System.currentTimeMillis() - locationTime <= 3 * 60 * 60 * 1000)) {
            return;

        }
        // Stored before the request so that reTry asks again for the same place.
        this.city = city;
        this.district = district;
        this.province = province;
        this.country = country;

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Any locale whose language code contains "zh" uses HefengWeatherRequest, which takes
        // longitude before latitude. Every other locale uses YahooWeatherRequest, which is built
        // latitude first.
        if(language.contains( "zh")){
            Log.d("zhou", "HefengWeatherRequest=" + location.toString() );
            new HefengWeatherRequest().request(location.getLongitude() + "", location.getLatitude() + "", city,district,province,country,new HefengWeatherRequest.HefengCallback() {
                @Override
                public  void reqFail() {
                    reTry(location);
                }

                @Override
                public void callback(HefengWeather hefengWeather) {
                    if(hefengWeather == null|| hefengWeather.getResult() == null){
                        reTry(location);
                        return;
                    }
                    // A success restores the full retry budget for the next failure.
                    retriesLeft = 5;
                    //天气信息
                    if (hefengWeather.getResult() != null) {
                        weather = hefengWeather.getResult();
                    }

                    // Reply codes are converted in place with getWeatherCode before the data is
                    // sent or shown.
                    for(YWeather.DayListBean dayListBean:weather.getDayList()){
                        dayListBean.setDayCondCode(hefengWeather.getWeatherCode(dayListBean.getDayCondCode()));
                    }
                    weather.setCondCode(hefengWeather.getWeatherCode(weather.getCondCode()));

                    sendBlueTooth(weather  );
                    pulish(weather);
                    locationTime =System.currentTimeMillis();
                    // city is overwritten with the name from the reply, so within the three-hour
                    // window the next fix is compared against that name.
                    WeatherHelper.this.city = hefengWeather.getResult().getCity();
                }
            });

        }else{
            YahooWeatherRequest request = new YahooWeatherRequest(""+location.getLatitude(),""+location.getLongitude());
            request.request(new YahooWeatherRequest.YahooCallBack() {
                @Override
                public void reqFail() {
                    reTry(location);
                }

                @Override
                public void callback(YahooWeather yahooWeather) {
                    Log.d("zhou", "yahooWeather=" + yahooWeather);
                    if (yahooWeather == null) {
                        reTry(location);
                        return;
                    }
                    retriesLeft = 5;
                    weather = new YWeather( );
                    // Without a condition block, the current code and temperature stay unset, and
                    // pulish then shows a temperature of 0.
                    if (yahooWeather.getCurrent_observation().getCondition() != null) {//天气现象
                        weather.setCondCode( request.obtainCode(yahooWeather.getCurrent_observation().getCondition().getCode()));
                        weather.setTmp( yahooWeather.getCurrent_observation().getCondition().getTemperature() + "");//气温
                    }

                    List<YWeather.DayListBean> dayListBeans = new ArrayList<>();
                    // All forecast days are kept; sendBlueTooth needs at least three and sends
                    // only the first three.
                    for (YahooWeather.ForecastsBean forecastsBean : yahooWeather.getForecasts()) {
                        YWeather.DayListBean  dayListBean = new YWeather.DayListBean();
                        dayListBean.setDayCondCode(request.obtainCode(forecastsBean.getCode()));
                        dayListBean.setMin(forecastsBean.getLow());
                        dayListBean.setMax( forecastsBean.getHigh());
                        dayListBeans.add(dayListBean);
                    }
                    weather.setDayList(  dayListBeans);

                    sendBlueTooth(weather );
                    pulish(weather);
                    locationTime =System.currentTimeMillis();
                    WeatherHelper.this.city = yahooWeather.getLocation().getCity();
                }
            });
        }
    }
    private String city;
    private String district;
    private String province;
    private String country;
    /**
     * Budget of immediate retries, reset to 5 on every success.
     */
    private int retriesLeft = 5;

    /**
     * 请求失败时立即重试，最多重试5次
     * @param location
     */
    private void reTry(final Location location) {
        // Post-decrement retries while retriesLeft is 5 down to 1, so at most 5 retries, each run right
        // away with no delay. The failed city has no weather yet, so the three-hour check must
        // not skip it.
        locationTime = 0;
        if(retriesLeft-- > 0)
            onMyLocationChange(location,city,district,province,country);
    }
    public WeatherHelper setOnWeathrerInfoLoaded(OnWeathrerInfoLoaded l){
        this.listener = l;
        return  this;
    }
    /**
     * Time in milliseconds of the last successful fetch; it is 0 before the first success.
     */
    private long locationTime;
    /**
     * App weather codes grouped by the device code they map to;
     * appWeatherCodeToOriginalDeviceWeatherCode checks the groups in order from 0 to 4.
     */
    List<Integer> deviceCodeType0 = Arrays.asList( 10);
    List<Integer> deviceCodeType1 = Arrays.asList( );
    List<Integer> deviceCodeType2 = Arrays.asList( 11,12,22,13  );
    List<Integer> deviceCodeType3 = Arrays.asList(  13,14,15,16,17,18);
    List<Integer> deviceCodeType4 = Arrays.asList(  19,20,21);
    
    /**
     * app端的天气编码转为手表数据的天气编码
     * @param code
     * @return
     */
    public int appWeatherCodeToOriginalDeviceWeatherCode(  int code){
        // The first match wins, so 13, which is listed for both 2 and 3, maps to 2. Codes in no
        // list fall back to 0, the same as 10. For example, 15 gives 3 and 20 gives 4.
        if(deviceCodeType0.contains(code)){
            return 0;
        }else if(deviceCodeType1.contains(code)){
            return 1;
        } else if(deviceCodeType2.contains(code)){
            return 2;
        } else if(deviceCodeType3.contains(code)){
            return 3;
        } else if(deviceCodeType4.contains(code)){
            return 4;
        }
        return 0;
    }

    /**
     * Parses the code string and returns the matching icon for 10 through 23. Unparsable input
     * becomes 100, and 100 or any other value gets the weather100 icon.
     */
    private int getImagSrc(String mType) {
        int code;
        try {
            code = Integer.parseInt(mType);
        } catch (Exception e) {
            code =  100;
        }
        switch (code) {
            case 11:
                return R.mipmap.weather11;
            case 10:
                return R.mipmap.weather10;
            case 12:
                return R.mipmap.weather12;
            case 13:
                return R.mipmap.weather13;
            case 14:
                return R.mipmap.weather14;
            case 15:
                return R.mipmap.weather15;
            case 16:
                return R.mipmap.weather16;
            case 17:
                return R.mipmap.weather17;
            case 18:
                return R.mipmap.weather18;
            case 19:
                return R.mipmap.weather19;
            case 20:
                return R.mipmap.weather20;
            case 21:
                return R.mipmap.weather21;
            case 22:
                return R.mipmap.weather22;
            case 23:
                return R.mipmap.weather23;
            case 100:
                return R.mipmap.weather100;
        }
        return R.mipmap.weather100;
    }
}

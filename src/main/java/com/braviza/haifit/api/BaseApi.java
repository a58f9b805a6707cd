package com.braviza.haifit.api;

import com.braviza.haifit.entity.AppVersionInfo;
import com.braviza.haifit.entity.ResponseContent;
import com.braviza.haifit.entity.device.AlarmInfo;
import com.braviza.haifit.entity.device.DialDetails;
import com.braviza.haifit.entity.device.DialTheme;
import com.braviza.haifit.entity.device.HardwareVersion;
import com.braviza.haifit.entity.device.LocationInfo;
import com.braviza.haifit.entity.device.TargetInfo;
import com.braviza.haifit.entity.health.WeatherBean;
import com.braviza.haifit.entity.health.tips.TipsContent;
import com.braviza.haifit.entity.health.tips.TipsType;
import com.braviza.haifit.entity.user.AccessInfo;
import com.braviza.haifit.entity.user.UserDeviceInfo;
import com.braviza.haifit.entity.user.UserInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Api 接口基类
 */
public interface BaseApi {

    /*---------------------------- 文件下载 ---------------------------*/
    // 下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /*------------------------------ 手表盘模块 ---------------------------*/
    // 获取设备设置
    @GET("app/app-dial/getDeviceSetting/{watchId}")
    Observable<ResponseContent<Map<String, Object>>> getDeviceIcon(@Header("access-token") String token,
                                                                   @Path("watchId") String watchId);


    /*------------------------------ 设备模块 ----------------------------*/
    // 提交反馈
    @POST("app/problem-feedback/submitProblemDescription")
    Observable<ResponseContent<Object>> submitFeedback(@Header("access-token") String token,
                                                       @Query("appName") String appName,
                                                       @Query("problemDescription") String information,
                                                       @Query("submitterMail") String email,
                                                       @Body MultipartBody multipartBody);

    // 检查固件新版本
    @POST("app/app-device/checkForUpdateOneByOne")
    Observable<ResponseContent<HardwareVersion>> checkForUpdate(@Header("access-token") String token,
                                                                @Body RequestBody body);

    // 绑定设备
    @POST("app/app-device/userBindDevice")
    Observable<ResponseContent<Object>> bindDevice(@Header("access-token") String token,
                                                   @Body RequestBody body);

    // 激活设备
    @PUT("app/app-device/activationDevice")
    Observable<ResponseContent<Object>> activeDevice(@Header("access-token") String token,
                                                     @Body RequestBody body);

    // 获取绑定过的设备
    @GET("app/app-device/getUserDeviceList")
    Observable<ResponseContent<List<UserDeviceInfo>>> getDeviceInfo(@Header("access-token") String token,
                                                                    @Query("currentPage") int currentPage,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("userId") long userId);

    // 获取设备的最后一次定位信息
    @GET("device-service/last-location-data/queryDeviceLastLocationByDeviceId")
    Observable<ResponseContent<LocationInfo>> getDeviceLastLocation(@Header("access-token") String token,
                                                                    @Query("deviceId") long deviceId);

    // 获取设备定位
    @GET("device-service/last-location-data/immediateLocationByDeviceId")
    Observable<ResponseContent<Object>> getDeviceLocation(@Header("access-token") String token,
                                                          @Query("deviceId") long deviceId);

    // 解绑设备
    @POST("app/app-device/unbindDevice")
    Observable<ResponseContent<Object>> removeDevice(@Header("access-token") String token,
                                                     @Body RequestBody body);

    // 解绑设备并清除用户数据
    @POST("app/app-device/unbindDeviceAndClearUserInfo/")
    Observable<ResponseContent<Object>> removeAndDeleteInfo(@Header("access-token") String token,
                                                            @Body RequestBody body);

    // 获取闹钟
    @GET("app/alarm-info/getAllAlarmByDeviceId")
    Observable<ResponseContent<List<AlarmInfo>>> getAlarmClock(@Header("access-token") String token,
                                                               @Query("deviceId") long deviceId);

    // 增加闹钟
    @POST("app/alarm-info/addAlarm")
    Observable<ResponseContent<AlarmInfo>> addAlarmClock(@Header("access-token") String token,
                                                         @Body RequestBody body);

    // 修改闹钟
    @PUT("app/alarm-info/updateAlarm")
    Observable<ResponseContent<Object>> updateAlarmClock(@Header("access-token") String token,
                                                         @Body RequestBody body);

    // 删除闹钟
    @DELETE("app/alarm-info/deleteAlarm")
    Observable<ResponseContent<Object>> deleteAlarmClock(@Header("access-token") String token,
                                                         @Query("id") long id);

    // 同步闹钟
    @POST("app/alarm-info/bathUpdateAlarmState")
    Observable<ResponseContent<List<AlarmInfo>>> syncAlarmClock(@Header("access-token") String token,
                                                                @Body RequestBody body);
    // 获取默认表盘
    @GET("app/app-dial/getDefaultDialList")
    Observable<ResponseContent<List<DialDetails>>> getDefaultDialList(@Header("access-token") String token,
                                                                      @Query("currentPage") String currentPage,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("watchId") String watchId);

    // 获取表盘列表
    @GET("app/app-dial/getDialList")
    Observable<ResponseContent<List<DialDetails>>> getDialList(@Header("access-token") String token,
                                                               @Query("currentPage") String currentPage,
                                                               @Query("pageSize") String pageSize,
                                                               @Query("watchId") String watchId);

    // 获取表盘详情
    @GET("app/app-dial/getDefaultDialInfo/{dialId}")
    Observable<ResponseContent<DialDetails>> getDefaultDialInfo(@Header("access-token") String token,
                                                                @Path("dialId") String dialId);

    // 获取表盘组
    @POST("app/app-dial-group/getGroupInfoByWatchId")
    Observable<ResponseContent<List<DialTheme>>> getDialTheme(@Header("access-token") String token,
                                                              @Body RequestBody body);

    // 获取表盘列表
    @POST("app/app-dial-group/getDialByWatchIdAndGroupIdPage")
    Observable<ResponseContent<List<DialDetails>>> getDialThemeList(@Header("access-token") String token,
                                                                    @Body RequestBody body);

    /*---------------------------天气信息------------------------------*/
    // 获取天气信息
    @GET("app/weather/info")
    Observable<ResponseContent<WeatherBean>> getWeatherInfo(@Header("access-token") String token,
                                                            @Query("lang") String language,
                                                            @Query("lat") String latitude,
                                                            @Query("lon") String longitude,
                                                            @Query("cid") String cid,
                                                            @Query("city") String city,
                                                            @Query("country") String country,
                                                            @Query("province") String province);

    /*-----------------------------提示百科----------------------------*/
    // 获取提示类型列表
    @GET("app/health-tips/queryPage")
    Observable<ResponseContent<List<TipsType>>> getTipsTypeList(@Header("access-token") String token,
                                                                @Query("languageType") String languageType,
                                                                @Query("pageNo") String pageNo,
                                                                @Query("pageSize") String pageSize);

    // 获取百科列表
    @GET("app/health-tips/queryPageByTypeId")
    Observable<ResponseContent<List<TipsContent>>> getTipsContentList(@Header("access-token") String token,
                                                                      @Query("languageType") String languageType,
                                                                      @Query("pageNo") String pageNo,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("typeId") int typeId);

    /*--------------------------------App 用户----------------------------*/
    // 注册
    // 手机号码注册
    @POST("app/app-user/registerByPhone")
    Observable<ResponseContent<Object>> registerByPhone(@Body RequestBody body);
    // 邮箱注册
    @POST("app/app-user/registerByEmail")
    Observable<ResponseContent<Object>> registerByEmail(@Body RequestBody body);
    // 获取图形验证码
    @GET("app/app-user/captcha")
    Observable<ResponseContent<String>> getVerify(@Query("account") String account,
                                                  @Query("accountType") Integer accountType,
                                                  @Query("appId") String appId,
                                                  @Query("areaCode") String areaCode,
                                                  @Query("authType") Integer authType);
    // 获取验证码
    @GET("app/app-user/authCode")
    Observable<ResponseContent<Object>> getVerifyCode(@Query("account") String account,
                                                      @Query("accountType") Integer accountType,
                                                      @Query("appId") String appId,
                                                      @Query("areaCode") String areaCode,
                                                      @Query("authType") Integer authType,
                                                      @Query("captcha") String captcha);
    // 忘记密码
    @POST("app/app-user/forgetPassword")
    Observable<ResponseContent<AccessInfo>> forgetPassword(@Body RequestBody body);
    // 登录
    @POST("app/app-user/login")
    Observable<ResponseContent<AccessInfo>> login(@Body RequestBody body);
    // 游客登录
    @POST("app/app-user/touristLogin")
    Observable<ResponseContent<AccessInfo>> skipLogin(@Body RequestBody body);

    // 检查App版本
    @GET("app/app-detection/checkAppVersion")
    Observable<ResponseContent<AppVersionInfo>> checkAppVersion(@Header("access-token") String token,
                                                                @Query("appName") String name,
                                                                @Query("appVersion") String version,
                                                                @Query("clientType") int type);

    // 上传头像
    @Multipart
    @POST("app/app-user-info/uploadPortrait")
    Observable<ResponseContent<Map<String, String>>> uploadHeaderImg(@Header("access-token") String token,
            @Part MultipartBody.Part part);
    // 邮箱修改
    @POST("app/app-user-info/changeEmail")
    Observable<ResponseContent<AccessInfo>> changeEmail(@Header("access-token") String token,
                                                        @Body RequestBody body);
    // 手机修改
    @POST("app/app-user-info/changePhone")
    Observable<ResponseContent<AccessInfo>> changePhone(@Header("access-token") String token,
                                                        @Body RequestBody body);
    // 修改密码
    @POST("app/app-user-info/changePassword")
    Observable<ResponseContent<AccessInfo>> changePassword(@Header("access-token") String token,
                                                           @Body RequestBody body);
    // 获取头像
    @GET("app/app-user-info/portrait")
    Observable<ResponseContent<String>> getHeadData(@Header("access-token") String token);

    // 获取用户信息
    @GET("app/app-user-info/userInfo")
    Observable<ResponseContent<UserInfo>> getUserInfo(@Header("access-token") String token);
    // 保存信息
    @POST("app/app-user-info/userInfo")
    Observable<ResponseContent<String>> keepUserInfo(@Header("access-token") String token,
                                                     @Body RequestBody body);
    // 获取目标
    @GET("app/app-user-info/userTarget")
    Observable<ResponseContent<TargetInfo>> getTargetInfo(@Header("access-token") String token);
    // 保存目标
    @POST("app/app-user-info/userTarget")
    Observable<ResponseContent<String>> keepTargetInfo(@Header("access-token") String token,
                                                       @Body RequestBody body);
    // 注销账号
    @POST("app/app-user-info/logoutUser")
    Observable<ResponseContent<Object>> clearAccount(@Header("access-token") String token,
                                                     @Body RequestBody body);
    // 清除用户信息
    @POST("app/app-user-info/clearUserInfo")
    Observable<ResponseContent<Object>> clearUserData(@Header("access-token") String token,
                                                      @Body RequestBody body);

}

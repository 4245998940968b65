/*
 * Retrofit declarations for the app's backend. Each method maps to one POST endpoint and returns
 * an RxJava 2 Flowable that emits the reply parsed into the declared bean. Most calls take a
 * prebuilt okhttp3 RequestBody, so the caller picks the body's content type and encoding. Three
 * calls are form-encoded and send each argument as a named field: getHomeTokenData, replaceToken
 * and reportFunction. Paths that start with a slash resolve from the root of the Retrofit base
 * URL. The others (token/get.json, the remu paths and api/v1/user/androidLogin) are appended to
 * the base URL's own path.
 */
package com.example.light_year.model.api;

import com.example.light_year.model.bean.AdConfigBean;
import com.example.light_year.model.bean.AdUseCountBean;
import com.example.light_year.model.bean.AnalysisNumericalBean;
import com.example.light_year.model.bean.CurrencyBean;
import com.example.light_year.model.bean.DeletePrizeBean;
import com.example.light_year.model.bean.HandleLogBean;
import com.example.light_year.model.bean.HomeBannerBean;
import com.example.light_year.model.bean.HomeTokenBean;
import com.example.light_year.model.bean.HomeUiBean;
import com.example.light_year.model.bean.LoginBean;
import com.example.light_year.model.bean.PayStatusBean;
import com.example.light_year.model.bean.PrepayIdBean;
import com.example.light_year.model.bean.PrizeListBean;
import com.example.light_year.model.bean.ReportFunctionBean;
import com.example.light_year.model.bean.RiskManagerBean;
import com.example.light_year.model.bean.SavePrizeBean;
import com.example.light_year.model.bean.ScanNavigationBean;
import com.example.light_year.model.bean.SubscriptionStyleBean;
import com.example.light_year.model.bean.SubscriptionStyleBuyBean;
import com.example.light_year.model.bean.UpdateAppBean;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Being an interface, this only works through a Retrofit instance. That instance must carry an
 * RxJava 2 call adapter for the Flowable return types and a converter that can read the
 * Gson-annotated beans. Each Flowable is cold: no request is sent until it is subscribed, and
 * every new subscription sends the request again. In the form-encoded methods a null String
 * argument leaves that field out of the form, while the int status of reportFunction is always
 * sent.
 */
public interface HomeApi {
  //获取subHome数据
  @POST("/api/v1/previous/homeNavigation")
  Flowable<HomeUiBean> getHomeData(@Body RequestBody requestBody);
  //获取轮播图信息
  @POST("/api/v1/previous/bannerList")
  Flowable<HomeBannerBean> getBannerData(@Body RequestBody requestBody);
  //获取首页AccessToken
  @FormUrlEncoded
  @POST("token/get.json")
  Flowable<HomeTokenBean> getHomeTokenData(@Field("UA") String UA,
                                     @Field("IP") String IP,
                                     @Field("MAC") String MAC,
                                     @Field("OS") String OS,
                                     @Field("OAID") String OAID,
                                     @Field("androidId") String androidId,
                                     @Field("imei") String imei,
                                     @Field("appstore") String appstore,
                                     @Field("bid") String bid);
  //当前用户的蜕变值
  @POST("/api/v1/user/getCommonPheromoneList")
  Flowable<CurrencyBean> getCurrencyData(@Body RequestBody requestBody);
  /**
   * This uses the same path as getCurrencyData and getAnalysisNumeric. Retrofit parses the one
   * response into whichever bean each method declares, so CurrencyBean and AnalysisNumericalBean
   * must both fit this endpoint's JSON. A change to the path has to be made in all three methods.
   */
  @POST("/api/v1/user/getCommonPheromoneList")
  Flowable<CurrencyBean> getCommonPheromone(@Body RequestBody requestBody);
  //登录接口
  @POST("/api/v1/user/androidLoginActive")
  Flowable<LoginBean> getLoginActiveData(@Body RequestBody requestBody);
  //扫描页面跳转
  @POST("/api/v1/previous/scanNavigation")
  Flowable<ScanNavigationBean> scanNavigation(@Body RequestBody requestBody);
  //上报deepAI接口异常
  @FormUrlEncoded
  @POST("remu/error/deepAI.json")
  Flowable<ReportFunctionBean> replaceToken(@Field("bid") String bid,
                                       @Field("Deepaikey") String Deepaikey,
                                       @Field("UA") String UA,
                                       @Field("IP") String IP,
                                       @Field("MAC") String MAC,
                                       @Field("OS") String OS,
                                       @Field("OAID") String OAID,
                                       @Field("androidId") String androidId,
                                       @Field("imei") String imei,
                                       @Field("appstore") String appstore);
  //上报功能事件
  @FormUrlEncoded
  @POST("remu/event/add.json")
  Flowable<ReportFunctionBean> reportFunction(@Field("event") String event,
                                              @Field("user") String user,
                                              @Field("status") int status,
                                              @Field("bid") String bid,
                                              @Field("UA") String UA,
                                              @Field("IP") String IP,
                                              @Field("MAC") String MAC,
                                              @Field("OS") String OS,
                                              @Field("OAID") String OAID,
                                              @Field("androidId") String androidId,
                                              @Field("imei") String imei,
                                              @Field("appstore") String appstore);
  //向后台上报图片编辑情况
  @POST("/api/v1/repairOldPhotos/saveImageHandleLog")
  Flowable<HandleLogBean> getImageHandleLog(@Body RequestBody requestBody);
  //向服务器获取订单id接口
  @POST("/api/v1/order/wechatPay")
  Flowable<PrepayIdBean> getWeChatPrepayId(@Body RequestBody requestBody);
  //获取支付结果
  @POST("/api/v1/order/payStatus")
  Flowable<PayStatusBean> getPayStatus(@Body RequestBody requestBody);
  //得到修复的次数
  @POST("/api/v1/user/userInfo")
  Flowable<LoginBean> getUserInfo(@Body RequestBody requestBody);
  //更新设备信息
  @POST("/api/v1/user/updateAndroidDevice")
  Flowable<LoginBean> getUserUpdate(@Body RequestBody requestBody);
  //查询已购买的订阅详情数据
  @POST("/api/v1/user/getUserConfig")
  Flowable<SubscriptionStyleBean> getStyleData(@Body RequestBody requestBody);
  //查询订阅详情数据
  @POST("/api/v1/user/memberInfoListByStyle")
  Flowable<SubscriptionStyleBuyBean> getStyleBuyData(@Body RequestBody requestBody);
  //创建邀请关系
  @POST("/api/v1/invite/createInviteRela")
  Flowable<LoginBean> getCreateInviteRela(@Body RequestBody requestBody);
  //获取广告配置信息
  @POST("/api/v1/advert/advertConfigInfo")
  Flowable<AdConfigBean> getAdConfig(@Body RequestBody requestBody);
  //获取用户广告使用次数
  @POST("/api/v1/advert/userAdvertControlInfo")
  Flowable<AdUseCountBean> getAdUseCount(@Body RequestBody requestBody);
  /**
   * Posts to invite/minusInviteRepairCount and parses the reply as LoginBean. Nine methods here
   * use that type for their replies, among them both login calls, getUserInfo and getBuyCallBack,
   * so a field change in LoginBean affects all of them. Any result object fills
   * LoginBean.ResultBean, and Gson drops reply keys the bean does not declare.
   */
  @POST("/api/v1/invite/minusInviteRepairCount")
  Flowable<LoginBean> getMinusInViteRepairCount(@Body RequestBody requestBody);
  //登录接口
  @POST("api/v1/user/androidLogin")
  Flowable<LoginBean> getMineLoginData(@Body RequestBody requestBody);
  //上报用户日志
  @POST("/api/v1/user/log")
  Flowable<LoginBean> getUserLogData(@Body RequestBody requestBody);
  //有奖问答的获奖名单数据
  @POST("/api/v1/previous/userRewardList")
  Flowable<PrizeListBean> prizeList(@Body RequestBody requestBody);
  //使用一条中奖记录
  @POST("/api/v1/previous/useUserReward")
  Flowable<DeletePrizeBean> deletePrize(@Body RequestBody requestBody);
  //有奖问答上传中奖信息到服务器
  @POST("/api/v1/previous/saveUserReward")
  Flowable<SavePrizeBean> savePrize(@Body RequestBody requestBody);
  //查询蜕变值
  @POST("/api/v1/user/getCommonPheromoneList")
  Flowable<AnalysisNumericalBean> getAnalysisNumeric(@Body RequestBody requestBody);
  //获得风控的数据信息
  @POST("/api/v1/previous/getFraud")
  Flowable<RiskManagerBean> getRiskManage(@Body RequestBody requestBody);
  //获得风控举报上传的接口
  @POST("/api/v1/previous/reportFraud")
  Flowable<RiskManagerBean> riskManageReport(@Body RequestBody requestBody);
  //获取更新app
  @POST("/api/v1/user/updateApp")
  Flowable<UpdateAppBean> updateApp(@Body RequestBody requestBody);
  //账号登录
  @POST("/api/v1/user/loginByAccount")
  Flowable<LoginBean> getAccountLoginData(@Body RequestBody requestBody);
  //支付回调
  @POST("/api/v1/previous/callbackWechatPay")
  Flowable<LoginBean> getBuyCallBack(@Body RequestBody requestBody);
}

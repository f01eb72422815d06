/*
 * Declares the app's REST endpoints as a Retrofit service interface. Each method names an HTTP
 * verb and a relative path, and its parameters become form fields (@Field, which needs
 * @FormUrlEncoded) or URL query parameters (@Query). Every method returns an RxJava Observable of
 * BaseResponse around the expected payload type, the shape that RxHelper.transformer unwraps into
 * the payload or an ApiException. An implementation of this interface is what
 * RetrofitHelper_MembersInjector hands to RetrofitHelper through a Provider<HttpApis>. Several
 * methods share one path and differ only in the fields they send or in the payload type the
 * response is read as.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.bean.BaseResponse;
import com.peltavan.pcg.bean.CodeBean;
import com.peltavan.pcg.bean.CommonResponse;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.push.PushDataBean;
import com.peltavan.pcg.ui.discover.bean.DiscoverBean;
import com.peltavan.pcg.ui.discover.bean.RankBean;
import com.peltavan.pcg.ui.discover.bean.SynPrizeDetailBean;
import com.peltavan.pcg.ui.discover.bean.SynthesisBean;
import com.peltavan.pcg.ui.discover.bean.SyntheticPrizeBean;
import com.peltavan.pcg.ui.home.bean.ExerciseRoomBean;
import com.peltavan.pcg.ui.home.bean.HomeBean;
import com.peltavan.pcg.ui.home.bean.ProductInfoBean;
import com.peltavan.pcg.ui.home.bean.RoomRecordBean;
import com.peltavan.pcg.ui.home.bean.RoomUserPackBean;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.ui.main.bean.AdvertisementBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorInfoBean;
import com.peltavan.pcg.ui.main.bean.DimensionDoorStatusBean;
import com.peltavan.pcg.ui.main.bean.MsgNumBean;
import com.peltavan.pcg.ui.my.bean.AddressInfoBean;
import com.peltavan.pcg.ui.my.bean.FeeBean;
import com.peltavan.pcg.ui.my.bean.FeePrePayBean;
import com.peltavan.pcg.ui.my.bean.GameCoinBean;
import com.peltavan.pcg.ui.my.bean.InviteInfoBean;
import com.peltavan.pcg.ui.my.bean.MyPrizeBean;
import com.peltavan.pcg.ui.my.bean.MyUserInfoBean;
import com.peltavan.pcg.ui.my.bean.PayInfoBean;
import com.peltavan.pcg.ui.my.bean.PrizeDetailBean;
import com.peltavan.pcg.ui.my.bean.RechangeInfoBean;
import com.peltavan.pcg.ui.my.bean.RechargeRecordBean;
import com.peltavan.pcg.ui.my.bean.ShareInfoBean;
import com.peltavan.pcg.ui.treasure.bean.BuildListBean;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordBean;
import com.peltavan.pcg.ui.treasure.bean.BuildRecordDetailBean;
import com.peltavan.pcg.ui.treasure.bean.DonationListBean;
import com.peltavan.pcg.ui.treasure.bean.IceHouseDetailsBean;
import com.peltavan.pcg.ui.treasure.bean.IceHouseSquareBean;
import com.peltavan.pcg.ui.treasure.bean.TreasureCreateBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 *
 * 描述: 接口API
 */
public interface HttpApis {

    /**
     * Interface fields are implicitly public static final, so HOST and the three page constants
     * are compile-time constants read as HttpApis.HOST and so on. None of them appears in the
     * annotations below, whose relative paths Retrofit resolves against the base URL of the
     * Retrofit instance behind the implementation.
     */
    String HOST = "";
    /**
     * REGISTER_AGREEMENT, HELP_CENTER and MESSAGE_CENTER are complete page addresses, not relative
     * paths like the annotation values below, so no base URL is applied to them.
     */
    String REGISTER_AGREEMENT = "http://app.example/user/protocol";
    String HELP_CENTER = "http://app.example/user/helpCenter";
    String MESSAGE_CENTER = "http://app.example/user/msgCenter";

    /*****************************************登录模块*****************************************************/

    /**
     * 短信登录
     *
     * @param deviceId
     * @param userPhone
     * @param smsCode
     * @param channelId
     * @param channelName
     * @return
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseResponse<UserInfo>> login(@Field("deviceId") String deviceId, @Field("userPhone") String userPhone,
                                             @Field("smsCode") String smsCode, @Field("channelId") String channelId, @Field("channelName") String channelName);

    /**
     * 第三方登录
     *
     * @param unionid
     * @param openid
     * @param name
     * @param iconurl
     * @param gender
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("thirdLogin")
    Observable<BaseResponse<UserInfo>> login(@Field("unionid") String unionid, @Field("openid") String openid,
                                             @Field("name") String name, @Field("iconurl") String iconurl, @Field("gender") String gender, @Field("type") String type, @Field("deviceid") String deviceId, @Field("phoneNumber") String phoneNumber, @Field("channelId") String channelId, @Field("channelName") String channelName);

    /**
     * 请求登录的验证码
     *
     * @param userPhone
     * @return
     */
    @FormUrlEncoded
    @POST("sendLoginSmsCode")
    Observable<BaseResponse<CodeBean>> sendLoginSmsCode(@Field("userPhone") String userPhone);


    /*****************************************发现模块*****************************************************/

    /**
     * 发现合成仓库数据
     *
     * @return
     */
    @GET("discover/new")
    Observable<BaseResponse<DiscoverBean>> discover();


    /*****************************************扭蛋房模块*****************************************************/

    /**
     * 进入游戏房间
     *
     * @return
     */
    @FormUrlEncoded
    @POST("game/enterRoom")
    Observable<BaseResponse> enterRoom(@Field("roomId") String roomId);

    /**
     * 离开游戏房间
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("game/leaveRoom")
    Observable<BaseResponse> leaveRoom(@Field("roomId") String roomId);


    /**
     * 获取个人信息页面信息
     *
     * @return
     */
    @GET("user/getUserInfo")
    Observable<BaseResponse<MyUserInfoBean>> getUserInfo();

    /**
     * 获取地址信息
     *
     * @return
     */
    @GET("user/getAddressInfo")
    Observable<BaseResponse<AddressInfoBean>> getAddressInfo();

    /**
     * 我的扭蛋列表
     *
     * @param pageNum
     * @param pageSize
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/list")
    Observable<BaseResponse<MyPrizeBean>> prizeList(@Field("status") int status, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 扭蛋详情
     *
     * @param gameOrderId
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/detail")
    Observable<BaseResponse<PrizeDetailBean>> prizeDetail(@Field("gameOrderId") int gameOrderId);

    /**
     * 扭蛋兑换游戏币或冰砖
     *
     * @param ids  订单id，逗号分隔
     * @param type coin或ice
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/exchange")
    Observable<BaseResponse<CommonResponse>> exchange(@Field("ids") String ids, @Field("type") String type);


    /**
     * 获取支付信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("recharge/prePay")
    Observable<BaseResponse<PayInfoBean>> getPayInfo(@Field("gradientId") String gradientId, @Field("payType") String payType, @Field("rechargeType") String rechargeType, @Field("fromId") String fromId);

    /**
     * 游戏币记录
     *
     * @param type
     * @return
     */
    @GET("coin/gameRecordList")
    Observable<BaseResponse<GameCoinBean>> recordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") String type);

    /*****************************************通用页面*****************************************************/

    /**
     * 获取首页
     * @param version
     * @return
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseResponse<HomeBean>> indexNew(@Field("version") String version);

    /**
     * 获取首页
     *
     * @param labelId
     * @param version
     * @return
     */
    @FormUrlEncoded
    @POST("index")
    Observable<BaseResponse<HomeBean>> index(@Field("labelId") String labelId, @Field("version") String version);

    /**
     * 获取房间用户列表
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("game/getUserList")
    Observable<BaseResponse<RoomUserPackBean>> getUserList(@Field("roomId") String roomId);

    /**
     * 获取产品详情
     *
     * @param productId
     * @return
     */
    @FormUrlEncoded
    @POST("product/info")
    Observable<BaseResponse<ProductInfoBean>> productInfo(@Field("productId") int productId);

    /**
     * 申请寄送 发起支付
     *
     * @param ids
     * @param payType
     * @param rechargeType
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/feePrePay")
    Observable<BaseResponse<PayInfoBean>> applyMail(@Field("ids") String ids, @Field("payType") String payType, @Field("rechargeType") String rechargeType, @Field("fromId") String fromId);

    /**
     * 申请寄送 不发起支付
     *
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/feePrePay")
    Observable<BaseResponse<CommonResponse>> applyMail(@Field("ids") String ids, @Field("fromId") String fromId);

    /**
     * 计算邮费
     *
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/freeAdmission")
    Observable<BaseResponse<FeePrePayBean>> calculationPostage(@Field("ids") String ids);

    /**
     * 把申请寄送的产品从redis中删除
     *
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/delRedisFee")
    Observable<BaseResponse<CommonResponse>> delRedisFee(@Field("ids") String ids);

    /**
     * 获取待支付的邮费信息
     * ids为默认选择的产品
     *
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/getFee")
    Observable<BaseResponse<FeeBean>> getFee(@Field("orderIds") String ids);

    /**
     * 获取玩家来到房间后已扭过的产品记录
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/roomSuccess")
    Observable<BaseResponse<List<RoomRecordBean>>> roomRecord(@Field("roomId") int roomId);

    /**
     * 申诉二次确认，提交申诉
     *
     * @param id
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("gameOrder/appeal")
    Observable<BaseResponse<CommonResponse>> appeal(@Field("gameOrderId") int id, @Field("content") String content);

    /*****************************************启动APP*****************************************************/

    /**
     * 启动app
     *
     * @return
     */
    @GET("start")
    Observable<BaseResponse<List<AdvertisementBean>>> getAdvertisement(@Query("enable") int enable);

    /*****************************************首页右侧玩法按钮点击*****************************************************/

    /**
     * 次元门状态
     *
     * @return
     */
    @GET("any/index")
    Observable<BaseResponse<DimensionDoorStatusBean>> getDimensionDoorStatus();

    /**
     * 次元门首页DeepLink
     *
     * @return
     */
    @GET("any/enterRoom")
    Observable<BaseResponse<DimensionDoorInfoBean>> getDimensionDoorInfo();

    /**
     * 练习房DeepLink
     *
     * @return
     */
    @FormUrlEncoded
    @POST("practice/enterRoom")
    Observable<BaseResponse<ExerciseRoomBean>> getPracticeEnterRoom(@Field("practiceNo") String practiceNo);

    /*****************************************合成*****************************************************/
    @GET("prod/list")
    Observable<BaseResponse<List<SyntheticPrizeBean>>> getSyntheticPrizes();

    @GET("prod/toCombine")
    Observable<BaseResponse<SynPrizeDetailBean>> getSynPrizeDetail(@Query("prodId") String prodId);

    @FormUrlEncoded
    @POST("prod/doCombine")
    Observable<BaseResponse<SynthesisBean>> doCombine(@Field("prodId") String prodId, @Field("orderIds") String orderIds);

    /**
     * Same path and payload type as doCombine; only the second field differs, pieceNum instead of
     * orderIds, so the server can tell the two requests apart by which field arrives. Both take
     * two Strings, so Java could not overload them and they need distinct names.
     */
    @FormUrlEncoded
    @POST("prod/doCombine")
    Observable<BaseResponse<SynthesisBean>> doPieceCombine(@Field("prodId") String prodId, @Field("pieceNum") String pieceNum);

    /*****************************************其他*****************************************************/
    /**
     * 获取未读消息数量
     *
     * @return
     */
    @GET("msg/unReadNum")
    Observable<BaseResponse<MsgNumBean>> getMessageNumber();

    /**
     * 拉取消息
     *
     * @param type
     * @return
     */
    @GET("pull/msg")
    Observable<BaseResponse<PushDataBean>> getPullMsg(@Query("type") String type);
    /*****************************************收货地址*****************************************************/

    /**
     * 保存地址信息
     *
     * @param consigneeName
     * @param consigneePhone
     * @param province
     * @param city
     * @param district
     * @param address
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateAddress")
    Observable<BaseResponse<CommonResponse>> editAddressInfo(@Field("consigneeName") String consigneeName, @Field("consigneePhone") String consigneePhone,
                                                             @Field("province") String province, @Field("city") String city,
                                                             @Field("district") String district, @Field("address") String address);
 /*****************************************活动相关*****************************************************/

    /**
     * 获取邀请码的用户信息
     *
     * @param code
     * @return
     */
    @GET("user/getInvitationInfo")
    Observable<BaseResponse<InviteInfoBean>> getInvitationInfo(@Query("code") String code);

    /**
     * 填写邀请码
     *
     * @param inviteCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/userInviteCode")
    Observable<BaseResponse<CommonResponse>> userInviteCode(@Field("inviteCode") String inviteCode);
    /*****************************************充值*****************************************************/

    /**
     * 获取充值梯度
     *
     * @return
     */
    @GET("recharge/gradient")
    Observable<BaseResponse<RechangeInfoBean>> getRechargeList();


    /**
     * 分享信息
     *
     * @return
     */
    @GET("share/getInfo")
    Observable<BaseResponse<ShareInfoBean>> getShareInfo();


    /**
     * 充值记录
     *
     * @param pageSize
     * @param pageNum
     * @return
     */
    @FormUrlEncoded
    @POST("recharge/list")
    Observable<BaseResponse<RechargeRecordBean>> rechargeRecordList(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize);


    /*****************************************转盘*****************************************************/
    /**
     * 退出
     *
     * @return
     */
    @GET("quit")
    Observable<BaseResponse<CommonResponse>> quit();

    /*****************************************分享*****************************************************/

    /**
     * 获取分享内容
     *
     * @param roomId
     * @return
     */
    @FormUrlEncoded
    @POST("share/getImgInfo")
    Observable<BaseResponse<SuccessShareInfoBean>> getSuccessShareInfo(@Field("roomId") String roomId);

    /*****************************************冰窖*****************************************************/

    @GET("ice/iceHouseSquare")
    Observable<BaseResponse<List<IceHouseSquareBean>>> getIceHouseSquare();

    /**
     * GET with the id as a query parameter; it reads one IceHouseDetailsBean, unlike
     * getIceHouseSquare above, which reads a List<IceHouseSquareBean>.
     */
    @GET("ice/iceHouseDetails")
    Observable<BaseResponse<IceHouseDetailsBean>> getIceHouseDetails(@Query("id") String id);

    /**
     * getBuildList and both getDonationList overloads call the same ice/donationList path. The
     * response is converted into whichever payload type the called method declares, so the method
     * chosen decides how the same reply is read. The Java parameter treasureId goes out under the
     * key iceHouseId; for example, getBuildList("7", 1, 20, "a") requests
     * ice/donationList?iceHouseId=7&pageNum=1&pageSize=20&from=a.
     */
    @GET("ice/donationList")
    Observable<BaseResponse<BuildListBean>> getBuildList(@Query("iceHouseId") String treasureId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("from") String from);

    /**
     * Sends the same query as getBuildList but reads it as DonationListBean. The two need
     * different names because their parameter lists are identical and could not be overloads.
     */
    @GET("ice/donationList")
    Observable<BaseResponse<DonationListBean>> getDonationList(@Query("iceHouseId") String treasureId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("from") String from);

    /**
     * Overloads getDonationList by dropping pageNum and pageSize, so no paging keys are sent and
     * the reply is read as one ProductInfoBean. The compiler picks between the overloads by
     * argument count.
     */
    @GET("ice/donationList")
    Observable<BaseResponse<ProductInfoBean>> getDonationList(@Query("iceHouseId") String treasureId, @Query("from") String from);

    /**
     * Posts iceHouseId and creamNumber as form fields. creamNumber is a String, so any number
     * formatting happens before the call and the value goes out exactly as given.
     */
    @FormUrlEncoded
    @POST("ice/immediateDonation")
    Observable<BaseResponse<CommonResponse>> postImmediateDonation(@Field("iceHouseId") String treasureId, @Field("creamNumber") String creamNumber);

    /**
     * A plain GET with no parameters; its payload is read as TreasureCreateBean.
     */
    @GET("ice/constructionIceHouse")
    Observable<BaseResponse<TreasureCreateBean>> getTreasureCreateList();

    /**
     * Paged GET. pageNum and pageSize are int, so both keys are always sent, since primitives
     * cannot be null; for example, (2, 10) requests ice/buildRecordList?pageNum=2&pageSize=10.
     */
    @GET("ice/buildRecordList")
    Observable<BaseResponse<BuildRecordBean>> getBuildRecordList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Fetches one record by id as a query parameter. The String goes out as given, and a null id
     * omits the parameter.
     */
    @GET("ice/buildRecord")
    Observable<BaseResponse<BuildRecordDetailBean>> getBuildRecordDetail(@Query("id") String id);

    /*****************************************上报服务器*****************************************************/

    @FormUrlEncoded
    @POST("appMdts")
    Observable<BaseResponse<CommonResponse>> uploadBuriedPoint(@Field("data") String data, @Field("app_type") String app_type, @Field("app_name") String app_name, @Field("app_version") String app_version, @Field("userAgent") String userAgent);


    /*****************************************排行榜*****************************************************/

    @GET("reward/getDayListAndWeekList")
    Observable<BaseResponse<RankBean>> getRankInfo(@Query("type") String type);

}

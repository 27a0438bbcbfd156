/*
 * Declares the backend HTTP endpoints of a golf-course booking client as a Retrofit interface.
 * Retrofit builds the implementation at runtime: it joins each relative path to the base URL and
 * turns the annotated arguments into query parameters or a serialized body. Nearly every method is
 * a GET that takes its arguments from a QueryMap or from named Query parameters and decodes the
 * reply into JsonResult, often wrapping a JsonDataList page. Several order-creation URLs are
 * declared two or three times with different result types, so one server request can be decoded as
 * an OrderNumModel, a WechatPayBean or a UnionPayBean. Every method returns an unstarted Call,
 * except one, which returns an rx Observable.
 */
package com.quavalia.golf.service;

import com.quavalia.golf.alipay.OrderNumModel;
import com.quavalia.golf.bean.AccountModel;
import com.quavalia.golf.bean.AdvisoryNoticeBean;
import com.quavalia.golf.bean.BallBarAboutMeBean;
import com.quavalia.golf.bean.BallBarBean;
import com.quavalia.golf.bean.Ballpark;
import com.quavalia.golf.bean.BallParkDetailInfoModel;
import com.quavalia.golf.bean.BallParkDetailtoDetailModel;
import com.quavalia.golf.bean.BallParkPriceListModel;
import com.quavalia.golf.bean.BallParkQureyResultModel;
import com.quavalia.golf.bean.BannerModer;
import com.quavalia.golf.bean.ChoicenessPackageBean;
import com.quavalia.golf.bean.CityListModel;
import com.quavalia.golf.bean.CollegeCourseBean;
import com.quavalia.golf.bean.CollegeTypeBean;
import com.quavalia.golf.bean.DetailsCommentBean;
import com.quavalia.golf.bean.DetailsPraiseBean;
import com.quavalia.golf.bean.EnevlopeAddressBean;
import com.quavalia.golf.bean.EnevlopeModel;
import com.quavalia.golf.bean.FootPrintModel;
import com.quavalia.golf.bean.HotRecommendModel;
import com.quavalia.golf.bean.IsExistNoticeMsg;
import com.quavalia.golf.bean.JsonData;
import com.quavalia.golf.bean.JsonDataList;
import com.quavalia.golf.bean.JsonResult;
import com.quavalia.golf.bean.LocalTogetherBean;
import com.quavalia.golf.bean.LocalTogetherCommentListBean;
import com.quavalia.golf.bean.LocalTogetherPraiseBeanList;
import com.quavalia.golf.bean.LoginUserInfoModel;
import com.quavalia.golf.bean.MatchActivityBean;
import com.quavalia.golf.bean.MatchIntegralBean;
import com.quavalia.golf.bean.MemberShipUseNumberModel;
import com.quavalia.golf.bean.MemberShipVipCardModel;
import com.quavalia.golf.bean.MsgEnevlopeBean;
import com.quavalia.golf.bean.NoticeMessage;
import com.quavalia.golf.bean.OrderModel;
import com.quavalia.golf.bean.PackageDetailsBean;
import com.quavalia.golf.bean.PayInfoModel;
import com.quavalia.golf.bean.PracticeFieldDetailListBean;
import com.quavalia.golf.bean.PraiseBean;
import com.quavalia.golf.bean.RechargeRecordModel;
import com.quavalia.golf.bean.RecommendListBean;
import com.quavalia.golf.bean.RedEnevlopeListModel;
import com.quavalia.golf.bean.RedEnevlopeReciverMethodModel;
import com.quavalia.golf.bean.RedEnevlopeRecordListBean;
import com.quavalia.golf.bean.RedStateModel;
import com.quavalia.golf.bean.ServiceQuestionModel;
import com.quavalia.golf.bean.SpecialTimeBean;
import com.quavalia.golf.bean.UnionPayBean;
import com.quavalia.golf.bean.UpdateInfo;
import com.quavalia.golf.bean.UserInfoDetailBean;
import com.quavalia.golf.bean.UserInfoModel;
import com.quavalia.golf.bean.listAllOrderBean;
import com.quavalia.golf.bean.palyerNameModel;
import com.quavalia.golf.wechatpay.WechatPayBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The interface holds no state, so every call on the created proxy builds a fresh request. A
 * returned Call sends nothing until execute or enqueue is invoked, and each Call instance can run
 * only once, so a retry needs clone(). Methods that share a URL differ only in how Retrofit
 * decodes the reply.
 */
public interface RequestApiService {

    /**
     * Generic GET against the relative path "api". Each map entry becomes one query parameter, in
     * the map's iteration order; for example {"appUserId":"7","page":"1"} from a LinkedHashMap
     * yields api?appUserId=7&page=1 under the base URL. Retrofit throws when the request is built
     * if any key or value is null, so callers must leave absent values out of the map.
     */
    @GET("api")
    Call<ResponseBean> getApi(@QueryMap Map<String, String> param);

    /**
     * Overload of getApi that sends username and pwd as named query parameters. A null argument
     * simply omits that parameter instead of failing. The path carries a trailing slash, so
     * against a base URL ending in a slash it resolves to .../api/, not to the .../api used by the
     * map-based overload. The no-store header applies to this request only and tells HTTP caches,
     * including OkHttp's, not to keep the response.
     */
    @GET("api/")
    @Headers("Cache-Control: no-store")
    Call<ResponseBean> getApi(@Query("username") String username, @Query("pwd") String pwd);

    /**
     * POST to "zxapp/": the converter registered on the Retrofit instance serializes the
     * RequestBean into the request body and decodes the reply into ResponseBean. Retrofit rejects
     * a null body argument with an exception when it builds the request.
     */
    @POST("zxapp/")
    Call<ResponseBean> postApi(@Body RequestBean recyclerInfo);

    /**
     * Sends the same request as postApi but skips reply conversion and hands back the raw okhttp3
     * ResponseBody. The caller must read it, for example with string(), and close it, or the
     * underlying connection is not released.
     */
    @POST("zxapp/")
    Call<ResponseBody> postApiString(@Body RequestBean recyclerInfo);

    /**
     * The caller supplies the path here: methodname replaces the {methodname} placeholder,
     * URL-encoded, and the map entries are appended as query parameters. With methodname "a.do"
     * and map {"id":"3"}, the request is GET a.do?id=3. The Observable return type needs an RxJava
     * 1 call adapter factory on the Retrofit instance, and the request is sent only when the
     * Observable is subscribed. Java tells this overload apart from the getOrderNum below only by
     * its extra leading String parameter.
     */
    @GET("{methodname}")
    Observable<JsonData> getOrderNum(@Path(value = "methodname") String methodname, @QueryMap Map<String, String> param);

    //免费预订球场-订单的创建
    @GET("ballParkController/addBallParkBookOrderByFree.do")
    Call<JsonResult<OrderNumModel>> getOrderNum(@QueryMap Map<String, String> param);

    //订单确认
    @GET("ballParkController/getPriceIntegralById.do")
    Call<JsonResult<PayInfoModel>> getOrderEditMessage(@QueryMap Map<String, String> param);

    //获取验证码
    @GET("userController/ getVerificationCode.do")
    Call<JsonResult> getVerCode(@QueryMap Map<String, String> param);

    //注册
    @GET("userController/insertUser.do")
    Call<JsonResult> userRegister(@QueryMap Map<String, String> param);

    //登录
    @GET("userController/loginUser.do")
    Call<JsonResult<LoginUserInfoModel>> userLogin(@QueryMap Map<String, String> param);

    //找回密码
    @GET("userController/findWornPassword.do")
    Call<JsonResult> findPassword(@QueryMap Map<String, String> param);

    //首页-用户端最新公告
    @GET("homeController/findInformInfo.do")
    Call<JsonResult<JsonDataList<NoticeMessage>>> getHomeNoticeMessage(@QueryMap Map<String, String> param);

    //修改最新公告的状态，已读(已读未将消息息从消息中心移除)
    @GET("homeController/readNoticeInfo.do")
    Call<JsonResult<Object>> setReaded(@Query("noticeId") String noticeId);

    //首页-广告接口
    @GET("homeController/findAdvertisement.do")
    Call<JsonResult<JsonDataList<BannerModer>>> getBannerList(@QueryMap Map<String, String> param);

    //首页-模糊搜索功能
    @GET("homeController/findBallParkByName.do")
    Call<JsonResult<JsonDataList<Ballpark>>> getHomeSearchResult(@QueryMap Map<String, String> param);

    //首页-受欢迎的推荐接口
    @GET("homeController/findPopularRecommend.do")
    Call<JsonResult<JsonDataList<HotRecommendModel>>> getHomeHotRecommend(@QueryMap Map<String, String> param);

    //资讯列表
    @GET("informationController/findInformationByPage.do")
    Call<JsonResult<JsonDataList<AdvisoryNoticeBean>>> getAdvisoryList(@QueryMap Map<String, String> param);

    //所有城市列表
    @GET("cityController/findAllCity.do")
    Call<JsonResult<JsonDataList<CityListModel>>> getAllCity(@QueryMap Map<String, String> param);

    //用户账户钱包的接口
    @GET("walletController/findWalletDetailById.do")
    Call<JsonResult<AccountModel>> getWalletDetail(@Query("appUserId") String appUserId);

    //球场查询结果的接口
    @GET("ballParkController/findBallParkByName.do")
    Call<JsonResult<JsonDataList<BallParkQureyResultModel>>> getBallparkList(@QueryMap Map<String, String> param);

    //根据城市查询球场接口
    @GET("ballParkController/findBallParkReserve.do")
    Call<JsonResult<JsonDataList<BallParkQureyResultModel>>> getBallparkQueryList(@QueryMap Map<String, String> param);

    //我的钱包
    @GET("walletController/addWalletById.do")
    Call<JsonResult<OrderNumModel>> walletRecharge(@Query("appUserId") String appUserId, @Query("changeMoney") String changeMoney, @Query
            ("type") String type);

    /**
     * Creates a ball order through the homeController wallet path, unlike the ballParkController
     * order-creation calls further down. The reply is decoded only as an OrderNumModel, and no
     * WeChat or UnionPay variant of this URL is declared.
     */
    @GET("homeController/addBallOrderByWallet.do")
    Call<JsonResult<OrderNumModel>> payOrderW(@QueryMap Map<String, String> param);

    //修改钱包支付密码
    @GET("walletController/updatePayWordWalletById.do")
    Call<JsonResult> modifyPayPwd(@QueryMap Map<String, String> param);

    //充值订单   微信支付-订单的创建  支付宝支付-订单的创建
    @GET("walletController/addWalletById.do")
    Call<JsonResult<WechatPayBean>> walletRecharge2(@Query("appUserId") String appUserId, @Query("changeMoney") String changeMoney, @Query
            ("type") String type);

    //银联支付-订单创建
    @GET("walletController/addWalletById.do")
    Call<JsonResult<UnionPayBean>> walletRecharge3(@Query("appUserId") String appUserId, @Query("changeMoney") String changeMoney, @Query
            ("type") String type);

    //订单支付之后的接口，通知后台更新状态
    @GET("orderController/orderPaySuccess.do")
    Call<JsonResult> paySuccessResultNotify(@QueryMap Map<String, String> param);

    //订单支付之后的接口，按用户、支付方式和订单号通知后台更新状态
    @GET("orderController/orderPaySuccess.do")
    Call<JsonResult> updatePayOrder(@Query("appUserId") String appUserId, @Query("payType") String payType,
            @Query("orderNum") String orderNum);

    /*支付成功后通知更新钱包*/
    @GET("walletController/updateWalletMoney.do")
    Call<JsonResult> paySuccessNotify(@QueryMap Map<String, String> param);

    //充值记录列表接口
    @GET("walletController/findWalletRecordList.do")
    Call<JsonResult<JsonDataList<RechargeRecordModel>>> walletRechargeRecordList(@QueryMap Map<String, String> param);

    /*球场预订的价格列表*/
    @GET("ballParkController/findReserveDetailsInfoList.do")
    Call<JsonResult<BallParkPriceListModel>> getBallparkPriceList(@QueryMap Map<String, String> param);

    //支付宝-订单的创建，微信-订单的创建都是该接口的创建
    @GET("ballParkController/addBallParkBookOrder.do")
    Call<JsonResult<OrderNumModel>> payOrder(@QueryMap Map<String, String> param);

    //微信支付-订单的创建
    @GET("ballParkController/addBallParkBookOrder.do")
    Call<JsonResult<WechatPayBean>> payOrder2(@QueryMap Map<String, String> param);

    //银联支付-订单的创建
    @GET("ballParkController/addBallParkBookOrder.do")
    Call<JsonResult<UnionPayBean>> payOrder3(@QueryMap Map<String, String> param);

    //应用在client中，设置支付密码的接口
    @GET("walletController/setPayWordWalletById.do")
    Call<JsonResult> setPayPassword(@Query("appUserId") String appUserId, @Query("payWord") String payWord);

    //获取订单的列表
    @GET("orderController/findOrderList.do")
    Call<JsonResult<JsonDataList<OrderModel>>> getOrderList(@QueryMap Map<String, String> param);

    //获取订单的详情
    @GET("orderController/selectOrderByOrderNum.do")
    Call<JsonResult<OrderModel>> getOrderDetail(@QueryMap Map<String, String> param);

    //获取球场的相信信息
    @GET("ballParkController/findBallParkById.do")
    Call<JsonResult<List<BallParkDetailtoDetailModel>>> getBallparkDetail(@QueryMap Map<String, String> param);

    //获取球场的相信信息
    @GET("ballParkController/findReserverOrcollect.do")
    Call<JsonResult<BallParkDetailInfoModel>> getBallpark(@QueryMap Map<String, String> param);

    //获取球场的评论列表
    @GET("communityController/findCommunityList.do")
    Call<JsonResult<JsonDataList<BallBarBean>>> getBallparkCommentList(@QueryMap Map<String, String> param);

    //发布评论
    @GET("communityController/insertCommunity.do")
    Call<JsonResult> sendBallBar(@QueryMap Map<String, String> param);

    //收藏
    @GET("ballParkController/insertCollect.do")
    Call<JsonResult> addCollect(@Query("appUserId") String appUserId, @Query("ballParkId") String ballParkId);

    //取消收藏
    @GET("ballParkController/deleteCollect.do")
    Call<JsonResult> cancelCollect(@Query("appUserId") String appUserId, @Query("ballParkId") String ballParkId);

    //获取收藏球场的列表
    @GET("collectController/selectCollectList.do")
    Call<JsonResult<JsonDataList<listAllOrderBean>>> getCollectList(@QueryMap Map<String, String> param);

    /*取消订单*/
    @GET("orderController/cancelOrderByOrderNum.do")
    Call<JsonResult> cancelOrder(@Query("id") String id, @Query("appUserId") String appUserId);

    /*删除订单*/
    @GET("orderController/deleteOrderByOrderNum.do")
    Call<JsonResult> delOrder(@Query("id") String id, @Query("appUserId") String appUserId);

    /*猜你喜欢-球场练习场推荐列表的信息接口*/
    @GET("ballParkExeController/findBallParkExe.do")
    Call<JsonResult<JsonDataList<listAllOrderBean>>> getPracticeFieldList(@QueryMap Map<String, String> param);

    /*猜你喜欢-根据球场练习场id获取场馆信息*/
    @GET("ballParkController/findBallParkExerciseBookById.do")
    Call<JsonResult<PracticeFieldDetailListBean>> getPracticeFieldDetail(@QueryMap Map<String, String> param);

    //获取最新活动的列表
    @GET("competitionController/findCompetitionActivity.do")
    Call<JsonResult<JsonDataList<MatchActivityBean>>> getMatchActivityList(@QueryMap Map<String, String> param);

    //获得预约局的列表
    @GET("appointBallController/findAppointBall.do")
    Call<JsonResult<JsonDataList<LocalTogetherBean>>> getLocalTogetherList(@QueryMap Map<String, String> param);

    //发布预约局
    @GET("appointBallController/addAppointBall.do")
    Call<JsonResult> sendLocalTogetherBar(@QueryMap Map<String, String> param);

    /**
     * Returns a page of ServiceQuestionModel items wrapped in JsonDataList inside JsonResult. The
     * interface fixes no parameter names, so paging and filtering depend entirely on the keys the
     * caller puts into the map.
     */
    @GET("commonQuesController/findQuestionList.do")
    Call<JsonResult<JsonDataList<ServiceQuestionModel>>> getQuestionList(@QueryMap Map<String, String> param);

    //发红包时候点击设置领取方式的判断
    @GET("communityController/selectUserReserveType.do")
    Call<JsonResult<RedEnevlopeReciverMethodModel>> isOkSettingRecvier(@QueryMap Map<String, String> param);

    //发送红包
    @GET("communityController/insertCommunity.do")
    Call<JsonResult> getRedPackage(@QueryMap Map<String, String> param);

    //用户订单-发送红包时的红包订单获取
    @GET("walletController/sendRedPackage.do")
    Call<JsonResult<OrderNumModel>> getEnevlopeOrderNums(@QueryMap Map<String, String> param);

    /**
     * Same sendRedPackage request as getEnevlopeOrderNums; only the decoding differs, with the
     * JsonResult payload mapped into WechatPayBean. Retrofit lets several methods share one URL,
     * so the caller must pick the variant whose type matches the reply the server gives for the
     * payment type in the request parameters.
     */
    @GET("walletController/sendRedPackage.do")
    Call<JsonResult<WechatPayBean>> getEnevlopeOrderNums2(@QueryMap Map<String, String> param);

    /**
     * UnionPay counterpart of the two methods above: the same URL and map, with the reply decoded
     * into UnionPayBean. A change to the request parameters of this red-package order must be made
     * in all three declarations, or the variants drift apart.
     */
    @GET("walletController/sendRedPackage.do")
    Call<JsonResult<UnionPayBean>> getEnevlopeOrderNums3(@QueryMap Map<String, String> param);

    //我抢到的红包列表
    @GET("userController/myGrebRedPackage.do")
    Call<JsonResult<RedEnevlopeListModel>> getredEnevlopeList(@QueryMap Map<String, String> param);

    //发现-对球吧进行删除的操作(点击了作者删除球吧的操作)
    @GET("communityController/deleteCommunity.do")
    Call<JsonResult> delBallBar(@QueryMap Map<String, String> param);

    //发现球吧的评论
    @GET("communityController/findCommentByCommunityId.do")
    Call<JsonResult<DetailsCommentBean>> getBallBarCommentList(@QueryMap Map<String, String> param);

    //发现球吧的点赞用户列表
    @GET("communityController/findCommunityGoodsById.do")
    Call<JsonResult<JsonDataList<DetailsPraiseBean>>> getPraiseUserList(@QueryMap Map<String, String> param);

    //发现球吧的与我相关接口
    @GET("communityController/findRelatedList.do")
    Call<JsonResult<JsonDataList<BallBarAboutMeBean>>> getAboutMeListData(@QueryMap Map<String, String> param);

    //检查版本的更新
    @GET("userController/checkAppVersion.do")
    Call<JsonResult<UpdateInfo>> checkVersionUpdate(@QueryMap Map<String, String> param);

    //检查版本的更新
    @GET("userController/checkAppVersion.do")
    Call<JsonResult<UpdateInfo>> updateVersion(@Query("ver") String ver);

    /*点赞区域*/
    @GET("communityController/updateGoods.do")
    Call<JsonResult<PraiseBean>> updatePriase(@QueryMap Map<String, String> param);

    //发现模块抢红包
    @GET("communityController/grabRedPackage.do")
    Call<JsonResult<EnevlopeModel>> openEnevlope(@QueryMap Map<String, String> param);

    //抢红包接口
    @GET("communityController/grabRedPackage.do")
    Call<JsonResult> openRedEnvelope(@QueryMap Map<String, String> param);

    //抢红包状态
    @GET("communityController/grabRedPackageStatus.do")
    Call<JsonResult<RedStateModel>> enevlopeState(@QueryMap Map<String, String> param);

    //抢红包记录
    @GET("communityController/grabRedPackageRecordList.do")
    Call<JsonResult<RedEnevlopeRecordListBean>> redEnevlopeRecordList(@QueryMap Map<String, String> param);

    //地址信息的接口
    @GET("communityController/selectDeliveryAddress.do")
    Call<JsonResult<EnevlopeAddressBean>> getRedReciverAddress(@QueryMap Map<String, String> param);

    //更新地址的接口
    @GET("communityController/updateDeliveryMsg.do")
    Call<JsonResult<EnevlopeAddressBean>> updateAddress(@QueryMap Map<String, String> param);

    //我的-足迹的接口
    @GET("userController/selectUserTrackByUserId.do")
    Call<JsonResult<FootPrintModel>> getMyfootprint(@Query("appUserId") String appUserId);

    //发现-发表评论
    @GET("communityController/insertCooment.do")
    Call<JsonResult> sendCommentContent(@QueryMap Map<String, String> params);

    //发现-回复指定用户的评论
    @GET("communityController/insertReplyContent.do")
    Call<JsonResult> sendToUserCommentContent(@QueryMap Map<String, String> params);

    //预约局-发表评论
    @GET("appointBallController/addBallDiscuss.do")
    Call<JsonResult> sendComment(@QueryMap Map<String, String> params);

    //预约局-回复评论
    @GET("appointBallController/addBallReplyDiscuss.do")
    Call<JsonResult> replayComment(@QueryMap Map<String, String> params);

    //预约局-获取评论的列表
    @GET("appointBallController/findAppointById.do")
    Call<JsonResult<LocalTogetherCommentListBean>> getCommentList(@QueryMap Map<String, String> params);

    //预约局-获取申请的列表
    @GET("appointBallController/findAppointApplyById.do")
    Call<JsonResult<LocalTogetherPraiseBeanList>> getTogetherApplyList(@QueryMap Map<String, String> params);

    //预约局申请
    @GET("appointApplyController/applyAppointBall.do")
    Call<JsonResult> applyLocalTogether(@QueryMap Map<String, String> params);

    //预约局-取消预约局申请
    @GET("appointApplyController/cancelAppointBall.do")
    Call<JsonResult> cancelApplyLocalTogether(@QueryMap Map<String, String> params);

    //预约局-申请是否重复
    @GET("competitionController/findApplyExist.do")
    Call<JsonResult<String>> isExist(@QueryMap Map<String, String> params);

    //预约局-取消申请
    @GET("competitionController/deleteApply.do")
    Call<JsonResult> cancelApply(@QueryMap Map<String, String> params);

    //预约局-提交订单
    @GET("competitionController/insertApply.do")
    Call<JsonResult<OrderNumModel>> getActivityOrderNum(@QueryMap Map<String, String> params);

    /**
     * Sends the same competitionController/insertApply request as getActivityOrderNum, with the
     * reply decoded into WechatPayBean. The map alone decides what the server creates; the chosen
     * method affects only how the reply is read.
     */
    @GET("competitionController/insertApply.do")
    Call<JsonResult<WechatPayBean>> getActivityOrderNum2(@QueryMap Map<String, String> params);

    /**
     * UnionPay-typed reading of the insertApply reply. It sits next to matchActivityApply, which
     * uses the separate insertApplyByWallet path and therefore is not a fourth variant of this
     * URL.
     */
    @GET("competitionController/insertApply.do")
    Call<JsonResult<UnionPayBean>> getActivityOrderNum3(@QueryMap Map<String, String> params);

    /*预约局-提交订单-（发送信息）*/
    @GET("competitionController/insertApplyByWallet.do")
    Call<JsonResult<OrderNumModel>> matchActivityApply(@QueryMap Map<String, String> param);

    //设置是否可以开局的
    @GET("appointBallController/updateStatusById.do")
    Call<JsonResult> openAndClose(@QueryMap Map<String, String> params);

    //根据userid获取用户的信息（参数是userid）
    @GET("userController/findUserBasicMsg.do")
    Call<JsonResult<UserInfoModel>> getUserInfo(@QueryMap Map<String, String> params);

    //推荐人列表
    @GET("userController/myShareUserList.do")
    Call<JsonResult<RecommendListBean>> getMyRecommendList(@QueryMap Map<String, String> params);

    //用户添加打球姓名的接口
    @GET("userPlayNameController/insertPlayName.do")
    Call<JsonResult> addPlayerName(@QueryMap Map<String, String> params);

    //用户打球姓名
    @GET("userPlayNameController/findAllPlayName.do")
    Call<JsonResult<JsonDataList<palyerNameModel>>> getPlayerNameList(@QueryMap Map<String, String> params);

    //更新用户打球的姓名
    @GET("userPlayNameController/updatePlayName.do")
    Call<JsonResult> updatePlayerName(@QueryMap Map<String, String> params);

    //修改用户其他的信息
    @POST("userController/updateUserMsgById.do")
    Call<JsonResult<UserInfoModel>> modifyUserInfo(@QueryMap Map<String, String> param);

    //抢红包接口
    @GET("messageController/grabRedPackage.do")
    Call<JsonResult<EnevlopeModel>> msgOpenEnevlope(@QueryMap Map<String, String> param);

    //消息-发送红包
    @GET("messageController/sendRedPackage.do")
    Call<JsonResult<MsgEnevlopeBean>> msgSendEnevlope(@QueryMap Map<String, String> param);

    //专享时间的接口
    @GET("specialController/findSpecialPriceByWeek.do")
    Call<JsonResult<JsonDataList<SpecialTimeBean>>> getSpecialList(@QueryMap Map<String, String> param);

    //专享时间提交订单
    @GET("specialController/addSpecialPriceOrder.do")
    Call<JsonResult<OrderNumModel>> getSpecialOrderNum(@QueryMap Map<String, String> param);

    /**
     * WechatPayBean-typed variant of the special-price order creation, sharing URL and parameter
     * handling with getSpecialOrderNum. Wallet payment for special prices goes through a different
     * path, addSpecialPriceOrderByWallet.
     */
    @GET("specialController/addSpecialPriceOrder.do")
    Call<JsonResult<WechatPayBean>> getSpecialOrderNum2(@QueryMap Map<String, String> param);

    /**
     * UnionPayBean-typed variant of the same addSpecialPriceOrder request. Like every QueryMap
     * method here, it fails at request-building time if the map contains a null key or value.
     */
    @GET("specialController/addSpecialPriceOrder.do")
    Call<JsonResult<UnionPayBean>> getSpecialOrderNum3(@QueryMap Map<String, String> param);

    /**
     * Lists users from messageController as a JsonDataList page of UserInfoDetailBean.
     * getUserDetailMessage below uses the same bean for a single user, so a change to that bean's
     * fields affects how both replies are decoded.
     */
    @GET("messageController/selectUserList.do")
    Call<JsonResult<JsonDataList<UserInfoDetailBean>>> getUserList(@QueryMap Map<String, String> param);

    /**
     * Fetches one user's details from messageController. The user is chosen only through the
     * caller's map keys, and the reply is decoded as a single UserInfoDetailBean rather than a
     * page.
     */
    @GET("messageController/selectUserDetailByUserId.do")
    Call<JsonResult<UserInfoDetailBean>> getUserDetailMessage(@QueryMap Map<String, String> param);

    //课程的接口
    @GET("collegeController/findCollegeByLabel.do")
    Call<JsonResult<JsonDataList<CollegeCourseBean>>> getCollegeList(@QueryMap Map<String, String> param);

    //课程tab的类型
    @GET("collegeController/findAllLabel.do")
    Call<JsonResult<JsonDataList<CollegeTypeBean>>> getCollegeTabType();

    /*添加好友*/
    @GET("messageController/addFriendByTwoCode.do")
    Call<JsonResult> addFriend(@QueryMap Map<String, String> param);

    //用户意见反馈
    @GET("userController/addUserSuggestionBack.do")
    Call<JsonResult> userSuggestion(@Query("appUserId") String appUserId, @Query("content") String content);

    //是否有最新公告消息
    @GET("communityController/selectNewNoticeCommunity.do")
    Call<JsonResult<IsExistNoticeMsg>> getNoticeMsgisExist(@QueryMap Map<String, String> param);


    //升级为会员接口
    //套餐列表
    @GET("membershipController/selectMemberCardList.do")
    Call<JsonResult<JsonDataList<MemberShipVipCardModel>>> getMemberShipCard(@QueryMap Map<String, String> param);

    //使用次数
    @GET("membershipController/selectMembershipUseList.do")
    Call<JsonResult<JsonDataList<MemberShipUseNumberModel>>> getMemberShipCardUseList(@QueryMap Map<String, String> param);

    //支付相关的Api
    //钱包支付
    @GET("membershipController/addCardAnnualFeeOrder.do")
    Call<JsonResult<OrderNumModel>> payOrderMemberShip(@QueryMap Map<String, String> param);

    /**
     * WechatPayBean-typed variant of the membership annual-fee order creation at
     * addCardAnnualFeeOrder. Its OrderNumModel counterpart is payOrderMemberShip, while
     * payOrderMemberShipWallet calls the separate cardAnnualFeeSuccess path.
     */
    @GET("membershipController/addCardAnnualFeeOrder.do")
    Call<JsonResult<WechatPayBean>> payOrderMemberShip2(@QueryMap Map<String, String> param);

    /**
     * UnionPayBean-typed variant of addCardAnnualFeeOrder. As with the other triples, the request
     * is identical to its two siblings, and only the caller's choice of method decides the reply
     * type.
     */
    @GET("membershipController/addCardAnnualFeeOrder.do")
    Call<JsonResult<UnionPayBean>> payOrderMemberShip3(@QueryMap Map<String, String> param);

    //钱包支付，实现成功
    @GET("membershipController/cardAnnualFeeSuccess.do")
    Call<JsonResult<OrderNumModel>> payOrderMemberShipWallet(@QueryMap Map<String, String> param);

    /**
     * Package (combo) order creation decoded into WechatPayBean. Here the WeChat and UnionPay
     * variants are declared before the OrderNumModel one, but Retrofit ignores declaration order,
     * so each method is independent.
     */
    @GET("comboController/addComboOrder.do")
    Call<JsonResult<WechatPayBean>> payOrderPackage2(@QueryMap Map<String, String> param);

    /**
     * UnionPayBean-typed variant of addComboOrder. It takes the same map as payOrderPackage2, and
     * the server, not this interface, decides which payment payload comes back.
     */
    @GET("comboController/addComboOrder.do")
    Call<JsonResult<UnionPayBean>> payOrderPackage3(@QueryMap Map<String, String> param);

    /**
     * OrderNumModel-typed variant of addComboOrder. Wallet payment for packages uses the separate
     * addComboOrderByWallet path just below, which also decodes into OrderNumModel.
     */
    @GET("comboController/addComboOrder.do")
    Call<JsonResult<OrderNumModel>> payOrderPackage(@QueryMap Map<String, String> param);

    //钱包支付成功
    @GET("comboController/addComboOrderByWallet.do")
    Call<JsonResult<OrderNumModel>> payOrderPackageWallet(@QueryMap Map<String, String> param);

    //专享支付成功
    @GET("specialController/addSpecialPriceOrderByWallet.do")
    Call<JsonResult<OrderNumModel>> payOrderSpecialPriceWallet(@QueryMap Map<String, String> param);

    //精选详情
    @GET("comboController/findComboDetails.do")
    Call<JsonResult<PackageDetailsBean>> getChoicenessPackageDetail(@QueryMap Map<String, String> param);

    //精选列表
    @GET("comboController/findComboInfo.do")
    Call<JsonResult<JsonDataList<ChoicenessPackageBean>>> getChoicenessPackage(@QueryMap Map<String, String> param);

    //赛事获取的积分与赛票
    @GET("competitionController/findActifityFeeByIdAppUserid.do")
    Call<JsonResult<MatchIntegralBean>> activityIntegralAndFee(@QueryMap Map<String, String> params);
}

/*
 * Collects the server interface paths that the comments name, one public static final String per
 * operation. The paths are grouped by feature: login and account, home page, combo packages,
 * playing together and matches, ball bar community, course booking and orders, wallet, personal
 * data, messaging, red packets, membership cards and college content. Values come in two forms,
 * controller paths ending in .do and dotted Action.method names, and none carries a scheme or
 * host. The class holds no state or behavior beyond these constants.
 */
package com.quavalia.golf.configs;

/**
 * Several constants share a value: THIRDPART_LOGIN and THERE_LOGIN, ALL_CHOICENESS_PACKAGE and
 * HOME_COLLEGE_SEARCH, SEND_ENEVLOPES and ENEVLOPE_PAY_SUCCESS, and OPEN_ENEVLOPE and
 * OPEN_RED_ENVELOPE. Editing one of a pair leaves the other untouched. Near-twins differ only by
 * controller, such as OPEN_ENEVLOPE (communityController) against OPEN_ENEVLOPES
 * (messageController), or by a ByWallet suffix, such as SPECIAL_PRICE_ORDER against
 * SPECIAL_PRICE_ORDER_BYWALLET. These are compile-time constants, so the values are inlined into
 * calling classes and a changed path takes effect only where callers are recompiled.
 */
public class InterfaceName {
	/**
	 * 登录
	 */
	public static final String USERLOGIN = "userController/loginUser.do";
	/**
	 * 注册
	 */
	public static final String USERREGISTER = "userController/insertUser.do";
	/**
	 * 修改密码
	 */
	public static final String MODIFY_PWD = "UserAction.updateUserPassWord";
	/**
	 * 忘记密码
	 */
	public static final String FIND_PWD = "userController/findWornPassword.do";
	/**
	 * 第三方登录
	 */
	public static final String THIRDPART_LOGIN = "UserAction.loginUserByThirdParty";
	/**
	 * 获取手机验证码
	 */
	public static final String USERAUTHCODE = "userController/ getVerificationCode.do";
	
	// 以下为首页相关数据接口
	/**
	 * 首页获取常见问题列表
	 */
	public static final String HOME_SERVICE_QUESTION = "commonQuesController/findQuestionList.do";
	/**
	 * 首页获取热门推荐球场
	 */
	public static final String HOME_HOTRECOMMEND = "homeController/findPopularRecommend.do";
	/**
	 * 首页获取通知信息
	 */
	public static final String HOME_NOTICE_MESSAGE = "homeController/findInformInfo.do";
	
	/**
	 * 已读
	 */
	public static final String SET_READED = "homeController/readNoticeInfo.do";

	/**
	 * 首页获取BANNER
	 */
	public static final String HOME_BANNER = "homeController/findAdvertisement.do";
	/*---------以上请求为首页相关的数据请求  ----*/
	
	
	

	


	// 以下为精选套餐相关数据接口
	/**
	 * 首页/所有精选套票
	 */
	public static final String ALL_CHOICENESS_PACKAGE = "comboController/findComboInfo.do";

	/**
	 * 首页/精选套票详情
	 */
	public static final String CHOICENESS_PACKAGE_DETAILS = "comboController/findComboDetails.do";

	/**
	 * 首页/精选套票预订
	 */
	public static final String GET_PACKAGE_ORDER_NUMBER = "comboController/addComboOrder.do";
	/**
	 * 首页/精选套票钱包支付预订
	 */
	public static final String WALLET_PACKAGE_PAY_ORDER = "comboController/addComboOrderByWallet.do";
	
	/*---------以上请求为首页相关的数据请求  ----*/
	
	// 以下为一起打球相关接口
	/**
	 * 首页/所有赛事活动
	 */
	public static final String ALL_MATCH_ACTIVITY = "competitionController/findCompetitionActivity.do";
	/**
	 * 首页/异地球赛Banner
	 */
	public static final String MATCH_ACTIVITY_BANNER = "HomePageAction.findAdvertisement";
	/**
	 * 获取活动费用
	 */
	public static final String ACTIVITY_APPLY_FOR_INTEGRAL = "competitionController/findActifityFeeByIdAppUserid.do";
	/**
	 * 报名
	 */
	public static final String ACTIVITY_ISAPPLY = "competitionController/insertApplyByWallet.do";
	/**
	 * 报名异地一起打球
	 */
	public static final String LOCAL_TOGETHER_APPLY = "appointApplyController/applyAppointBall.do";
	/**
	 * 异地一起打球报名列表
	 */
	public static final String LOCAL_TOGETHER_APPLY_LIST = "appointBallController/findAppointApplyById.do";
	
	/**
	 * 取消报名异地一起打球
	 */
	public static final String LOCAL_TOGETHER_CANCEL_APPLY = "appointApplyController/cancelAppointBall.do";
	
	
	/**
	 * 获取报名详情 
	 */
	public static final String LOCAL_TOGETHER_COMMENT_LIST = "appointBallController/findAppointById.do";
	/**
	 * 发表评论 
	 */
	public static final String LOCAL_TOGETHER_SEND_COMMENT = "appointBallController/addBallDiscuss.do";
	/**
	 * 回复评论 
	 */
	public static final String LOCAL_TOGETHER_REPLAY_COMMENT = "appointBallController/addBallReplyDiscuss.do";
	/**
	 * 发起约球 
	 */
	public static final String LOCAL_TOGETHER_SEND_BAR = "appointBallController/addAppointBall.do";
	/**
	 * 获取约球列表
	 */
	public static final String LOCAL_TOGETHER_LIST = "appointBallController/findAppointBall.do";
	
	/**
	 * 结束报名
	 */
	public static final String LOCAL_TOGETHER_END_APPLY = "appointBallController/updateStatusById.do";
	
	
	/*---------以上请求为一起打球相关的数据请求  ----*/
	
	// 以下为专项球场相关数据接口
	/**
	 * 获取专项球场
	 */
	public static final String PRACTICE_FIELD_BALLPARK_LIST = "ballParkExeController/findBallParkExe.do";
	/**
	 * 获取专项球场详情
	 */
	public static final String PRACTICE_FIELD_BALLPARK_DETAIL = "ballParkController/findBallParkExerciseBookById.do";
	/**
	 * 获取专项球场预订结果
	 */
	public static final String PRACTICE_FIELD_BALLPARK_PAY_RESULT = "ballParkController/updateBallParkExerciseOrder.do";
	/**
	 * 获取与我相关的球吧
	 */
	public static final String BALLBARABOUTME = "communityController/findRelatedList.do";
	
	
	/**
	 * 创建球吧
	 */
	public static final String BALL_BAR_SEND_BAR = "communityController/insertCommunity.do";
	
	
	/**
	 * 获取球吧列表
	 */
	public static final String BALL_BAR_LIST = "communityController/findCommunityList.do";
	/**
	 * 获取球吧评论列表 
	 */
	public static final String BALL_BAR_COMMENTS = "communityController/findCommentByCommunityId.do";
	
	
	/**
	 * 发送球吧评论	 
	 */
	public static final String BALL_BAR_SEND_COMMENTS = "communityController/insertCooment.do";
	/**
	 * 发送回复评论	 
	 */
	public static final String BALL_BAR_SEND_REPLY_COMMENTS = "communityController/insertReplyContent.do";
	
	
	
	/**
	 * 获取球吧点赞列表 
	 */
	public static final String BALL_BAR_DETAILS_PRAISE = "communityController/findCommunityGoodsById.do";
	
	
	/**
	 * 点赞	 
	 */
	public static final String BALL_BAR_PRAISE = "communityController/updateGoods.do";
	
	/**
	 * 删除球吧	 
	 */
	public static final String BALL_BAR_DELETE = "communityController/deleteCommunity.do";
	/**
	 * 删除评论	 
	 */
	public static final String DEL_COMMENT = "communityController/deleteCommentById.do";
	/**
	 * 写球吧查询是否申请球籍	 
	 */
	public static final String QUERY_IS_APPLY = "communityController/selectUserReserveType.do";
	/**
	 * 查询收货地址	 
	 */
	public static final String QUERY_RESERVE_ADDRESS = "communityController/selectDeliveryAddress.do";
	
	
	
	/*---------以上请求为球叭相关的数据请求  ----*/
	
	// 以下为订场相关的接口
	/**
	 * 获取球场
	 */
	public static final String QUERY_BALLPARK_LIST = "ballParkController/findBallParkReserve.do";
	/**
	 * 查询球场价格等信息
	 */
	public static final String QUERY_BALLPARK_DETAIL_PRICE_INFOLIST = "ballParkController/findReserveDetailsInfoList.do";
	// 以下为订场
	/**
	 * 获取订单号
	 */
	public static final String GET_ORDER_NUMBER = "ballParkController/addBallParkBookOrder.do";
	/**
	 * 获取订单详情  
	 */
	public static final String ORDER_DETAIL = "orderController/selectOrderByOrderNum.do";
	/**
	 * 获取球场详情   
	 */
	public static final String BALLPARK_DETAIL = "ballParkController/findReserverOrcollect.do";

	/**
	 * 获取球场详情   
	 */
	public static final String BALLPARK_DETAIL_MESSAGE = "ballParkController/findBallParkById.do";
	
	/**
	 * 收藏球场   
	 */
	public static final String COLLECT_BALLPARK = "ballParkController/insertCollect.do";
	
	/**
	 * 取消收藏球场   
	 */
	public static final String CANCEL_COLLECT_BALLPARK = "ballParkController/deleteCollect.do";
	
	/**
	 * 搜索球场  
	 */
	public static final String SEARCH_BALLPARK = "ballParkController/findBallParkByName.do";
	
	/**
	 * 首页搜索球场
	 */
	public static final String HOME_SEARCH_BALLPARK ="homeController/findBallParkByName.do";
	
	
	// 以下为专项日期价格
	/**
	 * 按周获取专项价格   
	 */
	public static final String SPECIALTIMEBYWEEK = "specialController/findSpecialPriceByWeek.do";
	/**
	 * 获取订单号  (订场以及专项价格)  
	 */
	public static final String SPECIAL_PRICE_ORDER = "specialController/addSpecialPriceOrder.do";
	/**
	 * 钱包支付订场  
	 */
	public static final String WALLET_PAY_ORDER = "homeController/addBallOrderByWallet.do";
	
	
	/**
	 * 专项价格使用钱包支付  
	 */
	public static final String SPECIAL_PRICE_ORDER_BYWALLET = "specialController/addSpecialPriceOrderByWallet.do";
	
	/**
	 * 支付成功通知
	 */
	
	public static final String PaySuccessNotify = "orderController/orderPaySuccess.do";
	
	/**
	 * 获取订单列表
	 */
	public static final String ORDER_LIST = "orderController/findOrderList.do";
	/**
	 * 取消订单
	 */
	public static final String CANCEL_ORDER = "orderController/cancelOrderByOrderNum.do";
	/**
	 * 删除订单
	 */
	public static final String DEL_ORDER = "orderController/deleteOrderByOrderNum.do";
	
	/**
	 * 发送充值信息
	 */
	public static final String WALLET_RECHARGE = "walletController/addWalletById.do";
	
	/**
	 * 更新钱包余额
	 */
	public static final String PAY_SUCCESS_NOTICE = "walletController/updateWalletMoney.do";
	
	/* ----------------------------- 个人相关接口 ----------------------------- */
	/**
	 * 获取城市列表
	 */
	public static final String CITY_LIST = "cityController/findAllCity.do";
	/**
	 * 获取基本信息
	 */
	public static final String BASIC_USERINFO = "userController/findUserBasicMsg.do";
	/**
	 * 更新基本信息
	 */
	public static final String UPDATE_USERINFO = "userController/updateUserMsgById.do";

	/**
	 * 用户反馈
	 */
	public static final String USER_FEEDBACK = "userController/addUserSuggestionBack.do";

	/**
	 *  获取收藏列表
	 */
	public static final String COLLECT_LIST = "collectController/selectCollectList.do";
	
	/**
	 *   积分钱包  获取当前积分
	 */
	public static final String WALLET_DETAIL = "walletController/findWalletDetailById.do";

	
	/**
	 *  在线客服
	 */
	public static final String ONLINE_SERVICE = "CommonQuestionAction.onlineService";
	
	
	/**
	 * 获取银行列表
	 */
	public static final String BANK_LIST = "WalletAction.selectBankCardList";
	
	/**
	 * 删除银行卡
	 */
	public static final String DEL_BANKCARD = "WalletAction.updateBindBankById";
	
	/**
	 * 添加银行卡
	 */
	public static final String ADD_BANKCARD = "WalletAction.addBindBankCard";
	
	/**
	 * 消息中心 第三方登录
	 */
	public static final String THERE_LOGIN = "UserAction.loginUserByThirdParty";
	
	/**
	 * 消息中心 获取最新好友列表
	 */
	public static final String GET_ALL_FRIEND_LIST = "MessageAction.selectUserRosterList";
	/**
	 * 消息中心 新增分组
	 */
	public static final String ADD_GROUP_TO_LIST = "MessageAction.saveToGroupList";
	/**
	 * 消息中心 扫码添加好友
	 */
	public static final String SCAN_CODE_ADD_FRIEND = "messageController/addFriendByTwoCode.do";
	
	
	/**
	 * 消息中心 获取用户详情
	 */
	public static final String GET_USER_DETAIL_RESULT = "messageController/selectUserDetailByUserId.do";
	/**
	 * 消息中心 查询用户列表
	 */
	public static final String GET_SEARCH_FRIEND_RESULT = "messageController/selectUserList.do";
	
	/**
	 * 消息中心  删除用户分组
	 */
	public static final String DEL_GROUP_FORM_LIST = "MessageAction.deleteGroupList";
	/**
	 * 消息中心  创建群组
	 */
	public static final String CREATE_GROUP_REQUEST = "MessageAction.userCreateGroupInfo";
	/**
	 * 消息中心  获取群详情
	 */
	public static final String GET_GROUP_DETAIL_RESULT = "MessageAction.selectGroupDetail";
	/**
	 * 消息中心  更新群信息
	 */
	public static final String UPDATE_GROUP_DETAIL_RESULT = "MessageAction.updateGroupInfo";
	/**
	 *  消息中心 获取群成员
	 */
	public static final String GET_GROUP_MEMBER_LIST_RESULT = "MessageAction.getGroupMemberList";
	
	
	/**
	 *  消息中心 增减群成员
	 */
	public static final String OPT_GROUP_MEMBER = "MessageAction.addPlusGroupMember";
	
	/**
	 *  版本更新
	 */
	public static final String APP_VERSION = "userController/checkAppVersion.do";
	 
	
	/**
	 *  查询红包状态
	 */
	public static final String SEND_QUERY = "communityController/grabRedPackageStatus.do";
	
	/**
	 *  发起红包金额
	 */
	public static final String SEND_ENEVLOPES = "messageController/sendRedPackage.do";
	
	/**
	 *  红包
	 */
	public static final String ENEVLOPE_PAY = "walletController/sendRedPackage.do";
	/**
	 *  红包
	 */
	public static final String ENEVLOPE_PAY_SUCCESS = "messageController/sendRedPackage.do";
	/**
	 *  打开红包
	 */
	public static final String OPEN_ENEVLOPE = "communityController/grabRedPackage.do";
	
	/**
	 *  打开聊天红包
	 */
	public static final String OPEN_ENEVLOPES = "messageController/grabRedPackage.do";
	
	
	/**
	 *  打开红包
	 */
	public static final String OPEN_RED_ENVELOPE = "communityController/grabRedPackage.do";

	/**
	 *  更新地址
	 */
	public static final String SEND_UPDATADEILVE = "communityController/updateDeliveryMsg.do";
	/**
	 *  红包领取记录
	 */
	public static final String OPEN_REDLIST = "communityController/grabRedPackageRecordList.do";
	/**
	 *  我抢到的红包
	 */
	public static final String OPEN_MYREDLIST = "userController/myGrebRedPackage.do";
	/**
	 *  会员卡年费钱包支付
	 */
	public static final String MEMBERSHIP_FEE_WALLET_PAY = "membershipController/cardAnnualFeeSuccess.do";
	/**
	 *  异地球赛是否报名
	 */
	public static final String CHECK_ISAPPLY = "competitionController/findApplyExist.do";
	
	/**
	 *  异地球赛报名
	 */
	public static final String ACTIVITY_ISAPPLY_PAY = "competitionController/insertApply.do";
	/**
	 *  取消异地球赛报名
	 */
	public static final String CANCLE_ISAPPLY = "competitionController/deleteApply.do";
	/**
	 *  积分套餐编辑获取信息
	 */
	public static final String GET_EDIT_ORDER_MSG = "ballParkController/getPriceIntegralById.do";
	/**
	 *  订场下单
	 */
	public static final String GET_ORDER_PAY = "ballParkController/addBallParkBookOrderByFree.do";
	
	/**
	 *  会员卡列表
	 */
	public static final String MEMBERSHIP_CARD_LIST = "membershipController/selectMemberCardList.do";
	
	/**
	 *  会员卡详情
	 */
	public static final String MEMBERSHIP = "membershipController/selectMembershipByCardId.do";
	
	/**
	 *  会员卡使用记录
	 */
	public static final String MEMBERSHIP_USE_LIST = "membershipController/selectMembershipUseList.do";
	
	/**
	 *  获取会员卡预订订单
	 */
	public static final String MEMBERSHIP_FEE_GETORDER = "membershipController/addCardAnnualFeeOrder.do";
	
	/**
	 *  修改支付密码
	 */
	public static final String MODIFY_PAY_PASSWORD = "walletController/updatePayWordWalletById.do";
	
	/**
	 *  首页 搜索
	 */
	public static final String HOME_COLLEGE_SEARCH = "comboController/findComboInfo.do";
	
	/**
	 *  首页 按标签获取学院内容
	 */
	public static final String HOME_COLLEGE = "collegeController/findCollegeByLabel.do";
	/**
	 *  首页 获取学院标签
	 */
	public static final String HOME_COLLEGE_TYPE = "collegeController/findAllLabel.do";
	
	/**
	 * 设置支付密码
	 */
	public static final String SET_PAY_PWD = "walletController/setPayWordWalletById.do";
	/**
	 * 顾问公告
	 */
	public static final String ADVISORY_NOTICE = "informationController/findInformationByPage.do";
	
	/**
	 * 顾问公告消息
	 */
	public static final String GET_NOTICE_MSG = "communityController/selectNewNoticeCommunity.do";
	
	
	/**
	 * 我的足迹
	 */
	public static final String MYFOOTPRINT = "userController/selectUserTrackByUserId.do";
	/**
	 * 充值记录
	 */
	public static final String RECHARGE_RECORD_LIST = "walletController/findWalletRecordList.do";
	
	/**
	 * 我的推荐
	 */
	public static final String GET_MY_RECOMMEND_LIST = "userController/myShareUserList.do";
}

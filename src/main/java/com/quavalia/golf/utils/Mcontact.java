/*
 * Holds shared constants with no behaviour: Activity request codes, numeric response and status
 * codes, two validation regexes, Intent extra keys, and the download progress action that
 * UpdateDownloadService broadcasts with current and total extras. Many numeric values recur across
 * groups; for example, 51 and 52 each appear twice among the request codes, and 101 is both
 * ALL_MATCH_ACTIVITY and COLLECT. A value therefore means something only together with the screen
 * or callback that uses it, so check for clashes before adding or reusing a number.
 */
package com.quavalia.golf.utils;

/**
 * Every member is a static final field, so int and String values are inlined as compile-time
 * constants where they are used.
 */
public class Mcontact {

    // 请求默认回调数字代码常量
    public static final int DEFAULTCODE = 0;
    /**
     * DEFAULTCODE2 to DEFAULTCODE7 step down by 11, from 99 to 44, while DEFAULTCODE itself is 0.
     */
    public static final int DEFAULTCODE2 = 99;
    /**
     * 88 is also HOME_COLLEGE.
     */
    public static final int DEFAULTCODE3 = 88;
    /**
     * 77 is also REQUEST_CODE_CHANGE_GROUP.
     */
    public static final int DEFAULTCODE4 = 77;
    /**
     * 66 is also REQUEST_CODE_BIND_ACCOUNT.
     */
    public static final int DEFAULTCODE5 = 66;
    /**
     * 55 is also REQUEST_CODE_DIVER_DOT_FEATURE_DETAILS.
     */
    public static final int DEFAULTCODE6 = 55;
    /**
     * 44 is also SETDEFAULTCODE.
     */
    public static final int DEFAULTCODE7 = 44;
    /**
     * Equal to DEFAULTCODE, so a callback comparing only the number cannot tell an error from the
     * default request.
     */
    public static final int ERREO_CODE = 0;
    /**
     * The success value is 10000, well outside the small request code range, so it cannot match
     * any request code here.
     */
    public static final int SUCCESS_CODE = 10000;

    /**
     * Same value as DOWNERROR.
     */
    public static final int NODATA_CODE = 404;
    /**
     * Same value as DEFAULTCODE7.
     */
    public static final int SETDEFAULTCODE = 44;
    public static final int VERIFICATIONCODE = 2;

    /**
     * 33 is also REQUEST_CODE_ADD_DIVE_RECORD.
     */
    public static final int DELETECODE = 33;
    /**
     * The only negative value in this class.
     */
    public static final int FAILCODE = -1;
    public static final int ADDPAGECODE = 1;
    /**
     * 300 is also MODIFY_PHONE_NUM.
     */
    public static final int BACKREFRESHCODE = 300;
    /**
     * 8 is also HOME_SPECIALTIMEBYWEEK.
     */
    public static final int UPDATECODE = 8;
    /**
     * 22 is also REQUEST_CODE_EDIT_DESCRIPTION.
     */
    public static final int UPLOADFILECODE = 22;
    public static final int REQUEST_MEMBER_INFO = 9;//获取球员对应权限信息

    // 点击编辑头像
    public static final int REQUEST_CODE_SELECT_PHOTOGRAPH = 10;//拍照
    /**
     * 29 fills the gap between REQUEST_CODE_CHANGEPASSWORD (28) and REQUEST_CODE_SAVE_IMAGE (30).
     */
    public static final int REQUEST_CODE_SELECT_IMAGE = 29;// 从本地选择图片
    /**
     * 11 is also HOME_HOTRECOMMEND_ADDPAGE.
     */
    public static final int REQUEST_CODE_SELECT_LOCAL = 11;// 从本地选择图片、视频公用
    //选择视频
    public static final int REQUEST_CODE_SELECT_VIDEO = 13;// 从本地选择视
    //选择视频结果
    public static final int REQUEST_CODE_SELECT_LOCALVIDEO = 14;// 从本地选择图片、视频公用


    //图片预览
    public static final int REQUEST_CODE_IMAGE_PREVIEW = 15;
    //点击编辑昵称
    public static final int REQUEST_EDIT_NAME = 16;

    //点击编辑签名
    public static final int REQUEST_EDIT_SIANATURE = 17;

    //点击编辑地址
    public static final int REQUEST_SELECT_CITY = 18;

    // 注册成功后只通过voip发送文字
    public static final int REQUEST_SIGNUP_ONLYTEXT = 19;
    // 注册通过点击填写头像和签名
    public static final int REQUEST_SIGNUP_IMAGE = 20;
    // 修改群聊名称，签名
    public static final int REQUEST_UPDATE_GROUP = 21;
    // 修改群聊描述
    public static final int REQUEST_CODE_EDIT_DESCRIPTION = 22;
    // 修改群组公告
    public static final int REQUEST_CODE_EDIT_NOTICE = 23;
    // 分享
    public static final int REQUEST_CODE_SHARE = 24;
    // 修改群聊名称
    public static final int REQUEST_CODE_EDIT_GROUP = 25;
    // 编辑评论
    public static final int REQUEST_CODE_COMMRNT = 27;
    // 编辑密码
    public static final int REQUEST_CODE_CHANGEPASSWORD = 28;
    // 个人主页->拍照
    public static final int REQUEST_CODE_PERSONALALBUM = 31;
    // 相册上传文件->裁剪
    public static final int REQUEST_CODE_SAVE_IMAGE = 30;
    // 选择从添加好友传递过来的数据
    public static final int REQUEST_CODE_SELECT_PARTNER = 32;
    // 添加潜水记录
    public static final int REQUEST_CODE_ADD_DIVE_RECORD = 33;


    //点击短信邀请
    public static final int REQUEST_CODE_SMS_INVITE = 34;
    //点击邮箱邀请
    public static final int REQUEST_CODE_EMAIL_INVITE = 35;


    //点击--潜水记录进入详情之后的点击返回的请求码
    public static final int REQUEST_CODE_VIEW_DIVE_RECORD = 36;

    //点击--发现模块的详情
    public static final int REQUEST_CODE_BARPOST_DETAILS = 37;

    //  发送消息返回刷新
    public static final int REQUEST_CODE_SEND_MESSAGE = 38;

    //  进入搜索界面刷新
    public static final int REQUEST_CODE_SEND_SEARCH = 39;
    //  进入搜索详情界面刷新
    public static final int REQUEST_CODE_SEND_SEARCH_DETAILS = 40;
    //  点击评论时获取局球动态信息刷新
    public static final int REQUEST_CODE_SEND_DYNAMICID = 41;
    //   发送邀约跳转
    public static final int REQUEST_CODE_SEND_SELECTPK = 42;
    //   发送分享潜水记录列表刷新
    public static final int REQUEST_CODE_SEND_SHAREDIVERECORD = 43;
    //   发送成绩记录跳转
    public static final int REQUEST_CODE_SEND_ENTERDIVERECORD = 45;
    //   发送消息成绩记录跳转
    public static final int REQUEST_CODE_SEND_MESSAGEENTERDIVERECORD = 46;
    //点击--商城详情
    public static final int REQUEST_CODE_SHOP_DETAILS = 47;
    //点击--潜水点详情
    public static final int REQUEST_CODE_DOT_DETAILS = 48;
    //点击--装备推荐详情
    public static final int REQUEST_CODE_EQUIP_DETAILS = 49;
    //点击--分享我的刷新潜水记录
    public static final int REQUEST_CODE_SEND_SHARE_MY_COLLECT = 50;
    //点击--选择手机通讯录
    public static final int REQUEST_CODE_SEND_SELECT_PHONENUM = 51;
    //点击--选择圈子相册
    public static final int REQUEST_CODE_SEND_SELECT_CIRCLEPHOTO = 52;
    //点击--潜水点--详情
    public static final int REQUEST_CODE_DIVER_DOT_DETAILS = 51;
    //点击--潜水单项--详情
    public static final int REQUEST_CODE_DIVER_EQUIP_DETAILS = 52;
    //点击--潜水团--详情
    public static final int REQUEST_CODE_DIVER_TOURS_DETAILS = 53;
    //点击--装备分类--详情
    public static final int REQUEST_CODE_DIVER_EQUIP_CATEGORY_DETAILS = 54;
    //点击--如何驾驭--详情
    public static final int REQUEST_CODE_DIVER_DOT_FEATURE_DETAILS = 55;
    //点击--选择场地
    public static final int REQUEST_CODE_SELECT_SITE = 56;
    //点击--场地详情
    public static final int REQUEST_CODE_SITE_DETAIL = 57;
    //提交已确认线下记录所有刷新
    public static final int REQUEST_CODE_SUBMIT_CONFIRMRECORDALL = 58;
    //添加好友--刷新
    public static final int REQUEST_CODE_ADD_FRIEND = 59;
    //添加好友--刷新
    public static final int REQUEST_CODE_BUDDY_ADD_FRIEND = 60;
    //添加好友--刷新
    public static final int REQUEST_CODE_BAR_ADD_FRIEND = 61;
    //点击--选择国家
    public static final int REQUEST_CODE_SELECT_COUNTRY = 62;
    //点击--去印章详情
    public static final int REQUEST_CODE_MYSEAL_SEALDETAILS = 64;
    //点击--自己印章详情
    public static final int REQUEST_CODE_MYSEAL_SEALMEDETAILS = 63;
    //第三方注册
    public static final int REQUEST_CODE_THIRD_PARTY_AUTH = 65;
    //	绑定手机或者邮箱了
    public static final int REQUEST_CODE_BIND_ACCOUNT = 66;
    //注册
    public static final int REQUEST_CODE_REGISTER = 67;
    //潜水新闻(锦囊妙计)详情
    public static final int REQUEST_CODE_INFORMATION_DETAILS = 68;
    //完善搜索界面
    public static final int REQUEST_CODE_IMPROVEINFORMATIONACTIVITY = 69;
    //圈子--动态详情
    public static final int REQUEST_CODE_ACTIVITY_DETAILS = 70;
    // 邀约墙界面发送点击印章界面
    public static final int REQUEST_CODE_SEALLIST_MYSEALLIST = 71;
    // 添加好友动态详情界面
    public static final int REQUEST_CODE_ADD_PAGE_DIVE_RECORD = 72;
    // 好友搜索
    public static final int REQUEST_CODE_ADD_FRIEND_SEARCH = 73;
    // 搜索结果界面
    public static final int REQUEST_CODE_SEARCH_RESULT = 74;
    // 预览结果界面
    public static final int REQUEST_CODE_PREVIEW_RESULT = 75;
    public static final int REQUEST_CODE_DELETE_GROUP = 76;
    /**
     * 12 fills the gap between REQUEST_CODE_SELECT_LOCAL (11) and REQUEST_CODE_SELECT_VIDEO (13).
     */
    public static final int REQUEST_CODE_CROP_ICON = 12;// 从本地选择图片->相册裁剪
    /**
     * 77 is also DEFAULTCODE4.
     */
    public static final int REQUEST_CODE_CHANGE_GROUP = 77;//添加群聊

    /**
     * 78 to 80 continue the request code sequence after 77.
     */
    public static final int REQUEST_CODE_SELECT_ORIGIN = 78;// 选择出发地点
    public static final int REQUEST_CODE_SELECT_DESTINATION = 79;// 选择目的地
    /**
     * Not the same as REQUEST_SELECT_CITY, which is 18, despite the similar name.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 80;// 选择城市

    //附近的locationType
    public static final int HOME_HOTRECOMMEND_ADDPAGE = 11;
    /**
     * The HOME values 6, 7, 8 and 11 overlap the request codes HOMEBANNNER shares nothing with,
     * but 7 and 8 sit next to UPDATECODE (8).
     */
    public static final int HOME_HOTRECOMMEND = 7;
    public static final int HOMEBANNNER = 6;
    public static final int HOME_SPECIALTIMEBYWEEK = 8;
    /**
     * 88 is also DEFAULTCODE3.
     */
    public static final int HOME_COLLEGE = 88;

    //精品套餐
    public static final int ALL_CHOICENESS_PACKAGE=100;
    //全部赛事活动
    public static final int ALL_MATCH_ACTIVITY=101;
    //进入学员推荐
    public static final int COLLEGE_RECOMMEND=102;
    //精品套餐--详情
    public static final int CHOICENESS_PACKAGE_DETAILS=103;
    //全部赛事活动--详情
    public static final int ALL_MATCH_ACTIVITY_BANNER=104;
    //收藏
    public static final int COLLECT=101;
    //取消收藏
    public static final int CANCEL_COLLECT=201;
    //取消收藏
    public static final int CANCEL_COLLECT_REQUEST_CODE=301;
    //删除订单
    public static final int DEL_ORDER=400;
    //取消订单
    public static final int CANCEL_ORDER=500;
    //支付
    public static final int ORDER_PAY=600;

    /**
     * 8000 lies far above every other code here, so it is unique.
     */
    public static final int REQUEST_UPLOAD_SOUND = 8000;
    /**
     * 10 is also REQUEST_CODE_SELECT_PHOTOGRAPH.
     */
    public static final int RESULT_SET_BLACK = 10;

    /**
     * Anchored at both ends, so it matches exactly 19 digits; 18 or 20 digits, spaces or dashes
     * all fail.
     */
    public static final String bankNums = "^\\d{19}$";
    /**
     * Matches 11 digits: a 1, then a digit from 3 to 9, then nine more digits. For example,
     * 13900000000 passes and 12900000000 fails.
     */
    public static final String phone_judge = "^1[3456789][0-9]\\d{8}$";
    /**
     * The currency symbol placed before amounts.
     */
    public static final String RMB = "¥";
    /**
     * 500 is also CANCEL_ORDER.
     */
    public static final int UNKNOWN_CODE = 500;			//服务器内部错误
    /**
     * 405 appears only here.
     */
    public static final int UNVERIFIED_CODE = 405;		//未通过实名认证
    /**
     * Same value as NODATA_CODE.
     */
    public static final int DOWNERROR = 404;


    /**
     * The string keys from here on name Intent extras, so the sending and receiving screens must
     * both use the same constant.
     */
    public static final String BALLPARK_ID = "ballpark_id";		//跳转时球场的id
    /**
     * The extra carries one of MODIFY_NICKNAME, MODIFY_USERNAME or MODIFY_PHONE_NUM.
     */
    public static final String MODIFY_DATA_FLAG = "modify_userinfo";//跳转时修改资料的标示
    /**
     * 100 is also ALL_CHOICENESS_PACKAGE.
     */
    public static final int MODIFY_NICKNAME = 100;//修改昵称
    /**
     * 200 appears only here.
     */
    public static final int MODIFY_USERNAME= 200;//修改姓名
    /**
     * 300 is also BACKREFRESHCODE.
     */
    public static final int MODIFY_PHONE_NUM = 300;//修改手机号
    public static final String ORDER_ID = "order_id";			//跳转时订单的id

    /**
     * Key for an extra that selects the password type.
     */
    public static final String PWD_TYPE = "pwd_type";
    /**
     * Key for an extra that carries a Serializable model object between screens.
     */
    public static final String SERIALIZABLE_MODEL = "serializable_model";		//跳转时需要携带额外的信息时，传递

    //下载新版本广播
    public static final String download_action = "com.quavalia.golf.downloadprogress";
}

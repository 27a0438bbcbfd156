package com.quavalia.golf;

public final class R {
    public static final class styleable {
        public static final int CircleImageView_border_color = 1;
        public static final int CircleImageView_border_width = 0;
        public static final int[] ContactItemView = {
                0x7f010002, 0x7f010003
        };
        public static final int ContactItemView_contactItemImage = 0;
        public static final int ContactItemView_contactItemName = 1;
        public static final int[] CircleImageView = {
                0x7f010000, 0x7f010001
        };
        public static final int DayPickerView_calendarHeight = 12;
        public static final int DayPickerView_colorCurrentDay = 0;
        public static final int DayPickerView_colorDayName = 6;
        public static final int DayPickerView_colorMonthName = 5;
        public static final int DayPickerView_colorNormalDay = 4;
        public static final int DayPickerView_colorPreviousDay = 3;
        public static final int DayPickerView_colorSelectedDayBackground = 1;
        public static final int DayPickerView_colorSelectedDayText = 2;
        public static final int DayPickerView_currentDaySelected = 14;
        public static final int DayPickerView_drawRoundRect = 15;
        public static final int DayPickerView_enablePreviousDay = 13;
        public static final int DayPickerView_firstMonth = 16;
        public static final int DayPickerView_headerMonthHeight = 10;
        public static final int DayPickerView_lastMonth = 17;
        public static final int DayPickerView_selectedDayRadius = 11;
        public static final int DayPickerView_textSizeDay = 7;
        public static final int DayPickerView_textSizeDayName = 9;
        public static final int DayPickerView_textSizeMonth = 8;
        public static final int[] DayPickerView = {
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
                0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
                0x7f010014, 0x7f010015
        };
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int[] EaseChatExtendMenu = {
                0x7f010016
        };
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int[] EaseChatMessageList = {
                0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
        };
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int[] EaseContactList = {
                0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
                0x7f01001f
        };
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int[] EaseConversationList = {
                0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
                0x7f010024, 0x7f010025
        };
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int[] EaseEmojiconMenu = {
                0x7f010026, 0x7f010027
        };
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int[] EaseSwitchButton = {
                0x7f010028, 0x7f010029, 0x7f01002a
        };
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int[] EaseTitleBar = {
                0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e
        };
        public static final int[] FlashView = {
                0x7f01002f
        };
        public static final int FlashView_effect = 0;
        public static final int[] ItemLayout = {
                0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033,
                0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037,
                0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
                0x7f01003c, 0x7f01003d
        };
        public static final int ItemLayout_hasArrow = 0;
        public static final int ItemLayout_rightArrowSrc = 1;
        public static final int ItemLayout_ItemIcon = 2;
        public static final int ItemLayout_LeftText = 3;
        public static final int ItemLayout_LeftTextColor = 4;
        public static final int ItemLayout_LeftTextSize = 5;
        public static final int ItemLayout_TextName = 6;
        public static final int ItemLayout_RightText = 7;
        public static final int ItemLayout_RightTextColor = 8;
        public static final int ItemLayout_RightTextmarginRight = 9;
        public static final int ItemLayout_RightTextBgColor = 10;
        public static final int ItemLayout_RightTextSrc = 11;
        public static final int ItemLayout_RightTextImage = 12;
        public static final int ItemLayout_RightTextSize = 13;
        public static final int NumberPicker_isEnable = 9;
        public static final int[] NumberPicker = {
                0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,
                0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
                0x7f010046, 0x7f010047
        };
        public static final int NumberPicker_itemNumber = 5;
        public static final int NumberPicker_lineColor = 6;
        public static final int NumberPicker_maskHight = 7;
        public static final int NumberPicker_noEmpty = 8;
        public static final int NumberPicker_normalTextColor = 0;
        public static final int NumberPicker_normalTextSize = 1;
        public static final int NumberPicker_selecredTextColor = 2;
        public static final int NumberPicker_selecredTextSize = 3;
        public static final int NumberPicker_unitHight = 4;
        public static final int[] PagerSlidingTabStrip = {
                0x7f010048, 0x7f010049, 0x7f01004a
        };
        public static final int PagerSlidingTabStrip_allowWidthFull = 1;
        public static final int PagerSlidingTabStrip_disableViewPager = 2;
        public static final int PagerSlidingTabStrip_slidingBlock = 0;
        public static final int[] PtrClassicHeader = {
                0x7f01004b
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
        public static final int[] PtrFrameLayout = {
                0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f,
                0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053
        };
        public static final int PtrFrameLayout_ptr_header = 0;
        public static final int PtrFrameLayout_ptr_content = 1;
        public static final int PtrFrameLayout_ptr_resistance = 2;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
        public static final int PtrFrameLayout_ptr_duration_to_close = 4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
        public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
        public static final int[] RecyclerView = {
                android.R.attr.orientation, 0x7f010054, 0x7f010055, 0x7f010056,
                0x7f010057
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] SwitchButton = {
                0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b
        };
        public static final int SwitchButton_bmBgGreen = 0;
        public static final int SwitchButton_bmBgWhite = 1;
        public static final int SwitchButton_bmHeight = 3;
        public static final int SwitchButton_bmWidth = 2;
        public static final int[] TitleView = {
                0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f,
                0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063,
                0x7f010064, 0x7f010065, 0x7f010066
        };
        public static final int TitleView_RightBtnIcon = 9;
        public static final int TitleView_RightBtnToLeftIcon = 10;
        public static final int TitleView_custom_background = 4;
        public static final int TitleView_custom_text_color = 5;
        public static final int TitleView_hasBackBtn = 6;
        public static final int TitleView_hasLeftBtn = 7;
        public static final int TitleView_hasRightBtn = 8;
        public static final int TitleView_leftBtnText = 1;
        public static final int TitleView_leftBtnTextSize = 3;
        public static final int TitleView_rightBtnText = 2;
        public static final int TitleView_titleText = 0;
    }

    public static final class xml {
        public static final int number_keyboard_key = 0x7f060000;
    }

    public static final class style {
        public static final int AnimBottom = 0x7f090004;
        public static final int AnimFade = 0x7f090005;
        public static final int AnimFade2 = 0x7f090006;
        public static final int AnimHead = 0x7f090007;
        public static final int AnimTop = 0x7f090008;
        public static final int AnimTop2 = 0x7f090009;
        public static final int Anim_style = 0x7f09000a;
        public static final int Anim_style2 = 0x7f090000;
        public static final int AppBaseTheme = 0x7f090001;
        public static final int AppTheme = 0x7f09000b;
        public static final int DialogTheme = 0x7f09000c;
        public static final int HeadScale = 0x7f09000d;
        public static final int MyAlertDialog = 0x7f09000e;
        public static final int MyDialogStyle = 0x7f09000f;
        public static final int MyDialogStyleBottom = 0x7f090010;
        public static final int MyDialogStyleTop = 0x7f090011;
        public static final int Spannable_txt1_style = 0x7f090012;
        public static final int Spannable_txt2_style = 0x7f090013;
        public static final int Spannable_txt3_style = 0x7f090014;
        public static final int Spannable_txt4_style = 0x7f090015;
        public static final int Spannable_txt5_style = 0x7f090016;
        public static final int bottom_line_edit_text_style = 0x7f090017;
        public static final int bottom_tab_style = 0x7f090018;
        public static final int button_default_style = 0x7f090019;
        public static final int button_list_item = 0x7f09001a;
        public static final int button_mine_list_item = 0x7f09001b;
        public static final int button_submit_white_style = 0x7f09001c;
        public static final int chat_content_date_style = 0x7f09001d;
        public static final int chat_text_date_style = 0x7f09001e;
        public static final int chat_text_name_style = 0x7f09001f;
        public static final int common_button_style = 0x7f090020;
        public static final int common_checkbox_style = 0x7f090021;
        public static final int common_edittext_style = 0x7f090022;
        public static final int common_horizontal_splitline_style = 0x7f090023;
        public static final int common_listview_style = 0x7f090024;
        public static final int common_search_edittext_style = 0x7f090025;
        public static final int common_tab_radio_button_style = 0x7f090026;
        public static final int common_textview_style = 0x7f090027;
        public static final int common_ver_radiobutton_style = 0x7f090028;
        public static final int devide_line_eee = 0x7f090029;
        public static final int dialog_style = 0x7f09002a;
        public static final int dialog_translucent = 0x7f09002b;
        public static final int edit_default_style = 0x7f09002c;
        public static final int edit_white_style = 0x7f09002d;
        public static final int golf_horizontal_gray_style = 0x7f09002e;
        public static final int golf_vertical_gray_style = 0x7f09002f;
        public static final int home_button_style = 0x7f090030;
        public static final int horizontal_slide = 0x7f090002;

        public static final int image_portrait_chat_style = 0x7f090031;
        public static final int image_portrait_style = 0x7f090032;
        public static final int img_notif_portait_style = 0x7f090033;
        public static final int layout_button_style = 0x7f090034;
        public static final int layout_match = 0x7f090035;

        public static final int layout_match_wrap = 0x7f090036;
        public static final int layout_width_0dp_height_match = 0x7f090037;
        public static final int layout_width_0dp_weight_1_height_match = 0x7f090038;
        public static final int layout_width_match_height_0dp = 0x7f090039;
        public static final int layout_width_match_height_0dp_weight_1 = 0x7f09003a;
        public static final int layout_wrap = 0x7f09003b;

        public static final int line_ccStyle = 0x7f09003c;
        public static final int list_style = 0x7f09003d;
        public static final int loading = 0x7f09003e;

        public static final int main_tab_radio_button_style = 0x7f09003f;
        public static final int membership_left_info = 0x7f090040;
        public static final int membership_right_info = 0x7f090041;
        public static final int membership_view_info = 0x7f090042;
        public static final int nornal_style = 0x7f090003;
        public static final int order_fill_txt = 0x7f090043;
        public static final int package_details_price_include = 0x7f090044;
        public static final int popuwindow_view_amin = 0x7f090045;
        public static final int price = 0x7f090046;
        public static final int rmb = 0x7f090047;
        public static final int text_chat_time = 0x7f090048;
        public static final int title_bar_left_btn = 0x7f090049;
        public static final int title_bar_right_btn = 0x7f09004a;
        public static final int title_btn = 0x7f09004b;
        public static final int title_ib_back = 0x7f09004c;
        public static final int title_tv = 0x7f09004d;
        public static final int txt_red_tip_style = 0x7f09004e;
        public static final int vertical_splitline = 0x7f09004f;
        public static final int view_title_btn_style = 0x7f090050;
        public static final int viewpage_slidingTabTitle = 0x7f090051;
        public static final int viewpage_slidingTabTitles = 0x7f090052;
    }

    public static final class string {
        public static final int Add_a_button_was_clicked = 0x7f0f0000;
        public static final int Add_a_friend = 0x7f0f0001;
        public static final int Add_group_members_fail = 0x7f0f0002;
        public static final int Agree_with_failure = 0x7f0f0003;
        public static final int Agreed_to_your_group_chat_application = 0x7f0f0004;
        public static final int Application_and_notify = 0x7f0f0005;
        public static final int Apply_to_the_group_of = 0x7f0f0006;
        public static final int Are_agree_with = 0x7f0f0007;
        public static final int Are_connected_to_each_other = 0x7f0f0008;
        public static final int Are_logged_out = 0x7f0f0009;
        public static final int Are_moving_to_blacklist = 0x7f0f000a;
        public static final int Are_refuse_with = 0x7f0f000b;
        public static final int Are_removed = 0x7f0f000c;
        public static final int Cant_chat_with_yourself = 0x7f0f000d;
        public static final int Change_the_group_name = 0x7f0f000e;
        public static final int Confirm_password_cannot_be_empty = 0x7f0f000f;
        public static final int Connection_failure = 0x7f0f0010;
        public static final int Copyright_information = 0x7f0f0011;
        public static final int Current_version = 0x7f0f0012;
        public static final int Delete_failed = 0x7f0f0013;
        public static final int Delete_the_contact = 0x7f0f0014;
        public static final int Did_not_download = 0x7f0f0015;
        public static final int Dissolve_group_chat_tofail = 0x7f0f0016;
        public static final int Download_the_pictures = 0x7f0f0017;
        public static final int Download_the_pictures_new = 0x7f0f0018;
        public static final int Empty_the_chat_record = 0x7f0f0019;
        public static final int Exit_the_group_chat = 0x7f0f001a;
        public static final int Exit_the_group_chat_failure = 0x7f0f001b;
        public static final int FAQ = 0x7f0f001c;
        public static final int Failed_to_create_groups = 0x7f0f001d;
        public static final int Failed_to_download_file = 0x7f0f001e;
        public static final int Failed_to_get_group_chat_information = 0x7f0f001f;
        public static final int Failed_to_join_the_group_chat = 0x7f0f0020;
        public static final int File_does_not_exist = 0x7f0f0021;
        public static final int Group_chat = 0x7f0f0022;
        public static final int Group_chat_information = 0x7f0f0023;
        public static final int Group_chat_profile = 0x7f0f0024;
        public static final int Group_name_cannot_be_empty = 0x7f0f0025;
        public static final int Group_of_Lord = 0x7f0f0026;
        public static final int Hands_free = 0x7f0f0027;
        public static final int Has_agreed_to = 0x7f0f0028;
        public static final int Has_agreed_to_your_friend_request = 0x7f0f0029;
        public static final int Has_been_cancelled = 0x7f0f002a;
        public static final int Has_refused_to = 0x7f0f002b;
        public static final int Have_downloaded = 0x7f0f002c;
        public static final int In_the_call = 0x7f0f002d;
        public static final int Into_the_blacklist = 0x7f0f002e;
        public static final int Introduction = 0x7f0f002f;
        public static final int Invite_you_to_join_a_group_chat = 0x7f0f0030;
        public static final int Is_download_voice_click_later = 0x7f0f0031;
        public static final int Is_landing = 0x7f0f0032;
        public static final int Is_moved_into_blacklist = 0x7f0f0033;
        public static final int Is_not_yet_connected_to_the_server = 0x7f0f0034;
        public static final int Is_sending_a_request = 0x7f0f0035;
        public static final int Is_the_registered = 0x7f0f0036;
        public static final int Is_to_create_a_group_chat = 0x7f0f0037;
        public static final int Is_unblock = 0x7f0f0038;
        public static final int Join_the_group_chat = 0x7f0f0039;
        public static final int Log_Upload_failed = 0x7f0f003a;
        public static final int Log_uploaded_successfully = 0x7f0f003b;
        public static final int Login_failed = 0x7f0f003c;
        public static final int Logoff_notification = 0x7f0f003d;
        public static final int Making_sure_your_location = 0x7f0f003e;
        public static final int Modify_the_group_name_successful = 0x7f0f003f;
        public static final int Move_into_blacklist_failure = 0x7f0f0040;
        public static final int Move_into_blacklist_success = 0x7f0f0041;
        public static final int Move_into_the_blacklist_new = 0x7f0f0042;
        public static final int Network_error = 0x7f0f0043;
        public static final int Not_Set = 0x7f0f0044;
        public static final int Open_group_chat = 0x7f0f0045;
        public static final int Open_group_members_invited = 0x7f0f0046;
        public static final int Open_the_equipment_failure = 0x7f0f0047;
        public static final int Password_cannot_be_empty = 0x7f0f0048;
        public static final int Please_enter_a_username = 0x7f0f0049;
        public static final int QQ_login = 0x7f0f004a;
        public static final int Recording_without_permission = 0x7f0f004b;
        public static final int Refuse_with_failure = 0x7f0f004c;
        public static final int Refused = 0x7f0f004d;
        public static final int Registered_successfully = 0x7f0f004e;
        public static final int Registration_failed = 0x7f0f004f;
        public static final int Remove_the_notification = 0x7f0f0050;
        public static final int Removed_from_the_failure = 0x7f0f0051;
        public static final int Request_add_buddy_failure = 0x7f0f0052;
        public static final int Request_to_add_you_as_a_friend = 0x7f0f0053;
        public static final int Request_to_join = 0x7f0f0054;
        public static final int Select_the_contact = 0x7f0f0055;
        public static final int Send_the_following_pictures = 0x7f0f0056;
        public static final int Send_voice_need_sdcard_support = 0x7f0f0057;
        public static final int Shielding_of_the_message = 0x7f0f0058;
        public static final int Sync_Groups_From_Server = 0x7f0f0059;
        public static final int The_delete_button_is_clicked = 0x7f0f005a;
        public static final int The_file_is_not_greater_than_10_m = 0x7f0f005b;
        public static final int The_new_group_chat = 0x7f0f005c;
        public static final int The_other_is_hang_up = 0x7f0f005d;
        public static final int The_other_is_not_online = 0x7f0f005e;
        public static final int The_other_is_on_the_phone = 0x7f0f005f;
        public static final int The_other_is_on_the_phone_please = 0x7f0f0060;
        public static final int The_other_party_did_not_answer = 0x7f0f0061;
        public static final int The_other_party_did_not_answer_new = 0x7f0f0062;
        public static final int The_other_party_has_refused_to = 0x7f0f0063;
        public static final int The_other_party_is_not_online = 0x7f0f0064;
        public static final int The_other_party_refused_to_accept = 0x7f0f0065;
        public static final int The_recording_time_is_too_short = 0x7f0f0066;
        public static final int The_video_to_start = 0x7f0f0067;
        public static final int This_user_is_already_your_friend = 0x7f0f0068;
        public static final int To_join_the_chat = 0x7f0f0069;
        public static final int Two_input_password = 0x7f0f006a;
        public static final int Upload_the_log = 0x7f0f006b;
        public static final int User_already_exists = 0x7f0f006c;
        public static final int User_name_cannot_be_empty = 0x7f0f006d;
        public static final int Version_number_is_wrong = 0x7f0f006e;
        public static final int Video_footage = 0x7f0f006f;
        public static final int Whether_the_public = 0x7f0f0070;
        public static final int Whether_to_empty_all_chats = 0x7f0f0071;
        public static final int Whether_to_send = 0x7f0f0072;
        public static final int about_us = 0x7f0f0073;
        public static final int accept = 0x7f0f0074;
        public static final int accept_join_group = 0x7f0f0075;
        public static final int account_pay = 0x7f0f0076;
        public static final int activity_chat_big_file_big = 0x7f0f0077;
        public static final int activity_chat_cancel = 0x7f0f0078;
        public static final int activity_chat_file_big = 0x7f0f0079;
        public static final int activity_chat_file_not_exit = 0x7f0f007a;
        public static final int activity_chat_nomore_tips = 0x7f0f007b;
        public static final int activity_chat_send = 0x7f0f007c;
        public static final int activity_chat_toshort = 0x7f0f007d;
        public static final int activity_chat_upscroll = 0x7f0f007e;
        public static final int activity_chatgroupinfo_ensuredestroy = 0x7f0f007f;
        public static final int activity_chatgroupinfo_ensureleave = 0x7f0f0080;
        public static final int activity_date = 0x7f0f0081;
        public static final int activity_details_match = 0x7f0f0082;
        public static final int activity_end_time = 0x7f0f0083;
        public static final int activity_image_browser_page = 0x7f0f0084;
        public static final int activity_image_browser_title = 0x7f0f0085;
        public static final int activity_image_preview_send_src = 0x7f0f0086;
        public static final int activity_image_preview_title = 0x7f0f0087;
        public static final int activity_start_time = 0x7f0f0088;
        public static final int actual_pay = 0x7f0f0089;
        public static final int adaptive_video_encode = 0x7f0f008a;
        public static final int add_bankcard = 0x7f0f008b;
        public static final int add_bankcard_card_name = 0x7f0f008c;
        public static final int add_bankcard_identity_card = 0x7f0f008d;
        public static final int add_bankcard_identity_card_no = 0x7f0f008e;
        public static final int add_bankcard_obligate_phone = 0x7f0f008f;
        public static final int add_bankcard_phone = 0x7f0f0090;
        public static final int add_bankcard_protocol = 0x7f0f0091;
        public static final int add_bankcard_text_hint_info = 0x7f0f0092;
        public static final int add_bankcard_text_info = 0x7f0f0093;
        public static final int add_bankcard_verification_text_info = 0x7f0f0094;
        public static final int add_friend = 0x7f0f0095;
        public static final int add_public_chat_room = 0x7f0f0096;
        public static final int add_public_group_chat = 0x7f0f0097;
        public static final int addfriendhint = 0x7f0f0098;
        public static final int address_book = 0x7f0f0099;
        public static final int agree = 0x7f0f009a;
        public static final int ali_pay = 0x7f0f009b;
        public static final int answer = 0x7f0f009c;
        public static final int app_name = 0x7f0f009d;
        public static final int app_slogon = 0x7f0f009e;
        public static final int apply = 0x7f0f009f;
        public static final int apply_ing = 0x7f0f00a0;
        public static final int apply_successful = 0x7f0f00a1;
        public static final int are_empty_group_of_news = 0x7f0f00a2;
        public static final int arrival_time = 0x7f0f00a3;
        public static final int attach_file = 0x7f0f00a4;
        public static final int attach_location = 0x7f0f00a5;
        public static final int attach_picture = 0x7f0f00a6;
        public static final int attach_smile = 0x7f0f00a7;
    }
}

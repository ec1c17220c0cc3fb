package com.example.sporthealthapp;

public final class R {
    public static final class anim {
        /**  聊天界面陪聊走的动画  */
        public static final int chatfrom_remove_anim=0x7f040000;
        /**  聊天界面用户退出动画  */
        public static final int chatto_remove_anim=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int chat_item_bg=0x7f06000b;
        public static final int departure=0x7f060004;
        public static final int devide_line=0x7f060003;
        public static final int gold=0x7f060007;
        public static final int gray=0x7f060008;
        public static final int gray_font=0x7f06000c;
        public static final int left_drawer_item_bg_normal=0x7f060012;
        public static final int left_drawer_item_bg_pressed=0x7f060013;
        public static final int left_drawer_item_line=0x7f060014;
        public static final int left_drawer_item_text_normal=0x7f06000f;
        public static final int left_drawer_item_text_pressed=0x7f060010;
        public static final int left_drawer_item_text_tip=0x7f060011;
        public static final int left_drawer_night_mode_text=0x7f060017;
        public static final int left_drawer_no_login_tip_text=0x7f06000d;
        public static final int left_drawer_user_name=0x7f06000e;
        public static final int left_drawer_offline_hint=0x7f060016;
        public static final int left_drawer_offline_line=0x7f060015;
        public static final int list_item_bg_normal=0x7f060018;
        public static final int list_item_bg_pressed=0x7f060019;
        public static final int red=0x7f060009;
        /**  侧滑栏背景  */
        public static final int slidemenu_bg=0x7f06000a;
        public static final int select_holit=0x7f060006;
        public static final int setting_item_text=0x7f06001a;
        public static final int top_bg_color=0x7f060002;
        public static final int transparent=0x7f060005;
        public static final int white=0x7f060000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
        public static final int header_hight=0x7f070002;
    }
    public static final class drawable {
        public static final int aboutus=0x7f020000;
        public static final int atherosclerosis=0x7f020001;
        public static final int back=0x7f020002;
        /**  资金账余额背景图片  */
        public static final int balance_bg=0x7f020003;
        /**  资金账余额 中部 背景图片  */
        public static final int balance_bg2=0x7f020004;
        public static final int btn_selector_home=0x7f020005;
        public static final int btn_selector_me=0x7f020006;
        public static final int btn_selector_question=0x7f020007;
        public static final int btn_selector_recommend=0x7f020008;
        public static final int button_shape=0x7f020009;
        public static final int cancle_shape=0x7f02000a;
        public static final int chat_bottom_shape=0x7f02000b;
        public static final int chat_emo_normal=0x7f02000c;
        /**  聊天界面复制删除框背景图片  */
        public static final int chat_popmenu_bg_shape=0x7f02000d;
        /**  陪聊气泡背景图片  */
        public static final int chatfrom_bg=0x7f02000e;
        public static final int chatfrom_bg_normal=0x7f02000f;
        /**  陪聊气泡按下背景图片  */
        public static final int chatfrom_bg_pressed=0x7f020010;
        public static final int chatto_bg=0x7f020011;
        /**  用户气泡正常背景图片  */
        public static final int chatto_bg_normal=0x7f020012;
        /**  用户气泡按下背景图片  */
        public static final int chatto_bg_pressed=0x7f020013;
        public static final int circle_shape=0x7f020014;
        /**  我的界面默认头像  */
        public static final int default_head=0x7f020015;
        public static final int default_selector=0x7f020016;
        /**  资金账界面余额删除按钮背景图片  */
        public static final int delete_selector=0x7f020017;
        public static final int diabetes=0x7f020018;
        public static final int dot_red=0x7f020019;
        public static final int dot_selected=0x7f02001a;
        public static final int dot_unselected=0x7f02001b;
        public static final int dot_white=0x7f02001c;
        public static final int dots=0x7f02001d;
        public static final int expert=0x7f02001e;
        /**  聊天界面陪聊表情默认图片  */
        public static final int faceicon=0x7f02001f;
        public static final int foodedit=0x7f020020;
        public static final int frag_1=0x7f020021;
        public static final int frag_2=0x7f020022;
        public static final int frag_3=0x7f020023;
        public static final int healthexp=0x7f020024;
        public static final int healthwords=0x7f020025;
        public static final int home1=0x7f020026;
        public static final int home11=0x7f020027;
        public static final int home2=0x7f020028;
        public static final int home22=0x7f020029;
        public static final int hospital_border=0x7f02002a;
        public static final int hospital_shape=0x7f02002b;
        public static final int human=0x7f02002c;
        public static final int ic_error=0x7f02002d;
        public static final int ic_launcher=0x7f02002e;
        /**  登录界面  */
        public static final int input_shape=0x7f02002f;
        public static final int iv_chat_from=0x7f020030;
        public static final int iv_head_to=0x7f020031;
        public static final int james=0x7f020032;
        public static final int jianshenshipin=0x7f020033;
        public static final int kefu=0x7f020034;
        /**  登陆界面 注册界面 大背景图片  */
        public static final int layout_bg=0x7f020035;
        public static final int left=0x7f020036;
        /**  加载时图片  */
        public static final int loading=0x7f020037;
        public static final int loading_01=0x7f020038;
        public static final int loading_02=0x7f020039;
        public static final int loading_03=0x7f02003a;
        public static final int loading_04=0x7f02003b;
        public static final int loading_05=0x7f02003c;
        public static final int loading_06=0x7f02003d;
        public static final int loading_07=0x7f02003e;
        public static final int loading_08=0x7f02003f;
        public static final int loading_09=0x7f020040;
        public static final int loading_10=0x7f020041;
        public static final int loading_11=0x7f020042;
        public static final int loading_12=0x7f020043;
        public static final int loading_pictrue=0x7f020044;
        /**  登陆按钮背景图片  */
        public static final int login_bt=0x7f020045;
        public static final int login_et=0x7f020046;
        public static final int login_et_border=0x7f020047;
        /**  登陆按钮背景图片  */
        public static final int login_shape=0x7f020048;
        public static final int logo=0x7f020049;
        public static final int mark1=0x7f02004a;
        public static final int mark2=0x7f02004b;
        public static final int me1=0x7f02004c;
        public static final int me11=0x7f02004d;
        public static final int me2=0x7f02004e;
        public static final int me22=0x7f02004f;
        public static final int me_pictrue=0x7f020050;
        public static final int member=0x7f020051;
        public static final int member_obey=0x7f020052;
        public static final int memberbg=0x7f020053;
        /**  修改密码icon  */
        public static final int mima=0x7f020054;
        public static final int money_balance_shape=0x7f020055;
        public static final int money_falg=0x7f020056;
        public static final int money_flag2=0x7f020057;
        /**  我的界面钱包标志选项图标  */
        public static final int moneybag=0x7f020058;
        public static final int msg_warm_shape=0x7f020059;
        public static final int my_editext_corner=0x7f02005a;
        public static final int my_editext_shape=0x7f02005b;
        /**  我的界面消息选项图标  */
        public static final int mymsg=0x7f02005c;
        public static final int myreservation=0x7f02005d;
        public static final int myreservation_shape=0x7f02005e;
        public static final int national=0x7f02005f;
        public static final int news=0x7f020060;
        public static final int notice=0x7f020061;
        public static final int obey_baskeball=0x7f020062;
        public static final int obey_content_edittext_shape=0x7f020063;
        public static final int obey_football=0x7f020064;
        public static final int obey_out=0x7f020065;
        public static final int obey_sport=0x7f020066;
        public static final int obey_swimming=0x7f020067;
        public static final int obey_vallyball=0x7f020068;
        public static final int online=0x7f020069;
        public static final int online_dotsselect=0x7f02006a;
        public static final int online_dotsunselect=0x7f02006b;
        public static final int osteoporosis=0x7f02006c;
        public static final int personalmsg=0x7f02006d;
        public static final int personedit=0x7f02006e;
        public static final int personnews=0x7f02006f;
        public static final int placeunion=0x7f020070;
        public static final int question=0x7f020071;
        public static final int question1=0x7f020072;
        public static final int question11=0x7f020073;
        public static final int question2=0x7f020074;
        public static final int questionbg=0x7f020075;
        public static final int questionbt_shape=0x7f020076;
        public static final int questuon22=0x7f020077;
        public static final int recommend1=0x7f020078;
        public static final int recommend11=0x7f020079;
        public static final int recommend2=0x7f02007a;
        public static final int recommend22=0x7f02007b;
        public static final int register_shape=0x7f02007c;
        public static final int report=0x7f02007d;
        public static final int rerservation=0x7f02007e;
        public static final int reservation_button_shape=0x7f02007f;
        public static final int reversationhistory=0x7f020080;
        public static final int right=0x7f020081;
        public static final int ruihua_login=0x7f020082;
        public static final int search=0x7f020083;
        public static final int search_bar_icon_normal=0x7f020084;
        public static final int search_clear_normal=0x7f020085;
        public static final int search_clear_pressed=0x7f020086;
        public static final int search_pictrue=0x7f020087;
        public static final int searchview_shape=0x7f020088;
        public static final int send_fail=0x7f020089;
        public static final int setting=0x7f02008a;
        public static final int shop_3=0x7f02008b;
        public static final int skip_shape=0x7f02008c;
        public static final int splash=0x7f02008d;
        public static final int sportexp=0x7f02008e;
        public static final int sportmall=0x7f02008f;
        public static final int sportways=0x7f020090;
        public static final int tag=0x7f020091;
        public static final int thingshow=0x7f020092;
        public static final int topbar_select=0x7f020093;
        /**  登陆输入框中图标  */
        public static final int user=0x7f020094;
        public static final int videostudy=0x7f020095;
        /**  wheel view背景  */
        public static final int wheel_bg=0x7f020096;
        public static final int wheel_val=0x7f020097;
        /**  listview的箭头图标  */
        public static final int xlistview_arrow=0x7f020098;
        public static final int zhanghao=0x7f020099;
    }
    public static final class id {
        public static final int AddressEt=0x7f0b013d;
        public static final int BP100=0x7f0b00df;
        public static final int BP1000=0x7f0b00e2;
        public static final int BP20=0x7f0b00dd;
        public static final int BP200=0x7f0b00e0;
        public static final int BP50=0x7f0b00de;
        public static final int BP500=0x7f0b00e1;
        public static final int BPback=0x7f0b00d7;
        public static final int BPll=0x7f0b00d9;
        public static final int BPnum=0x7f0b00da;
        public static final int BPok=0x7f0b00db;
        public static final int BPrl=0x7f0b00d6;
        public static final int BPtv=0x7f0b00dc;
        public static final int BackID=0x7f0b011d;
        /**  注册界面 - 生日  */
        public static final int BirthdayTv=0x7f0b013e;
        public static final int CompanyEt=0x7f0b013c;
        public static final int DigitalClock01=0x7f0b0075;
        public static final int LL=0x7f0b0017;
        public static final int MBCback=0x7f0b0088;
        public static final int MBCdate=0x7f0b0090;
        public static final int MBCname2=0x7f0b008f;
        public static final int MBCpb=0x7f0b0092;
        public static final int MBCprice=0x7f0b008a;
        public static final int MBCrl=0x7f0b0087;
        public static final int MBCtel=0x7f0b0091;
        public static final int MBCuser=0x7f0b008e;
        public static final int MBback=0x7f0b0084;
        public static final int MBlistview=0x7f0b0085;
        public static final int MBll=0x7f0b0077;
        public static final int MBname=0x7f0b0082;
        public static final int MBpayStatus=0x7f0b0080;
        public static final int MBpb=0x7f0b0086;
        public static final int MBprice=0x7f0b0081;
        public static final int MBrl=0x7f0b0083;
        public static final int MBtime=0x7f0b007f;
        public static final int MMAPrice=0x7f0b0078;
        public static final int MMAback=0x7f0b007b;
        public static final int MMAlistview=0x7f0b007d;
        public static final int MMAll=0x7f0b007c;
        public static final int MMApb=0x7f0b007e;
        public static final int MMArl=0x7f0b007a;
        public static final int MMAtime=0x7f0b0079;
        public static final int MOCaccount=0x7f0b00a2;
        public static final int MOCaddtime=0x7f0b008d;
        public static final int MOCbackID=0x7f0b009e;
        public static final int MOCbuy=0x7f0b00ab;
        public static final int MOCcontent=0x7f0b00a6;
        public static final int MOCintruduce=0x7f0b00a3;
        public static final int MOCiv=0x7f0b009f;
        public static final int MOCname=0x7f0b008b;
        public static final int MOCpayway=0x7f0b008c;
        public static final int MOCprice=0x7f0b00a1;
        public static final int MOCrg=0x7f0b00a7;
        public static final int MOCservice=0x7f0b00aa;
        public static final int MOCtel=0x7f0b00a5;
        public static final int MOCtime=0x7f0b00a4;
        public static final int MOCtitle=0x7f0b00a0;
        public static final int MOpb=0x7f0b00b6;
        public static final int MOrl=0x7f0b00ad;
        public static final int MOrl2=0x7f0b00af;
        public static final int MOrl3=0x7f0b00b2;
        public static final int MOview=0x7f0b00b4;
        public static final int MRBackID=0x7f0b00f3;
        public static final int MRListview=0x7f0b00f4;
        public static final int MRRL=0x7f0b00f2;
        public static final int MRaddtime=0x7f0b00ec;
        public static final int MRcontent=0x7f0b00f0;
        public static final int MRdate=0x7f0b00ee;
        public static final int MRhospital=0x7f0b00ed;
        public static final int MRname=0x7f0b00ef;
        public static final int MRpb=0x7f0b00f5;
        public static final int MRstate=0x7f0b00f1;
        public static final int MRtel=0x7f0b00eb;
        public static final int MRuser=0x7f0b00ea;
        public static final int MRwarmming=0x7f0b00ca;
        public static final int MSback=0x7f0b00f9;
        public static final int MSimage=0x7f0b00f7;
        public static final int MSlistview=0x7f0b00fa;
        public static final int MSname=0x7f0b00f8;
        public static final int MSpb=0x7f0b00fb;
        public static final int MSrl=0x7f0b00f6;
        public static final int MailEt=0x7f0b013b;
        public static final int MyAdvice=0x7f0b0159;
        public static final int NoticeLL=0x7f0b012e;
        public static final int RL=0x7f0b0044;
        public static final int SHrl=0x7f0b0157;
        public static final int TV=0x7f0b0055;
        public static final int Tel1=0x7f0b0021;
        public static final int Tel2=0x7f0b0022;
        public static final int UPbackID=0x7f0b015f;
        public static final int UPll1=0x7f0b0160;
        public static final int UPll2=0x7f0b0162;
        public static final int UPll3=0x7f0b0164;
        public static final int UPok=0x7f0b0166;
        public static final int UPpb=0x7f0b0167;
        public static final int UPrl=0x7f0b015e;
        public static final int aboutUsID=0x7f0b010c;
        /**  关于我们  水平进度条  */
        public static final int aboutUsPB=0x7f0b0002;
        public static final int aboutusRL=0x7f0b0000;
        public static final int actBackID=0x7f0b010a;
        public static final int actItemIv=0x7f0b0052;
        public static final int actItemTv=0x7f0b0053;
        public static final int actViewPager=0x7f0b0112;
        public static final int action_settings=0x7f0b0193;
        public static final int address=0x7f0b0073;
        public static final int affirmPswEt=0x7f0b0138;
        public static final int allExperts=0x7f0b0035;
        public static final int allListview=0x7f0b0004;
        public static final int analogClock=0x7f0b0156;
        public static final int anwser=0x7f0b0126;
        public static final int appointmentID=0x7f0b00c6;
        public static final int balanceLL=0x7f0b00d0;
        public static final int base_header=0x7f0b0048;
        public static final int birthday=0x7f0b0074;
        public static final int bottom=0x7f0b0013;
        public static final int categoryID=0x7f0b0153;
        public static final int chart_face_gv=0x7f0b0041;
        public static final int chatBack=0x7f0b0049;
        public static final int chatFromName=0x7f0b004a;
        /**  进度条  */
        public static final int chatPB=0x7f0b0014;
        public static final int chat_copy_menu=0x7f0b0007;
        public static final int chat_delete_menu=0x7f0b0008;
        public static final int chat_face_container=0x7f0b001a;
        public static final int chat_main=0x7f0b0010;
        public static final int chat_time=0x7f0b0009;
        public static final int chatfrom_content=0x7f0b000c;
        public static final int chatfrom_icon=0x7f0b000b;
        public static final int chatto_content=0x7f0b000f;
        public static final int chatto_icon=0x7f0b000e;
        public static final int chart_from_container=0x7f0b000a;
        public static final int chart_to_container=0x7f0b000d;
        public static final int company=0x7f0b0072;
        public static final int confirmPassword=0x7f0b0165;
        public static final int context=0x7f0b0120;
        public static final int courseStudy=0x7f0b00b1;
        public static final int customMadeID=0x7f0b00c7;
        public static final int datePicker=0x7f0b0025;
        public static final int datepicker=0x7f0b017e;
        public static final int drop_down_head=0x7f0b0028;
        public static final int editContent=0x7f0b001f;
        public static final int editPB=0x7f0b0117;
        public static final int email=0x7f0b0070;
        public static final int expBackID=0x7f0b0032;
        public static final int expGoodAtID=0x7f0b0031;
        public static final int expHealthID=0x7f0b0037;
        public static final int expHealthListview=0x7f0b003f;
        public static final int expLL=0x7f0b002e;
        public static final int expSportID=0x7f0b0036;
        public static final int expSportListview=0x7f0b0040;
        public static final int expSportNameID=0x7f0b0030;
        public static final int expsSportIMGID=0x7f0b002f;
        public static final int expertContent=0x7f0b0123;
        public static final int expertName=0x7f0b0124;
        public static final int expertPB=0x7f0b002c;
        public static final int expertRL=0x7f0b002a;
        public static final int expertSearchEt=0x7f0b003b;
        public static final int expertSearchOK=0x7f0b003c;
        public static final int expertTime=0x7f0b0121;
        public static final int expertTitle=0x7f0b0122;
        public static final int expertView=0x7f0b003d;
        public static final int expertViewPager=0x7f0b003e;
        public static final int expertWeb=0x7f0b002d;
        public static final int expertWebBackID=0x7f0b002b;
        public static final int face_dot=0x7f0b0026;
        public static final int face_dots_container=0x7f0b0006;
        public static final int face_img=0x7f0b0042;
        public static final int face_text=0x7f0b0043;
        public static final int face_viewpager=0x7f0b0005;
        public static final int foodEditBackID=0x7f0b0045;
        public static final int foodEditID=0x7f0b0110;
        public static final int foodEditlistview=0x7f0b0047;
        public static final int foodPB=0x7f0b0046;
        public static final int forgetPsw=0x7f0b0060;
        public static final int frame=0x7f0b010b;
        public static final int header=0x7f0b0011;
        public static final int healthWords1IMGID=0x7f0b0170;
        public static final int healthWords1TitleID=0x7f0b0171;
        public static final int healthWords2IMGID=0x7f0b0173;
        public static final int healthWords2TitleID=0x7f0b0172;
        public static final int healthWords3IMGID=0x7f0b0175;
        public static final int healthWords3TitleID=0x7f0b0174;
        public static final int healthWordsBackID=0x7f0b004b;
        public static final int healthWordsID=0x7f0b0111;
        public static final int healthWordsListview1=0x7f0b004d;
        public static final int healthWordsTimeID=0x7f0b016f;
        public static final int healthyWordsBackID=0x7f0b004e;
        public static final int healthywordslistview=0x7f0b0050;
        public static final int help=0x7f0b016a;
        public static final int helpBackID=0x7f0b0158;
        public static final int helpMsg=0x7f0b015a;
        public static final int helpOk=0x7f0b015b;
        public static final int helpPb=0x7f0b015d;
        public static final int homeListview=0x7f0b0056;
        public static final int homeVp=0x7f0b0061;
        public static final int hosPB=0x7f0b0024;
        public static final int hosRL=0x7f0b001b;
        public static final int hospitalBackID=0x7f0b001c;
        public static final int hospitalSpinner=0x7f0b001d;
        public static final int hospitalTime=0x7f0b001e;
        public static final int hwPB=0x7f0b004f;
        public static final int id_activity_tv=0x7f0b0064;
        public static final int id_expert_tv=0x7f0b0068;
        public static final int id_sportShop_tv=0x7f0b006a;
        public static final int id_switch_tab_ll=0x7f0b0062;
        public static final int id_tab_activity_ll=0x7f0b0063;
        public static final int id_tab_expert_ll=0x7f0b0067;
        public static final int id_tab_sportShop_ll=0x7f0b0069;
        public static final int id_tab_vip_ll=0x7f0b0065;
        public static final int id_vip_tv=0x7f0b0066;
        public static final int image_face=0x7f0b0016;
        public static final int infoPB=0x7f0b0076;
        public static final int input_sms=0x7f0b0019;
        public static final int item=0x7f0b016b;
        public static final int itroductionTv=0x7f0b0155;
        public static final int line=0x7f0b0027;
        public static final int loading=0x7f0b0029;
        public static final int loginID=0x7f0b005c;
        public static final int loginIv=0x7f0b0059;
        public static final int loginPSWID=0x7f0b005b;
        public static final int loginUserID=0x7f0b005a;
        public static final int logoutID=0x7f0b009d;
        public static final int lookTv=0x7f0b0132;
        public static final int mark=0x7f0b0125;
        public static final int meBackID=0x7f0b006b;
        public static final int meIMGID=0x7f0b006e;
        public static final int meMsgRL=0x7f0b006d;
        public static final int meNameID=0x7f0b0097;
        public static final int meNumID=0x7f0b0098;
        public static final int memberListview=0x7f0b00ac;
        public static final int message_chat_listview=0x7f0b0012;
        public static final int moneyBackID=0x7f0b00ce;
        public static final int moneyBagID=0x7f0b009c;
        public static final int moneyBalance=0x7f0b00d2;
        public static final int moneyBalanceTv=0x7f0b00d1;
        public static final int moneyFlag=0x7f0b00d3;
        public static final int moneyLL=0x7f0b009b;
        public static final int moneyPay=0x7f0b00d4;
        public static final int moneyRL=0x7f0b00cd;
        public static final int moneyRL2=0x7f0b00cf;
        public static final int msg_warming=0x7f0b0015;
        public static final int myAccount=0x7f0b00d8;
        public static final int myBill=0x7f0b00d5;
        public static final int myReservation=0x7f0b00c9;
        public static final int navigationBar=0x7f0b0039;
        public static final int navigationLayout=0x7f0b0038;
        public static final int newPassword=0x7f0b0163;
        public static final int news1IMGID=0x7f0b00fd;
        public static final int news1TitleID=0x7f0b00fe;
        public static final int news2IMGID=0x7f0b0100;
        public static final int news2TitleID=0x7f0b00ff;
        public static final int news3IMGID=0x7f0b0102;
        public static final int news3TitleID=0x7f0b0101;
        public static final int newsBackID=0x7f0b0103;
        public static final int newsID=0x7f0b010e;
        public static final int newsListview=0x7f0b0105;
        public static final int newsPB=0x7f0b0104;
        public static final int newsTimeID=0x7f0b00fc;
        public static final int nickName=0x7f0b0071;
        public static final int nickNameEt=0x7f0b0139;
        public static final int noticePB=0x7f0b0108;
        public static final int noticeRL=0x7f0b0106;
        public static final int noticeWeb=0x7f0b0109;
        public static final int noticeWebBackID=0x7f0b0107;
        public static final int obeyBackID=0x7f0b00ae;
        public static final int obeyCourseIv=0x7f0b00b8;
        public static final int obeyCourseName=0x7f0b00b9;
        public static final int obeyCoursePrice=0x7f0b00ba;
        public static final int obeyCourseRL=0x7f0b00b7;
        public static final int obeyID=0x7f0b00c5;
        public static final int obeyIv=0x7f0b00b3;
        public static final int obeyName=0x7f0b00bc;
        public static final int obeyPrice=0x7f0b00bd;
        public static final int obeyRL=0x7f0b00bb;
        public static final int obeyViewPager=0x7f0b00b5;
        public static final int ok=0x7f0b006c;
        public static final int oldPassword=0x7f0b0161;
        public static final int payStatus=0x7f0b0089;
        public static final int personBackID=0x7f0b011a;
        public static final int personEditBackID=0x7f0b0116;
        public static final int personEditlistview=0x7f0b0118;
        public static final int personMSGPB=0x7f0b011b;
        public static final int personMSGRL=0x7f0b0119;
        public static final int personMsgBack=0x7f0b0093;
        public static final int personWebview=0x7f0b011c;
        public static final int person_msg=0x7f0b00c8;
        public static final int phone=0x7f0b006f;
        /**  进度条  */
        public static final int progressBar=0x7f0b0057;
        public static final int pswTv=0x7f0b005e;
        public static final int qaaPB=0x7f0b0128;
        /**  问答界面头部相应的控件  */
        public static final int questionBackID=0x7f0b0127;
        public static final int questionHistryID=0x7f0b00e4;
        public static final int questionIMGID=0x7f0b00e5;
        public static final int questionLL=0x7f0b00e9;
        public static final int questionListview=0x7f0b0129;
        public static final int questionReferID=0x7f0b00e8;
        public static final int questionsEditID=0x7f0b00e7;
        public static final int questionsTitleID=0x7f0b00e6;
        public static final int rb1=0x7f0b00a8;
        public static final int rb2=0x7f0b00a9;
        public static final int recPB=0x7f0b0133;
        public static final int reconmendBackID=0x7f0b012b;
        public static final int reconmendIv=0x7f0b0131;
        public static final int reconmendLL=0x7f0b012a;
        public static final int reconmendListview=0x7f0b0134;
        public static final int reconmendPB=0x7f0b012c;
        public static final int reconmendTime=0x7f0b0130;
        public static final int reconmendTitle=0x7f0b012f;
        public static final int reconmendWebview=0x7f0b012d;
        public static final int regNameEt=0x7f0b0136;
        public static final int regPswEt=0x7f0b0137;
        public static final int registerBack=0x7f0b0135;
        public static final int registerID=0x7f0b005f;
        public static final int registerLL=0x7f0b005d;
        public static final int registerOK=0x7f0b013f;
        public static final int registerPB=0x7f0b0140;
        public static final int reportBackID=0x7f0b0148;
        public static final int reportCHENG=0x7f0b014b;
        public static final int reportDONG=0x7f0b014e;
        public static final int reportGU=0x7f0b014c;
        public static final int reportGUO=0x7f0b014a;
        public static final int reportID=0x7f0b00c4;
        public static final int reportList=0x7f0b0143;
        public static final int reportListBackId=0x7f0b0141;
        public static final int reportListLL=0x7f0b0145;
        public static final int reportListTime=0x7f0b0147;
        public static final int reportListTitle=0x7f0b0146;
        public static final int reportPB=0x7f0b0144;
        public static final int reportSubject=0x7f0b00b0;
        public static final int reportTANG=0x7f0b014d;
        public static final int reportTitle=0x7f0b0142;
        public static final int requestionTag=0x7f0b00e3;
        public static final int reservationBackID=0x7f0b014f;
        public static final int reservationBt=0x7f0b0154;
        public static final int reservationIMGID=0x7f0b0150;
        public static final int reservationName=0x7f0b0020;
        public static final int reservationNameID=0x7f0b0151;
        public static final int reservationOKBt=0x7f0b0023;
        public static final int searchBackID=0x7f0b0185;
        public static final int searchRL=0x7f0b003a;
        public static final int send_sms=0x7f0b0018;
        public static final int service=0x7f0b00cc;
        public static final int settingBackID=0x7f0b0168;
        public static final int settingID=0x7f0b009a;
        public static final int settingIMGIv=0x7f0b0095;
        public static final int settingIMGRl=0x7f0b0094;
        public static final int settingLL=0x7f0b0099;
        public static final int settingNickname=0x7f0b0096;
        public static final int sexID=0x7f0b0152;
        public static final int showID=0x7f0b010d;
        public static final int skip=0x7f0b016e;
        public static final int splashIv=0x7f0b016d;
        public static final int sportHWBackID=0x7f0b0176;
        public static final int sportHWSearchID=0x7f0b0177;
        public static final int sportWaysID=0x7f0b010f;
        public static final int subTitleTv=0x7f0b0054;
        public static final int sv=0x7f0b0149;
        public static final int tabTitleLayout=0x7f0b0034;
        public static final int tableLayout=0x7f0b0033;
        public static final int telEt=0x7f0b013a;
        /**  购物车详情相应的控件  */
        public static final int thingImage=0x7f0b0178;
        /**  购物车详情相应的控件  */
        public static final int thingName=0x7f0b0179;
        public static final int thingPrice=0x7f0b017a;
        public static final int thingShowBackID=0x7f0b017b;
        public static final int thinglistview=0x7f0b017d;
        public static final int time=0x7f0b011e;
        public static final int timepicker=0x7f0b017f;
        public static final int title=0x7f0b011f;
        public static final int tryTv=0x7f0b0058;
        public static final int tsPB=0x7f0b017c;
        public static final int upDatePW=0x7f0b0169;
        public static final int update_progress=0x7f0b016c;
        public static final int usBackID=0x7f0b0001;
        public static final int usWebview=0x7f0b0003;
        public static final int userIMGID=0x7f0b00c2;
        public static final int userNickNameID=0x7f0b00c3;
        public static final int v_dot1=0x7f0b0113;
        public static final int v_dot2=0x7f0b0114;
        public static final int v_dot3=0x7f0b0115;
        public static final int vaPB=0x7f0b00bf;
        public static final int vaeCN=0x7f0b015c;
        public static final int vedioLsitview=0x7f0b00c0;
        public static final int videoBackID=0x7f0b00be;
        public static final int videoCentreID=0x7f0b00cb;
        public static final int videoIMGID=0x7f0b0181;
        public static final int videoLL=0x7f0b0180;
        public static final int videoLvID=0x7f0b0186;
        public static final int videoNameID=0x7f0b0182;
        public static final int videoPB=0x7f0b0188;
        public static final int videoRL=0x7f0b0187;
        public static final int videoSvID=0x7f0b0184;
        public static final int videoTime=0x7f0b0183;
        public static final int videoWebview=0x7f0b0189;
        public static final int view=0x7f0b0051;
        public static final int vipBackID=0x7f0b00c1;
        public static final int wordsPB=0x7f0b004c;
        public static final int xlistview_footer_content=0x7f0b018a;
        public static final int xlistview_footer_hint_textview=0x7f0b018c;
        public static final int xlistview_footer_progressbar=0x7f0b018b;
        public static final int xlistview_header_arrow=0x7f0b0191;
        public static final int xlistview_header_content=0x7f0b018d;
        public static final int xlistview_header_hint_textview=0x7f0b018f;
        public static final int xlistview_header_progressbar=0x7f0b0192;
        public static final int xlistview_header_text=0x7f0b018e;
        public static final int xlistview_header_time=0x7f0b0190;
    }
    public static final class layout {
        public static final int about_us=0x7f030000;
        /**  所有专家的view  */
        public static final int all_experts_view=0x7f030001;
        public static final int chat_face_container=0x7f030002;
        public static final int chat_item_copy_delete_menu=0x7f030003;
        public static final int chat_lv_item=0x7f030004;
        /**  聊天窗口  */
        public static final int chat_main=0x7f030005;
        /**  choose_hospital_view  */
        public static final int choose_hospital_view=0x7f030006;
        public static final int datepicker=0x7f030007;
        public static final int dot_image=0x7f030008;
        public static final int dropdown_lv_head=0x7f030009;
        /**  更换专家  */
        public static final int expert_change=0x7f03000a;
        /**  专家信息的item  */
        public static final int expert_item=0x7f03000b;
        /**  专家界面  */
        public static final int expert_view=0x7f03000c;
        /**  点击专家即将出现专长的界面-专长健康指导  */
        public static final int experthealth_view=0x7f03000d;
        /**  点击专家即将出现专长的界面-专长体育运动  */
        public static final int expertsport_view=0x7f03000e;
        /**  表情图片界面  */
        public static final int face_gridview=0x7f03000f;
        /**  陪聊表情图片item  */
        public static final int face_image=0x7f030010;
        /**  营养餐和食谱界面  */
        public static final int food_edit_view=0x7f030011;
        /**  头部导航公用布局  */
        public static final int header=0x7f030012;
        /**  健康指导的listview  */
        public static final int health_words_listview=0x7f030013;
        /**  健康指导版块--》点击健康指导出现文章界面  */
        public static final int healthy_words_view=0x7f030014;
        public static final int home_item=0x7f030015;
        /**  首页的ListView  */
        public static final int home_lsitview=0x7f030016;
        /**  登陆界面  */
        public static final int login_view=0x7f030017;
        /**  首页的布局  */
        public static final int main_activity=0x7f030018;
        /**  我的信息的界面  */
        public static final int me_info_view=0x7f030019;
        /**  资金账的item  */
        public static final int me_my_account_item=0x7f03001a;
        /**  资金账的界面  */
        public static final int me_my_account_view=0x7f03001b;
        /**  我的订单的item  */
        public static final int me_my_bill_item=0x7f03001c;
        /**  我的订单的界面  */
        public static final int me_my_bill_view=0x7f03001d;
        /**  我的订单点击item的内容界面  */
        public static final int me_ny_bill_content_view=0x7f03001e;
        /**  我的消息界面  */
        public static final int me_person_msg=0x7f03001f;
        /**  我的界面  */
        public static final int me_view=0x7f030020;
        /**  观看课程的布局  */
        public static final int member_obey_content_view=0x7f030021;
        /**  观看课程的ListView  */
        public static final int member_obey_listview=0x7f030022;
        /**  正宫课程的界面  */
        public static final int member_obey_view=0x7f030023;
        /**  正宫课程的item  */
        public static final int member_oby_course_item=0x7f030024;
        /**  正宫课程的item  */
        public static final int member_oby_subject_item=0x7f030025;
        /**  视频学练主菜单界面  */
        public static final int member_videostudy=0x7f030026;
        /**  正宫升级界面  */
        public static final int member_view=0x7f030027;
        /**  资金账目余额界面  */
        public static final int money_bag_view=0x7f030028;
        /**  余额支付的布局  */
        public static final int money_balance_pay_view=0x7f030029;
        /**  消息界面  */
        public static final int msg_view=0x7f03002a;
        /**  预约订单item  */
        public static final int my_reservation_tem=0x7f03002b;
        /**  预约订单view  */
        public static final int my_reservation_view=0x7f03002c;
        public static final int my_service_item=0x7f03002d;
        public static final int my_service_view=0x7f03002e;
        /**  近期新闻的item  */
        public static final int news_item=0x7f03002f;
        public static final int news_view=0x7f030030;
        public static final int notice_change=0x7f030031;
        public static final int notice_view=0x7f030032;
        /**  viewpager对应的公用布局  */
        public static final int notice_viewpager=0x7f030033;
        public static final int person_edit_view=0x7f030034;
        public static final int person_message=0x7f030035;
        /**  个人信息界面  */
        public static final int person_msg_view=0x7f030036;
        /**  点击问答之后出现题目界面  */
        public static final int question_content_view=0x7f030037;
        /**  问答界面item  */
        public static final int question_item=0x7f030038;
        /**  问答界面listview  */
        public static final int question_listview=0x7f030039;
        /**  问答界面  */
        public static final int question_view=0x7f03003a;
        /**  健康资讯点击某项显示的文章  */
        public static final int reconmend_context_webview=0x7f03003b;
        /**  专家推荐的item  */
        public static final int reconmend_item=0x7f03003c;
        /**  专家推荐的界面  */
        public static final int reconmend_view=0x7f03003d;
        /**  注册/忘记密码界面  */
        public static final int register_view=0x7f03003e;
        /**  报告信息  */
        public static final int report_listview=0x7f03003f;
        public static final int report_listview_item=0x7f030040;
        /**  报告信息界面  */
        public static final int report_view=0x7f030041;
        public static final int reservation_view=0x7f030042;
        /**  帮助界面  */
        public static final int setting_help_view=0x7f030043;
        /**  修改密码界面  */
        public static final int setting_updatepassword_view=0x7f030044;
        /**  设置界面的  */
        public static final int setting_view=0x7f030045;
        /**  下拉列表界面  */
        public static final int simple_list_item_1=0x7f030046;
        /**  升级进度条  */
        public static final int softupdate_progress=0x7f030047;
        /**  splash界面  */
        public static final int splash_view=0x7f030048;
        /**  运动方式的item  */
        public static final int sporthealthways_item=0x7f030049;
        /**  运动方式的loy  */
        public static final int sporthealthways_view=0x7f03004a;
        /**  购物车item  */
        public static final int thingshow_item=0x7f03004b;
        /**  MYMATTER购物车界面  */
        public static final int thingshow_view=0x7f03004c;
        public static final int time_util_view=0x7f03004d;
        public static final int video_item=0x7f03004e;
        public static final int video_searchview=0x7f03004f;
        /**  点击视频学练item显示的界面  */
        public static final int video_web=0x7f030050;
        /**  ListView底部  */
        public static final int xlistview_footer=0x7f030051;
        /**  ListView头部  */
        public static final int xlistview_header=0x7f030052;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int f031=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int copy=0x7f08000c;
        public static final int delete=0x7f08000b;
        public static final int edittext_notice_0=0x7f080009;
        public static final int hello_world=0x7f080002;
        public static final int send=0x7f08000a;
        public static final int soft_update_cancel=0x7f080013;
        public static final int soft_update_info=0x7f08000f;
        public static final int soft_update_later=0x7f080011;
        public static final int soft_update_no=0x7f08000d;
        public static final int soft_update_title=0x7f08000e;
        public static final int soft_update_updatebtn=0x7f080010;
        public static final int soft_updating=0x7f080012;
        /**  ListView底部  */
        public static final int xlistview_footer_hint_normal=0x7f080007;
        /**  ListView底部  */
        public static final int xlistview_footer_hint_ready=0x7f080008;
        /**   listview下拉刷新  */
        public static final int xlistview_header_hint_loading=0x7f080005;
        /**   缺省提示  */
        public static final int xlistview_header_hint_normal=0x7f080003;
        /**   释放提示  */
        public static final int xlistview_header_hint_ready=0x7f080004;
        /**   最后一次刷新提示  */
        public static final int xlistview_header_last_time=0x7f080006;
    }
    public static final class style {
        /**  
        Base application theme, dependent on API level. This theme is replaced
        by AppBaseTheme from res/values-vXX/styles.xml on newer devices.
	     
            Theme customizations available in newer API levels can go in
            res/values-vXX/styles.xml, while customizations related to
            backward-compatibility can go here.
	        
         Application theme.  */
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}

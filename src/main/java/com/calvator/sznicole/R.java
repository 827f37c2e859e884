package com.calvator.sznicole;

public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
    }
    public static final class array {
        public static final int tab=0x7f050000;
    }
    public static final class attr {
        public static final int gif=0x7f010000;
        /**  ViewFlow 
         */
        public static final int sidebuffer=0x7f010001;
        /**  CircleFlowIndicator 
         */
        public static final int activeColor=0x7f010002;
        public static final int inactiveColor=0x7f010003;
        public static final int radius=0x7f010004;
        public static final int centered=0x7f010005;
        public static final int fadeOut=0x7f010006;
        public static final int inactiveType=0x7f010007;
        public static final int activeType=0x7f010008;
        /**  TitleFlowIndicator 
         */
        public static final int titlePadding=0x7f010009;
        public static final int clipPadding=0x7f01000a;
        public static final int selectedColor=0x7f01000b;
        public static final int selectedBold=0x7f01000c;
        public static final int selectedSize=0x7f01000d;
        public static final int textColor=0x7f01000e;
        public static final int textSize=0x7f01000f;
        public static final int footerLineHeight=0x7f010010;
        public static final int footerColor=0x7f010011;
        public static final int footerTriangleHeight=0x7f010012;
    }
    public static final class id {
        public static final int title=0x7f060004;
        public static final int image=0x7f060009;
        public static final int text=0x7f060015;
        public static final int description=0x7f06000b;
        public static final int price=0x7f06000c;
        public static final int button=0x7f060069;
        public static final int email=0x7f060011;
        public static final int value=0x7f060010;
        public static final int waterValue=0x7f060014;
        public static final int water=0x7f060013;
        public static final int rview=0x7f060068;
        public static final int count=0x7f060061;
        public static final int buttonBar=0x7f060062;
        public static final int left=0x7f060063;
        public static final int startBuy=0x7f060007;
        public static final int auto_complete=0x7f060076;
        public static final int body=0x7f060078;
        public static final int form=0x7f060075;
        public static final int lastVisit=0x7f060072;
        public static final int imgView=0x7f060054;
        public static final int newArrow=0x7f06006b;
        public static final int newButton=0x7f06006a;
        public static final int history=0x7f06007a;
        public static final int hot=0x7f06007b;
        public static final int number=0x7f06007d;
        public static final int tab2=0x7f06005a;
        public static final int tab1=0x7f060059;
        public static final int switchPart=0x7f060017;
        public static final int gallery=0x7f06001e;
        public static final int keyword=0x7f060067;
        public static final int shuaxing=0x7f060065;
        public static final int fenxiang=0x7f06001a;
        public static final int keywordList=0x7f06007c;
        public static final int button_list=0x7f060079;
        public static final int submit=0x7f06000f;
        public static final int yunfei=0x7f06000e;
        public static final int xiaoliang=0x7f06000d;
        public static final int priceArrow=0x7f06006d;
        public static final int priceButton=0x7f06006c;
        public static final int tab3=0x7f06005b;
        public static final int xiaoliangArrow=0x7f06006f;
        public static final int xiaoliangButton=0x7f06006e;
        public static final int tab4=0x7f06005c;
        public static final int tab5=0x7f06005d;
        public static final int tabBody=0x7f06005e;
        public static final int favorite=0x7f060066;
        public static final int right=0x7f060064;
        public static final int listView=0x7f060005;
        public static final int listEmpty=0x7f060006;
        public static final int new_list1=0x7f060052;
        public static final int good_list=0x7f06002a;
        public static final int good_list1=0x7f06003b;
        public static final int good_list1_1=0x7f06003c;
        public static final int buyerCredit=0x7f060056;
        public static final int news_ul1=0x7f060021;
        public static final int good_ul1=0x7f06002b;
        public static final int good_ul1_image1=0x7f06002c;
        public static final int good_ul1_image2=0x7f06002d;
        public static final int good_ul1_image3=0x7f06002e;
        public static final int good_ul2_image1=0x7f060030;
        public static final int good_ul2_image2=0x7f060031;
        public static final int good_ul2_image3=0x7f060032;
        public static final int gridView=0x7f060033;
        public static final int main_search=0x7f06001b;
        public static final int loading=0x7f060055;
        public static final int galleryLa=0x7f06001d;
        public static final int avatar=0x7f060070;
        public static final int fill=0x7f060001;
        public static final int flow=0x7f060012;
        public static final int footList=0x7f060058;
        public static final int good_list1_2=0x7f06003d;
        public static final int good_list1_3=0x7f06003e;
        public static final int good_list1_4=0x7f060043;
        public static final int good_list1_5=0x7f060044;
        public static final int good_list1_6=0x7f060045;
        public static final int good_list2=0x7f06003f;
        public static final int good_list2_1=0x7f060040;
        public static final int good_list2_2=0x7f060041;
        public static final int good_list2_3=0x7f060042;
        public static final int good_ul1_price1=0x7f06004c;
        public static final int good_ul1_price2=0x7f06004d;
        public static final int good_ul1_price3=0x7f06004e;
        public static final int good_ul2=0x7f06002f;
        public static final int good_ul2_price1=0x7f06004f;
        public static final int good_ul2_price2=0x7f060050;
        public static final int good_ul2_price3=0x7f060051;
        public static final int grid=0x7f06005f;
        public static final int guiListener=0x7f060034;
        public static final int icon=0x7f06000a;
        public static final int imageRound=0x7f060053;
        public static final int imageView=0x7f060003;
        public static final int item1=0x7f060008;
        public static final int new_ul1_image1=0x7f060022;
        public static final int new_ul1_image2=0x7f060023;
        public static final int new_ul1_image3=0x7f060024;
        public static final int new_ul1_price1=0x7f060046;
        public static final int new_ul1_price2=0x7f060047;
        public static final int new_ul1_price3=0x7f060048;
        public static final int new_ul2_image1=0x7f060026;
        public static final int new_ul2_image2=0x7f060027;
        public static final int new_ul2_image3=0x7f060028;
        public static final int new_ul2_price1=0x7f060049;
        public static final int new_ul2_price2=0x7f06004a;
        public static final int new_ul2_price3=0x7f06004b;
        public static final int news_list=0x7f060020;
        public static final int news_list1=0x7f060035;
        public static final int news_list1_1=0x7f060036;
        public static final int news_list1_2=0x7f060037;
        public static final int news_list2=0x7f060038;
        public static final int news_list2_1=0x7f060039;
        public static final int news_list2_2=0x7f06003a;
        public static final int news_title=0x7f06001f;
        public static final int news_ul2=0x7f060025;
        public static final int nick=0x7f060071;
        public static final int order=0x7f060073;
        public static final int scroll=0x7f06001c;
        public static final int searchButton=0x7f060077;
        public static final int shopcart=0x7f060074;
        public static final int stroke=0x7f060000;
        public static final int titleImage=0x7f060019;
        public static final int titleText=0x7f060018;
        public static final int titleView=0x7f060060;
        public static final int tuijianTitle=0x7f060029;
        public static final int viewflow=0x7f060016;
        public static final int webView=0x7f060057;
        public static final int widget0=0x7f060002;
    }
    public static final class drawable {
        public static final int icon=0x7f020059;
        public static final int mask=0x7f020073;
        public static final int big_button=0x7f02000f;
        public static final int big_button_bg=0x7f020011;
        public static final int big_pic_mode=0x7f020013;
        public static final int search_bg=0x7f02007d;
        public static final int loading=0x7f020067;
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int a3=0x7f020002;
        public static final int a4=0x7f020003;
        public static final int a5=0x7f020004;
        public static final int a6=0x7f020005;
        public static final int arrow=0x7f020006;
        public static final int arrow_down=0x7f020007;
        public static final int arrow_up=0x7f020008;
        public static final int b1=0x7f020009;
        public static final int b135_135=0x7f02000a;
        public static final int b2=0x7f02000b;
        public static final int b3=0x7f02000c;
        public static final int banner_noselect=0x7f02000d;
        public static final int banner_select=0x7f02000e;
        public static final int big_button_active=0x7f020010;
        public static final int big_dot_bg=0x7f020012;
        public static final int bnc=0x7f020014;
        public static final int border=0x7f020015;
        public static final int box=0x7f020016;
        public static final int button_1=0x7f020017;
        public static final int button_1_active=0x7f020018;
        public static final int button_2=0x7f020019;
        public static final int button_2_active=0x7f02001a;
        public static final int button_3=0x7f02001b;
        public static final int button_3_active=0x7f02001c;
        public static final int button_4=0x7f02001d;
        public static final int button_4_active=0x7f02001e;
        public static final int button_5=0x7f02001f;
        public static final int button_5_active=0x7f020020;
        public static final int button_list=0x7f020021;
        public static final int button_window=0x7f020022;
        public static final int c1=0x7f020023;
        public static final int c10=0x7f020024;
        public static final int c11=0x7f020025;
        public static final int c12=0x7f020026;
        public static final int c13=0x7f020027;
        public static final int c14=0x7f020028;
        public static final int c15=0x7f020029;
        public static final int c16=0x7f02002a;
        public static final int c17=0x7f02002b;
        public static final int c18=0x7f02002c;
        public static final int c2=0x7f02002d;
        public static final int c3=0x7f02002e;
        public static final int c4=0x7f02002f;
        public static final int c5=0x7f020030;
        public static final int c6=0x7f020031;
        public static final int c7=0x7f020032;
        public static final int c8=0x7f020033;
        public static final int c9=0x7f020034;
        public static final int copy_right=0x7f020035;
        public static final int credit1=0x7f020036;
        public static final int credit10=0x7f020037;
        public static final int credit11=0x7f020038;
        public static final int credit12=0x7f020039;
        public static final int credit13=0x7f02003a;
        public static final int credit14=0x7f02003b;
        public static final int credit15=0x7f02003c;
        public static final int credit16=0x7f02003d;
        public static final int credit17=0x7f02003e;
        public static final int credit18=0x7f02003f;
        public static final int credit19=0x7f020040;
        public static final int credit2=0x7f020041;
        public static final int credit20=0x7f020042;
        public static final int credit3=0x7f020043;
        public static final int credit4=0x7f020044;
        public static final int credit5=0x7f020045;
        public static final int credit6=0x7f020046;
        public static final int credit7=0x7f020047;
        public static final int credit8=0x7f020048;
        public static final int credit9=0x7f020049;
        public static final int d1=0x7f02004a;
        public static final int default_icon=0x7f02004b;
        public static final int dot_=0x7f02004c;
        public static final int dot_active=0x7f02004d;
        public static final int empty_icon=0x7f02004e;
        public static final int feedback_bg=0x7f02004f;
        public static final int feedback_bg_bottom=0x7f020050;
        public static final int feedback_bg_top=0x7f020051;
        public static final int fenxiang=0x7f020052;
        public static final int fenxiang_active=0x7f020053;
        public static final int fenxiang_no=0x7f020054;
        public static final int for_android=0x7f020055;
        public static final int home_button_bg=0x7f020056;
        public static final int home_search=0x7f020057;
        public static final int home_title_bg=0x7f020058;
        public static final int left=0x7f02005a;
        public static final int left_active=0x7f02005b;
        public static final int left_disabled=0x7f02005c;
        public static final int left_no=0x7f02005d;
        public static final int list=0x7f02005e;
        public static final int list_button_bg=0x7f02005f;
        public static final int list_button_left=0x7f020060;
        public static final int list_button_left_active=0x7f020061;
        public static final int list_button_mid=0x7f020062;
        public static final int list_button_mid_active=0x7f020063;
        public static final int list_button_right=0x7f020064;
        public static final int list_button_right_active=0x7f020065;
        public static final int list_item_bg=0x7f020066;
        public static final int loading_bg=0x7f020068;
        public static final int logo=0x7f020069;
        public static final int logo_icon_bg=0x7f02006a;
        public static final int logo_icon_iconbg=0x7f02006b;
        public static final int m1=0x7f02006c;
        public static final int m2=0x7f02006d;
        public static final int m3=0x7f02006e;
        public static final int m4=0x7f02006f;
        public static final int m5=0x7f020070;
        public static final int m6=0x7f020071;
        public static final int m7=0x7f020072;
        public static final int part2_item_bg=0x7f020074;
        public static final int part5_price_bg=0x7f020075;
        public static final int part_c_item_bg=0x7f020076;
        public static final int part_d_bg=0x7f020077;
        public static final int pic_bg_405_405=0x7f020078;
        public static final int right=0x7f020079;
        public static final int right_active=0x7f02007a;
        public static final int right_disabled=0x7f02007b;
        public static final int right_no=0x7f02007c;
        public static final int share_soft=0x7f02007e;
        public static final int shoucang=0x7f02007f;
        public static final int shoucang_active=0x7f020080;
        public static final int shoucang_disabled=0x7f020081;
        public static final int shoucang_no=0x7f020082;
        public static final int shouchang_icon=0x7f020083;
        public static final int showcang_disabled=0x7f020084;
        public static final int shuaxin=0x7f020085;
        public static final int shuaxin_active=0x7f020086;
        public static final int shuaxin_no=0x7f020087;
        public static final int sml_bg_110_110=0x7f020088;
        public static final int tab1_button=0x7f020089;
        public static final int tab2_button=0x7f02008a;
        public static final int tab3_button=0x7f02008b;
        public static final int tab4_button=0x7f02008c;
        public static final int tab5_button=0x7f02008d;
        public static final int title=0x7f02008e;
        public static final int title_button=0x7f02008f;
        public static final int title_button_over=0x7f020090;
        public static final int title_button_reset_color=0x7f020091;
        public static final int title_button_rest_bg=0x7f020092;
        public static final int title_button_select_bg=0x7f020093;
        public static final int title_button_select_color=0x7f020094;
        public static final int title_upload=0x7f020095;
        public static final int web_bar=0x7f020096;
        public static final int wenhao=0x7f020097;
        public static final int wenhao2=0x7f020098;
    }
    public static final class layout {
        public static final int main=0x7f030014;
        public static final int search=0x7f030020;
        public static final int home=0x7f030006;
        public static final int soft_item=0x7f030023;
        public static final int profile=0x7f03001f;
        public static final int list_foot=0x7f03000f;
        public static final int product_detail=0x7f03001b;
        public static final int product_list_item=0x7f03001d;
        public static final int product_list=0x7f03001c;
        public static final int about_us=0x7f030000;
        public static final int login=0x7f030011;
        public static final int feedback=0x7f030003;
        public static final int logo_icon=0x7f030013;
        public static final int guang=0x7f030004;
        public static final int guang_item=0x7f030005;
        public static final int favorite=0x7f030001;
        public static final int favorite_item=0x7f030002;
        public static final int home_part1=0x7f030007;
        public static final int home_part2=0x7f030008;
        public static final int home_part3=0x7f030009;
        public static final int home_part4=0x7f03000a;
        public static final int home_part5=0x7f03000b;
        public static final int home_part6=0x7f03000c;
        public static final int image_flow_rod=0x7f03000d;
        public static final int image_item=0x7f03000e;
        public static final int loading=0x7f030010;
        public static final int logo=0x7f030012;
        public static final int more_item=0x7f030015;
        public static final int more_list=0x7f030016;
        public static final int part2_item=0x7f030017;
        public static final int part6_item=0x7f030018;
        public static final int product_class=0x7f030019;
        public static final int product_class_item=0x7f03001a;
        public static final int product_list_item2=0x7f03001e;
        public static final int search_keyword_item=0x7f030021;
        public static final int shop_message=0x7f030022;
        public static final int soft_list=0x7f030024;
        public static final int web_view=0x7f030025;
    }
    public static final class color {
        public static final int endColor=0x7f090001;
        public static final int startColor=0x7f090000;
        public static final int textColor=0x7f090002;
        public static final int buttonColor=0x7f090003;
        public static final int buttonRimColor=0x7f090004;
        public static final int white=0x7f090005;
        public static final int black=0x7f090006;
        public static final int red=0x7f090007;
        public static final int gray=0x7f090008;
        public static final int loading_bg=0x7f090009;
    }
    public static final class string {
        public static final int tab1_tag=0x7f080000;
        public static final int tab2_tag=0x7f080001;
        public static final int tab3_tag=0x7f080002;
        public static final int tab4_tag=0x7f080003;
        public static final int tab5_tag=0x7f080004;
        public static final int quick=0x7f08000a;
        public static final int nick=0x7f080007;
        public static final int appName=0x7f080006;
        public static final int appId=0x7f080005;
        public static final int homePageCode=0x7f080009;
        public static final int packCode=0x7f080008;
        public static final int versionName=0x7f08000b;
        public static final int versionCode=0x7f08000c;
        public static final int copyRight=0x7f08000d;
        public static final int firstHomePageType=0x7f08000e;
        public static final int firstHomePageValue=0x7f08000f;
    }
    public static final class style {
        public static final int Theme_Foo=0x7f070000;
    }
    public static final class styleable {
        /** Attributes that can be used with a GIFView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GIFView_gif com.calvator.sznicole:gif}</code></td><td></td></tr>
           </table>
           @see #GIFView_gif
         */
        public static final int[] GIFView={
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.calvator.sznicole.R.attr#gif}
          attribute's value can be found in the {@link #GIFView} array.
          @attr name com.calvator.sznicole:gif
        */
        public static final int GIFView_gif = 0;
        /** Attributes that can be used with a ViewFlow.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #ViewFlow_sidebuffer com.calvator.sznicole:sidebuffer}</code></td><td></td></tr>
           </table>
           @see #ViewFlow_sidebuffer
         */
        public static final int[] ViewFlow={
            0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.calvator.sznicole.R.attr#sidebuffer}
          attribute's value can be found in the {@link #ViewFlow} array.
          @attr name com.calvator.sznicole:sidebuffer
        */
        public static final int ViewFlow_sidebuffer = 0;
        /** Attributes that can be used with a CircleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeColor com.calvator.sznicole:activeColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_activeType com.calvator.sznicole:activeType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_centered com.calvator.sznicole:centered}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_fadeOut com.calvator.sznicole:fadeOut}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveColor com.calvator.sznicole:inactiveColor}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_inactiveType com.calvator.sznicole:inactiveType}</code></td><td></td></tr>
           <tr><td><code>{@link #CircleFlowIndicator_radius com.calvator.sznicole:radius}</code></td><td></td></tr>
           </table>
           @see #CircleFlowIndicator_activeColor
           @see #CircleFlowIndicator_activeType
           @see #CircleFlowIndicator_centered
           @see #CircleFlowIndicator_fadeOut
           @see #CircleFlowIndicator_inactiveColor
           @see #CircleFlowIndicator_inactiveType
           @see #CircleFlowIndicator_radius
         */
        public static final int[] CircleFlowIndicator={
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008
        };
        /**
          @attr name com.calvator.sznicole:activeColor
        */
        public static final int CircleFlowIndicator_activeColor = 0;
        /**
          <p>This symbol is the offset where the {@link com.calvator.sznicole.R.attr#activeType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.calvator.sznicole:activeType
        */
        public static final int CircleFlowIndicator_activeType = 6;
        /**
          @attr name com.calvator.sznicole:centered
        */
        public static final int CircleFlowIndicator_centered = 3;
        /**
          @attr name com.calvator.sznicole:fadeOut
        */
        public static final int CircleFlowIndicator_fadeOut = 4;
        /**
          @attr name com.calvator.sznicole:inactiveColor
        */
        public static final int CircleFlowIndicator_inactiveColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.calvator.sznicole.R.attr#inactiveType}
          attribute's value can be found in the {@link #CircleFlowIndicator} array.
          @attr name com.calvator.sznicole:inactiveType
        */
        public static final int CircleFlowIndicator_inactiveType = 5;
        /**
          @attr name com.calvator.sznicole:radius
        */
        public static final int CircleFlowIndicator_radius = 2;
        /** Attributes that can be used with a TitleFlowIndicator.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #TitleFlowIndicator_clipPadding com.calvator.sznicole:clipPadding}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerColor com.calvator.sznicole:footerColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerLineHeight com.calvator.sznicole:footerLineHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_footerTriangleHeight com.calvator.sznicole:footerTriangleHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedBold com.calvator.sznicole:selectedBold}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedColor com.calvator.sznicole:selectedColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_selectedSize com.calvator.sznicole:selectedSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_textColor com.calvator.sznicole:textColor}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_textSize com.calvator.sznicole:textSize}</code></td><td></td></tr>
           <tr><td><code>{@link #TitleFlowIndicator_titlePadding com.calvator.sznicole:titlePadding}</code></td><td></td></tr>
           </table>
           @see #TitleFlowIndicator_clipPadding
           @see #TitleFlowIndicator_footerColor
           @see #TitleFlowIndicator_footerLineHeight
           @see #TitleFlowIndicator_footerTriangleHeight
           @see #TitleFlowIndicator_selectedBold
           @see #TitleFlowIndicator_selectedColor
           @see #TitleFlowIndicator_selectedSize
           @see #TitleFlowIndicator_textColor
           @see #TitleFlowIndicator_textSize
           @see #TitleFlowIndicator_titlePadding
         */
        public static final int[] TitleFlowIndicator={
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        /**
          @attr name com.calvator.sznicole:clipPadding
        */
        public static final int TitleFlowIndicator_clipPadding = 1;
        /**
          @attr name com.calvator.sznicole:footerColor
        */
        public static final int TitleFlowIndicator_footerColor = 8;
        /**
          @attr name com.calvator.sznicole:footerLineHeight
        */
        public static final int TitleFlowIndicator_footerLineHeight = 7;
        /**
          @attr name com.calvator.sznicole:footerTriangleHeight
        */
        public static final int TitleFlowIndicator_footerTriangleHeight = 9;
        /**
          @attr name com.calvator.sznicole:selectedBold
        */
        public static final int TitleFlowIndicator_selectedBold = 3;
        /**
          @attr name com.calvator.sznicole:selectedColor
        */
        public static final int TitleFlowIndicator_selectedColor = 2;
        /**
          @attr name com.calvator.sznicole:selectedSize
        */
        public static final int TitleFlowIndicator_selectedSize = 4;
        /**
          @attr name com.calvator.sznicole:textColor
        */
        public static final int TitleFlowIndicator_textColor = 5;
        /**
          @attr name com.calvator.sznicole:textSize
        */
        public static final int TitleFlowIndicator_textSize = 6;
        /**
          @attr name com.calvator.sznicole:titlePadding
        */
        public static final int TitleFlowIndicator_titlePadding = 0;
    };
}

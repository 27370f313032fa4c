package com.pelvovan.app.MM06;

public final class R {
        public static final class array {
                public static final int frequency = 0x7f070000;
                public static final int frequency_entryvalues = 0x7f070001;
                public static final int source = 0x7f070002;
                public static final int source_entryvalues = 0x7f070003;
                public static final int language = 0x7f070004;
                public static final int language_entryvalues = 0x7f070005;
        }

        public static final class attr {
                public static final int max = 0x7f010001;
                public static final int progress = 0x7f010000;
                public static final int progressDrawable = 0x7f010002;
                public static final int track = 0x7f010003;
        }

        public static final class drawable {
                public static final int bonus = 0x7f020000;
                public static final int coins = 0x7f020001;
                public static final int file0 = 0x7f020002;
                public static final int push_icon = 0x7f020003;
        }

        public static final class id {
                public static final int imageView = 0x7f080000;
                public static final int go = 0x7f080027;
                public static final int relativeLayout2 = 0x7f080002;
                public static final int textView = 0x7f080001;
                public static final int progressBar2 = 0x7f080006;
                public static final int warpperWV = 0x7f080003;
                public static final int spinner1 = 0x7f080004;
                public static final int wrapper4 = 0x7f08001b;
                public static final int downloadLogo = 0x7f080005;
                public static final int progressBar1 = 0x7f080007;
                public static final int warpper2 = 0x7f08000c;
                public static final int back = 0x7f08000e;
                public static final int wrapper1 = 0x7f08000d;
                public static final int imageView_lock = 0x7f080008;
                public static final int warpperBase = 0x7f08000b;
                public static final int wrapper40 = 0x7f08000f;
                public static final int starlogo = 0x7f080010;
                public static final int T4 = 0x7f08003b;
                public static final int relativeLayoutLogo = 0x7f080009;
                public static final int wrapper401 = 0x7f080011;
                public static final int txt = 0x7f08000a;
                public static final int wrapper405 = 0x7f080013;
                public static final int coinslogo = 0x7f080014;
                public static final int wrapper41 = 0x7f080015;
                public static final int schedulelogo = 0x7f080016;
                public static final int wrapper455 = 0x7f080017;
                public static final int infologo = 0x7f080018;
                public static final int wrapper3 = 0x7f080019;
                public static final int panlogo = 0x7f08001c;
                public static final int zoomlogo = 0x7f08001a;
                public static final int wrapper5 = 0x7f08001d;
                public static final int resetlogo = 0x7f08001e;
                public static final int desktoplogo = 0x7f080020;
                public static final int wrapper6 = 0x7f08001f;
                public static final int wrapperFav = 0x7f080021;
                public static final int slidelogo = 0x7f080022;
                public static final int favlogo = 0x7f080023;
                public static final int wrapperDelete = 0x7f080024;
                public static final int undeletelogo = 0x7f080012;
                public static final int deletelogo = 0x7f080025;
                public static final int wrapper2 = 0x7f080026;
                public static final int warpper3 = 0x7f08002d;
                public static final int linearLayoutA0 = 0x7f080028;
                public static final int linearLayoutA1 = 0x7f080029;
                public static final int linearLayoutA2 = 0x7f08002a;
                public static final int linearLayoutA3 = 0x7f08002b;
                public static final int linearLayoutA4 = 0x7f08002c;
                public static final int item_choices = 0x7f08002e;
                public static final int T1 = 0x7f080030;
                public static final int imageView1 = 0x7f08002f;
                public static final int T2 = 0x7f080032;
                public static final int imageView2 = 0x7f080031;
                public static final int imageView35 = 0x7f080033;
                public static final int imageView4 = 0x7f080034;
                public static final int imageView45 = 0x7f080035;
                public static final int imageView5 = 0x7f080036;
                public static final int imageView6 = 0x7f080037;
                public static final int imageView7 = 0x7f080038;
                public static final int imageView8 = 0x7f080039;
                public static final int imageView9 = 0x7f08003a;
                public static final int TV = 0x7f08003d;
                public static final int imageView10 = 0x7f08003c;
                public static final int close_button = 0x7f08003e;
                public static final int pop_coins = 0x7f08003f;
                public static final int pop_balance = 0x7f080040;
                public static final int pop_need = 0x7f080041;
                public static final int pop_watch_video = 0x7f080042;
                public static final int pop_to_offer = 0x7f080043;
                public static final int pop_ok = 0x7f080044;
                public static final int track_image_view = 0x7f080045;
                public static final int progress_drawable_image_view = 0x7f080046;
        }

        public static final class layout {
                public static final int airpush_notify = 0x7f030000;
                public static final int attrs = 0x7f030001;
                public static final int forwarding = 0x7f030002;
                public static final int instruction = 0x7f030003;
                public static final int popbalance = 0x7f030004;
                public static final int round_progress = 0x7f030005;
                public static final int translucent_background = 0x7f030006;
        }

        public static final class string {
                public static final int app_name = 0x7f060000;
                public static final int coin = 0x7f060009;
                public static final int minus_20_coins = 0x7f060001;
                public static final int add_1_coin = 0x7f060002;
                public static final int you_need = 0x7f060004;
                public static final int to_offer = 0x7f060003;
                public static final int you_have = 0x7f060005;
                public static final int save_share_option = 0x7f060006;
                public static final int this_is_fav = 0x7f060007;
                public static final int configure = 0x7f060008;
                public static final int delete_this = 0x7f06000a;
                public static final int recycle = 0x7f06000b;
                public static final int go_right = 0x7f06000c;
                public static final int go_left = 0x7f06000d;
                public static final int instruction = 0x7f06000e;
                public static final int content_policy = 0x7f06000f;
                public static final int notification_config = 0x7f060010;
                public static final int wallpaper_config = 0x7f060014;
                public static final int menu_dailyConfig = 0x7f060015;
                public static final int notenoughcoins = 0x7f060011;
                public static final int undeleteall = 0x7f060012;
                public static final int delete = 0x7f060013;
                public static final int earnmorecoins = 0x7f060016;
                public static final int source_config = 0x7f060017;
                public static final int notifyText = 0x7f060018;
                public static final int notifyTitle = 0x7f060019;
                public static final int language_config = 0x7f06001a;
                public static final int languages = 0x7f06001b;
                public static final int score = 0x7f06001c;
                public static final int exit = 0x7f06001d;
                public static final int ok = 0x7f06001e;
                public static final int cancel = 0x7f06001f;
                public static final int more = 0x7f060020;
                public static final int newGame = 0x7f060021;
                public static final int locked = 0x7f060022;
                public static final int update = 0x7f060023;
                public static final int moreApp = 0x7f060024;
                public static final int unlock = 0x7f060025;
                public static final int wallpaper = 0x7f060026;
                public static final int billing_not_supported_title = 0x7f060027;
                public static final int billing_not_supported_message = 0x7f060028;
                public static final int cannot_connect_title = 0x7f060029;
                public static final int cannot_connect_message = 0x7f06002a;
                public static final int learn_more = 0x7f06002c;
                public static final int restoring_transactions = 0x7f06002b;
                public static final int txtNewVersion = 0x7f06002d;
                public static final int zoom = 0x7f06002e;
                public static final int pan = 0x7f06002f;
                public static final int reset = 0x7f060030;
                public static final int newSMS = 0x7f060031;
                public static final int noFav = 0x7f060033;
                public static final int copied = 0x7f060032;
                public static final int showAll = 0x7f060034;
                public static final int showFav = 0x7f060035;
                public static final int saveWallpaper = 0x7f060036;
                public static final int message_received = 0x7f060037;
                public static final int menu_save = 0x7f06003d;
                public static final int pending = 0x7f06003b;
                public static final int title_save = 0x7f06003e;
                public static final int savedTo = 0x7f060039;
                public static final int savedFailed = 0x7f06003a;
                public static final int menu_wallpaper = 0x7f06003c;
                public static final int menu_share = 0x7f06003f;
                public static final int title_share = 0x7f060040;
                public static final int updating_txt = 0x7f060041;
                public static final int downloading_txt = 0x7f060042;
                public static final int select_item = 0x7f060043;
                public static final int help_url = 0x7f060044;
                public static final int status_text_default = 0x7f060045;
                public static final int progress_dialog_title_downloading = 0x7f060046;
                public static final int progress_dialog_title_connecting = 0x7f060047;
                public static final int progress_dialog_message_prefix_downloading = 0x7f060048;
                public static final int progress_dialog_message_prefix_connecting = 0x7f060049;
                public static final int user_message_download_complete = 0x7f06004a;
                public static final int user_message_download_canceled = 0x7f06004b;
                public static final int error_message_file_not_found = 0x7f06004d;
                public static final int error_message_bad_url = 0x7f06004c;
                public static final int error_message_general = 0x7f06004e;
                public static final int error_message_sd = 0x7f06004f;
                public static final int content_policy_info = 0x7f060050;
                public static final int error_message_network_off = 0x7f060038;
        }

        public static final class anim {
                public static final int push_up_in = 0x7f040004;
                public static final int push_up_out = 0x7f040005;
                public static final int push_left_in = 0x7f040000;
                public static final int push_left_out = 0x7f040001;
                public static final int push_right_in = 0x7f040002;
                public static final int push_right_out = 0x7f040003;
                public static final int slide_in_left = 0x7f040006;
                public static final int slide_in_right = 0x7f040007;
                public static final int slide_out_left = 0x7f040009;
                public static final int slide_out_right = 0x7f04000a;
                public static final int slide_left = 0x7f040008;
                public static final int slide_right = 0x7f04000b;
        }

        public static final class styleable {
                public static final int[] RoundProgress = { 0x7f010000, 0x7f010001,
                                0x7f010002, 0x7f010003 };

                public static final int RoundProgress_progress = 0;

                public static final int RoundProgress_max = 1;

                public static final int RoundProgress_progressDrawable = 2;

                public static final int RoundProgress_track = 3;
        }

        public static final class xml {
                public static final int preferences = 0x7f050000;
        }
}

package com.pelvivel.banner;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static final int banner_url = 0x7f030002;
    }

    public static final class attr {
        private attr() {
        }

        public static final int banner_auto_play = 0x7f04005a;
        public static final int banner_default_image = 0x7f04005b;
        public static final int banner_expose_width = 0x7f04005c;
        public static final int banner_interval_time = 0x7f04006b;
        public static final int banner_multi_anim = 0x7f04006d;
        public static final int banner_mz_anim = 0x7f04006e;
        public static final int banner_mz_overlap = 0x7f04006f;
        public static final int banner_page_spacing = 0x7f040071;
        public static final int banner_scroll_time = 0x7f040077;
        public static final int banner_show_indicator = 0x7f040078;
        public static final int banner_show_model = 0x7f040079;
        public static final int banner_single_anim = 0x7f04007a;
        public static final int indicator_default_drawable = 0x7f0401f2;
        public static final int indicator_default_height = 0x7f0401f3;
        public static final int indicator_default_width = 0x7f0401f4;
        public static final int indicator_margin_bottom = 0x7f0401f5;
        public static final int indicator_select_drawable = 0x7f0401f6;
        public static final int indicator_select_height = 0x7f0401f7;
        public static final int indicator_select_width = 0x7f0401f8;
        public static final int indicator_space = 0x7f0401f9;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int no_banner = 0x7f080274;
        public static final int shape_banner_default_indicator = 0x7f08030a;
        public static final int shape_banner_select_indicator = 0x7f08030b;
    }

    public static final class id {
        private id() {
        }

        public static final int Accordion = 0x7f090001;
        public static final int Alpha = 0x7f090002;
        public static final int BackgroundToForeground = 0x7f090005;
        public static final int CubeIn = 0x7f09000b;
        public static final int CubeOut = 0x7f09000c;
        public static final int Default = 0x7f09000d;
        public static final int DepthPage = 0x7f09000e;
        public static final int FlipHorizontal = 0x7f090010;
        public static final int FlipVertical = 0x7f090011;
        public static final int ForegroundToBackground = 0x7f090012;
        public static final int MZ_EFFECT = 0x7f090014;
        public static final int Multi = 0x7f090015;
        public static final int Non = 0x7f090017;
        public static final int RotateDown = 0x7f090018;
        public static final int RotateUp = 0x7f090019;
        public static final int RotateY = 0x7f09001a;
        public static final int ScaleIn = 0x7f090020;
        public static final int ScaleInOut = 0x7f090021;
        public static final int ScaleY = 0x7f090022;
        public static final int Single = 0x7f090023;
        public static final int Stack = 0x7f090024;
        public static final int Tablet = 0x7f090027;
        public static final int ZoomIn = 0x7f090028;
        public static final int ZoomOut = 0x7f090029;
        public static final int ZoomOutSlide = 0x7f09002a;
        public static final int banner_vp = 0x7f09008b;
        public static final int default_iv = 0x7f09010b;
        public static final int indicator_ll = 0x7f090201;
        public static final int only_one_pager = 0x7f0903d7;
    }
    public static final class layout {
        private layout() {
        }

        public static final int merge_banner = 0x7f0c0201;
    }
    public static final class styleable {
        private styleable() {
        }

        public static final int Banner_banner_auto_loop = 0x00000000;
        public static final int Banner_banner_auto_play = 0x00000001;
        public static final int Banner_banner_default_image = 0x00000002;
        public static final int Banner_banner_expose_width = 0x00000003;
        public static final int Banner_banner_indicator_gravity = 0x00000004;
        public static final int Banner_banner_indicator_height = 0x00000005;
        public static final int Banner_banner_indicator_margin = 0x00000006;
        public static final int Banner_banner_indicator_marginBottom = 0x00000007;
        public static final int Banner_banner_indicator_marginLeft = 0x00000008;
        public static final int Banner_banner_indicator_marginRight = 0x00000009;
        public static final int Banner_banner_indicator_marginTop = 0x0000000a;
        public static final int Banner_banner_indicator_normal_color = 0x0000000b;
        public static final int Banner_banner_indicator_normal_width = 0x0000000c;
        public static final int Banner_banner_indicator_radius = 0x0000000d;
        public static final int Banner_banner_indicator_selected_color = 0x0000000e;
        public static final int Banner_banner_indicator_selected_width = 0x0000000f;
        public static final int Banner_banner_indicator_space = 0x00000010;
        public static final int Banner_banner_infinite_loop = 0x00000011;
        public static final int Banner_banner_interval_time = 0x00000012;
        public static final int Banner_banner_loop_time = 0x00000013;
        public static final int Banner_banner_multi_anim = 0x00000014;
        public static final int Banner_banner_mz_anim = 0x00000015;
        public static final int Banner_banner_mz_overlap = 0x00000016;
        public static final int Banner_banner_orientation = 0x00000017;
        public static final int Banner_banner_page_spacing = 0x00000018;
        public static final int Banner_banner_radius = 0x00000019;
        public static final int Banner_banner_round_bottom_left = 0x0000001a;
        public static final int Banner_banner_round_bottom_right = 0x0000001b;
        public static final int Banner_banner_round_top_left = 0x0000001c;
        public static final int Banner_banner_round_top_right = 0x0000001d;
        public static final int Banner_banner_scroll_time = 0x0000001e;
        public static final int Banner_banner_show_indicator = 0x0000001f;
        public static final int Banner_banner_show_model = 0x00000020;
        public static final int Banner_banner_single_anim = 0x00000021;
        public static final int Banner_indicator_default_drawable = 0x00000022;
        public static final int Banner_indicator_default_height = 0x00000023;
        public static final int Banner_indicator_default_width = 0x00000024;
        public static final int Banner_indicator_margin_bottom = 0x00000025;
        public static final int Banner_indicator_select_drawable = 0x00000026;
        public static final int Banner_indicator_select_height = 0x00000027;
        public static final int Banner_indicator_select_width = 0x00000028;
        public static final int Banner_indicator_space = 0x00000029;
        public static final int[] Banner = {
                0x7f040059, 0x7f04005a, 0x7f04005b, 0x7f04005c, 0x7f04005d,
                0x7f04005e, 0x7f04005f, 0x7f040060, 0x7f040061, 0x7f040062,
                0x7f040063, 0x7f040064, 0x7f040065, 0x7f040066, 0x7f040067,
                0x7f040068, 0x7f040069, 0x7f04006a, 0x7f04006b, 0x7f04006c,
                0x7f04006d, 0x7f04006e, 0x7f04006f, 0x7f040070, 0x7f040071,
                0x7f040072, 0x7f040073, 0x7f040074, 0x7f040075, 0x7f040076,
                0x7f040077, 0x7f040078, 0x7f040079, 0x7f04007a, 0x7f0401f2,
                0x7f0401f3, 0x7f0401f4, 0x7f0401f5, 0x7f0401f6, 0x7f0401f7,
                0x7f0401f8, 0x7f0401f9
        };
    }
}

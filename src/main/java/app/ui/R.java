package app.ui;

public final class R {
    public static final class Drawables {
        public static final int com_ht_adsdk_app_icon_foreground = 0x7f0803b9;
    }

    public static final class Ids {
        public static final int com_ht_adsdk_btn_privacy = 0x7f0a04f6;
        public static final int com_ht_adsdk_privacy_root = 0x7f0a050a;
    }

    public static final class Layouts {
        public static final int com_ht_adsdk_layout_banner;
        static {
            com_ht_adsdk_layout_banner = 0x7f0d0181;
            com_ht_adsdk_layout_native = 0x7f0d0182;
            com_ht_adsdk_layout_native_express = 0x7f0d0183;
            com_ht_adsdk_layout_privacy = 0x7f0d0184;
        }
        public static final int com_ht_adsdk_layout_native;
        public static final int com_ht_adsdk_layout_native_express;
        public static final int com_ht_adsdk_layout_privacy;
    }

    public static final class Strings {
        public static final int app_name = 0x7f12005c;
    }

    public static final class Xmls {
        public static final int file_paths = 0x7f150009;
        public static final int gdt_file_path = 0x7f15000a;
        public static final int mimo_file_paths = 0x7f15000b;
        public static final int network_security_config = 0x7f15000c;
    }
}

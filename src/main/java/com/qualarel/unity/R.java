package com.qualarel.unity;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int native_share_custom_dialog_holder = 0x7f0d00e2;
        public static int native_share_grid_element = 0x7f0d00e3;
        public static int native_share_grid_view = 0x7f0d00e4;

        private layout() {
        }
    }

    public static final class id {
        public static int native_share_app_icon = 0x7f0a02e7;
        public static int native_share_app_name = 0x7f0a02e8;
        public static int native_share_grid_view_holder = 0x7f0a02e9;

        private id() {
        }
    }

    public static final class style {
        public static int Theme_NativeShareTransparent = 0x7f1402cb;

        private style() {
        }
    }
}

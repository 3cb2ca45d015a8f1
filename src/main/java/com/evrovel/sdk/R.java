package com.evrovel.sdk;

public final class R {
    private R() {
    }

    public static final class layout {

        public static int activity_renderer = (int) 0x7f0d001c;

        private layout() {
        }
    }

    public static final class drawable {
        public static int close = (int) 0x7f0800df;
        public static int close_zone = (int) 0x7f0800e1;
        public static int forward = (int) 0x7f080176;
        public static int ring = (int) 0x7f0802b6;
        public static int round4 = (int) 0x7f0802b7;
        public static int star = (int) 0x7f0802b8;
        public static int store = (int) 0x7f0802b9;

        private drawable() {
        }
    }

    public static final class id {
        public static int closeImage = (int) 0x7f0a00bd;
        public static int closeZone = (int) 0x7f0a00be;
        public static int countdown = (int) 0x7f0a00e3;
        public static int countdownText = (int) 0x7f0a00e4;
        public static int cta = (int) 0x7f0a00e8;
        public static int ctaCategory = (int) 0x7f0a00e9;
        public static int ctaIcon = (int) 0x7f0a00ea;
        public static int ctaName = (int) 0x7f0a00eb;
        public static int ctaRating = (int) 0x7f0a00ec;
        public static int loading = (int) 0x7f0a01db;
        public static int root = (int) 0x7f0a0343;
        public static int star = (int) 0x7f0a0387;
        public static int store = (int) 0x7f0a0391;

        private id() {
        }
    }
}

package com.ats.app;

public final class R$raw {
        public static final int area=0x7f040000;
        public static final int city=0x7f040001;
        public static final int province=0x7f040002;
        public static final int regions=0x7f040003;
    }

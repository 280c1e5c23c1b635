package cn.refactor.multistatelayout;

public final class R {
    private R() {}

    public static final class StateIds {
        public static final int empty = 2131296720;
        public static final int error = 2131296735;
        public static final int loading = 2131297423;
        public static final int network_error = 2131297583;
        public static final int normal = 2131297597;
        private StateIds() {}
    }

    public static final class attr {
        public static final int animDuration = 2130968675;
        public static final int animEnable = 2130968676;
        public static final int layout_empty = 2130969382;
        public static final int layout_error = 2130969383;
        public static final int layout_loading = 2130969397;
        public static final int layout_network_error = 2130969403;
        public static final int state = 2130970149;
        private attr() {}
    }

    public static final class styleable {
        public static final int MultiStateLayout_animDuration = 0;
        public static final int MultiStateLayout_animEnable = 1;
        public static final int MultiStateLayout_layout_empty = 2;
        public static final int MultiStateLayout_layout_error = 3;
        public static final int MultiStateLayout_layout_loading = 4;
        public static final int MultiStateLayout_layout_network_error = 5;
        public static final int MultiStateLayout_state = 6;
        public static final int[] MultiStateLayoutAttrs = {
                2130968675, 2130968676, 2130969382, 2130969383, 2130969397, 2130969403, 2130970149
        };
        private styleable() {}
    }
}

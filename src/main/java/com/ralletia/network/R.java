package com.ralletia.network;

public final class R {
    private R() {
    }

    public static final class Id {
        private Id() {
        }

        public static final int view_tree_lifecycle_owner = 2131298742;
    }
}

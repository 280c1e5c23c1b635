// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: the state of the load-more footer.
package com.chad.library.adapter.base.loadmore;

public enum LoadMoreStatus {
    Complete, Loading, Fail, End
}

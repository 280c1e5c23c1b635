package com.galnera.component.sharecard;

import com.galnera.base.BaseFragment;

import java.util.Map;

/**
 * Base for share-card fragments that provide both the view and the parameters. getParams builds
 * its map from this fragment, and subclasses can read the stored listener.
 */
public abstract class BaseShareCardFragment extends BaseFragment implements ShareViewProvider,
        ShareParamsProvider {

    protected ShareCardReadyListener shareCardInfo;

    @Override
    public Map getParams() {
        return ShareParamsUtil.toParamMap(this);
    }

    public void setShareCardInfo(ShareCardReadyListener shareCardInfo) {
        this.shareCardInfo = shareCardInfo;
    }
}

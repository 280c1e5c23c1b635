package com.galnera.widget.hxrefresh;

/**
 * Multi-purpose refresh listener of the HX refresh layouts: every callback is a no-op until overridden.
 */
public class HXOnMultiPurposeListener extends EmptyRefreshListener {
}

package com.calvavik.activity.interfaces;

/**
 * A screen with a page name for analytics.
 */
public interface PageHost {

    /**
     * Analytics records screens under this name, so keep it stable or the figures split.
     */
    String getPageName();
}

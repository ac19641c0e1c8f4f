package com.calbedor.tasdk.info;

/**
 * Builds the page-view id (pv) from the start time, the launch sequence, the pages counted before
 * this launch and the page's index in this launch, so every page view of an install gets its own id.
 */
public class PageViewIdGenerator {

    public static String generate(int pageIndex, String launchSeq, int launchCount, String startVt) {
        // E.g. startVt "lfls", seq "3", count 12 and index 2 give "lfls_3_12_2".
        return startVt + "_" + launchSeq + "_" + launchCount + "_" + pageIndex;
    }
}

package com.yy.tool.utils;

/**
 * The quick match tab's data. MatchFragment calls initData before its first request and reads
 * nothing from it: the tab's users all come from the server, so there is nothing to prepare here.
 */
public class QuickDataUtil {

    public void initData() {
    }
}

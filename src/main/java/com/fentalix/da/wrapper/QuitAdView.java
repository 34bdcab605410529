package com.fentalix.da.wrapper;

/**
 * 描述 	退出时展示的广告view
 */

public class QuitAdView {
}

package com.fentalix.da.wrapper;

/**
 * 描述 	平台的获取状态
 */

public enum GettingStatus {
	/**
	 * DaPlatform starts as NOT_GOT; only subclasses change it, through setStatus.
	 */
	NOT_GOT, HAVE_GOT
}

package com.fentalix.da.wrapper;

/**
 * 描述 	平台初始化的配置
 */

public class PlatformConfig {
}

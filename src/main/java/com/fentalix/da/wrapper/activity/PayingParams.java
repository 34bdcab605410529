/*
 * Mutable holder for the exchange unit, filled by PayingParamsLoader; the unit stays null until
 * setUnit is called.
 */
package com.fentalix.da.wrapper.activity;

/**
 * 兑换相关参数
 */

public final class PayingParams {
    
    /** 兑换单位 */
    private String unit;

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

}

/*
 * Checks that once getInstance has loaded the paying parameters, the static getUnit returns the
 * unit "金币"; getInstance is called first so the values are loaded.
 */
package com.fentalix.da.wrapper.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayingParamsLoaderTest {

	@Test
	public void readsTheUnitFromTheAsset() {
		PayingParamsLoader.getInstance(RuntimeEnvironment.getApplication());
		assertEquals("金币", PayingParamsLoader.getUnit());
	}
}

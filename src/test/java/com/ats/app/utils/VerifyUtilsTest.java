/*
 * Checks both the float and the String overloads of isFloatMultiple. 0.3 must count as a multiple
 * of 0.1, which binary float division alone does not give exactly, and -0.25 must not.
 */
package com.ats.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * 整除判断按十进制计算：0.3 能被 0.1 整除，负数不能整除时不算整除
 */
public class VerifyUtilsTest {

	@Test
	public void multiplesAreJudgedInDecimal() {
		assertTrue(VerifyUtils.isFloatMultiple(0.3f, 0.1f));
		assertFalse(VerifyUtils.isFloatMultiple(-0.25f, 0.1f));
		assertTrue(VerifyUtils.isFloatMultiple("0.3", 0.1));
		assertFalse(VerifyUtils.isFloatMultiple("-0.25", 0.1));
	}
}

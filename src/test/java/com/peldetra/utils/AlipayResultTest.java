/*
 * Checks that AlipayResult reads the resultStatus and result fields out of the pay reply text, for
 * a paid reply, a cancelled reply and an empty reply.
 */
package com.peldetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {

	@Test
	public void readsStatusAndResultOfThePayReply() {
		AlipayResult paid = new AlipayResult("resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"N1\"&success=\"true\"}");
		paid.parseResult();
		assertEquals("9000", paid.getResultStatus());
		assertEquals("partner=\"2088\"&out_trade_no=\"N1\"&success=\"true\"", paid.getResult());

		// Here the status is read without calling parseResult first, and an empty result field
		// gives an empty string.
		AlipayResult cancelled = new AlipayResult("resultStatus={6001};memo={用户取消};result={}");
		assertEquals("6001", cancelled.getResultStatus());
		assertEquals("", cancelled.getResult());

		// An empty reply has no resultStatus field, so the status is null.
		assertNull(new AlipayResult("").getResultStatus());
	}
}

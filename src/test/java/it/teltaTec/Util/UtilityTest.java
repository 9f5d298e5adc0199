/*
 * Checks Utility's text parsers in one test, pairing each well-formed input with malformed,
 * literal "null" and null input, so any change to a fallback rule fails here.
 */
package it.teltaTec.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The rules the Campioni sheet rests on: dates, numbers, uncertainty and correction.
 */
public class UtilityTest {

	@Test
	public void regoleDeiCampioni() {
		assertEquals("10-03-2026", Utility.getData("2026-03-10 08:30:00"));
		assertEquals("", Utility.getData("2026-03"));
		assertEquals("", Utility.getData(null));

		assertEquals(50.0004, Utility.getDoubleFormat("50.0004"), 0);
		assertEquals(0.0, Utility.getDoubleFormat("n.d."), 0);
		assertEquals(0.0, Utility.getDoubleFormat(null), 0);

		// calcolaIncertezza returns its first value when it parses and falls back to the second
		// only when the first is null or "null"; other unparseable text gives 0.0.
		assertEquals(0.5, Utility.calcolaIncertezza("0.5", "0.1", "10"), 0);
		assertEquals(0.1, Utility.calcolaIncertezza("null", "0.1", "10"), 0);
		assertEquals(0.1, Utility.calcolaIncertezza(null, "0.1", "10"), 0);
		assertEquals(0.0, Utility.calcolaIncertezza("x", "0.1", "10"), 0);
		assertEquals(0.0, Utility.calcolaIncertezza("null", "null", "10"), 0);

		assertTrue(Utility.controllaCorrezione("1"));
		assertFalse(Utility.controllaCorrezione("0"));
		assertFalse(Utility.controllaCorrezione("NULL"));
		assertFalse(Utility.controllaCorrezione(null));
	}
}

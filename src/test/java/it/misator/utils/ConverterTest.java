/*
 * Unit tests pin down how Converter turns strings, numbers, booleans, dates, maps, arrays and
 * plain objects into other types, JSON text and copies. Each test checks ordinary conversions
 * first and then the fallback, where unreadable input gives null or the given default. The tests
 * share only the fixed YESTERDAY date and the Item class, and neither is changed by any test.
 */
package it.misator.utils;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ConverterTest {
	// A plain object: a public field and a private one read through its getter
	public static class Item {
		public int count = 2;
		private String label = "box";
		// an enum constant holds itself in a static field
		public Thread.State state = Thread.State.NEW;
		public String getLabel(){ return label; }
	}

	/**
	 * Exactly 86400000 ms, one day, before the class loads; the tests expect Converter to read it
	 * as false and as '0', unlike the current Timestamp at 126.
	 */
	private static final Date YESTERDAY = new Date(System.currentTimeMillis() - 86400000L);

	@Test
	public void booleans(){
		// Text such as "SI" and "n" is read as true or false, and a non-zero number, here -3,
		// counts as true.
		assertTrue(Converter.toBoolean("SI"));
		assertFalse(Converter.parseBoolean("n"));
		assertFalse(Converter.booleanValue("0", true));
		assertTrue(Converter.toBoolean(-3));
		assertTrue(Converter.toBoolean(new Timestamp(System.currentTimeMillis())));
		assertFalse(Converter.toBoolean(YESTERDAY));
		// unreadable text gives the default
		assertNull(Converter.toBoolean("maybe"));
		assertTrue(Converter.booleanValue("maybe", true));
	}

	@Test
	public void characters(){
		assertEquals(Character.valueOf('a'), Converter.toCharacter("abc"));
		assertEquals(Character.valueOf('1'), Converter.toCharacter(true));
		assertEquals(Character.valueOf('0'), Converter.toCharacter(YESTERDAY));
		// empty text gives the default
		assertEquals(Character.valueOf('x'), Converter.toCharacter("", 'x'));
	}

	@Test
	public void text(){
		assertEquals("12", Converter.toString(12));
		assertEquals("2.5", Converter.toString(new StringBuffer("2.5")));
		assertEquals("2024-03-01 10:20:30", Converter.toString(Converter.toTimestamp("2024-03-01 10:20:30")));
		// an unknown type gives the default
		assertEquals("?", Converter.toString(new Object(), "?"));
	}

	@Test
	public void wholeNumbers(){
		assertEquals(Short.valueOf((short) 12), Converter.toShort("12"));
		// The double 7.9 is cut to 7, not rounded to 8, and at 156 the spaces around " 42 " are
		// dropped before parsing.
		assertEquals(7, Converter.intValue(7.9d));
		assertEquals(Integer.valueOf(1), Converter.toInteger(true));
		assertEquals(Long.valueOf(42), Converter.toLong(" 42 "));
		assertEquals(5L, Converter.longValue(new Date(5)));
		// unreadable or too large text gives the default
		assertEquals(-1, Converter.intValue("abc", -1));
		// 99999 is above Short.MAX_VALUE, 32767, so parseShort gives null rather than a wrapped
		// value.
		assertNull(Converter.parseShort("99999"));
	}

	@Test
	public void decimalNumbers(){
		assertEquals(1.5d, Converter.toDouble("1.5"), 0);
		assertEquals(0.25f, Converter.floatValue(new BigDecimal("0.25")), 0);
		// BigDecimal.equals also compares scale, so these checks show that "2.50" keeps scale 2
		// and "1" gives scale 0.
		assertEquals(new BigDecimal("2.50"), Converter.toBigDecimal("2.50"));
		assertEquals(BigDecimal.ONE, Converter.parseBigDecimal("1"));
		// unreadable text gives the default
		assertNull(Converter.toBigDecimal("2,5"));
		assertEquals(3d, Converter.doubleValue("x", 3d), 0);
	}

	@Test
	public void dates(){
		Date now = new Date();
		Date back = Converter.toDate(Converter.toString(now));
		// Dividing by 1000 compares whole seconds, since the text form has no milliseconds.
		assertEquals(now.getTime() / 1000, back.getTime() / 1000);
		// A date-only input comes back with a midnight time part.
		assertEquals("2024-03-01 00:00:00", Converter.toString(Converter.toSqlDate("2024-03-01")));
		assertEquals(1000L, Converter.toTimestamp(1000).getTime());
		// unreadable text gives the default
		assertNull(Converter.parseDate("01/03/2024"));
		assertSame(now, Converter.toDate("not a date", now));
	}

	@Test
	public void json(){
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("name", "say \"hi\"/bye");
		map.put("list", Arrays.asList(1, true, null));
		map.put("array", new Object[]{"a", 2.5d});
		map.put("when", Converter.toDate("2024-03-01"));
		// The LinkedHashMap keeps insertion order, so the whole string can be matched; quotes and
		// the slash come out escaped, and the Date becomes "yyyy-MM-dd HH:mm:ss" text.
		assertEquals("{\"name\":\"say \\\"hi\\\"\\/bye\",\"list\":[1,true,null],\"array\":[\"a\",2.5],"
				+ "\"when\":\"2024-03-01 00:00:00\"}", Converter.toJson(map));
		String item = Converter.toJson(new Item());
		// The field order of a plain object is not fixed, so only the public field and the getter
		// value are looked for.
		assertTrue(item, item.contains("\"count\":2") && item.contains("\"label\":\"box\""));
		// Text that already looks like JSON comes back unchanged, whitespace included, instead of
		// being quoted.
		assertEquals("[1,2]", Converter.toJson("[1,2]"));
		assertEquals("{\n \"a\": 1\n}", Converter.toJson("{\n \"a\": 1\n}"));
		assertEquals("[1,2]", Converter.toJson(new byte[]{1, 2}));
		assertEquals("\"a\\tb\"", Converter.toJson("a\tb"));
		// null gives JSON null or the default
		assertEquals("null", Converter.toJson(null));
		assertEquals("{}", Converter.toJson(null, "{}"));
	}

	@Test
	public void copies(){
		BigDecimal amount = new BigDecimal("2.50");
		assertEquals(amount, Converter.copy(amount));
		// Each copy is equal to the source but a new object.
		assertNotSame(amount, Converter.copy(amount));
		Timestamp time = new Timestamp(1000);
		assertEquals(time, Converter.copy(time));
		assertNotSame(time, Converter.copy(time));
		// null stays null
		assertNull(Converter.copy(null));
	}
}

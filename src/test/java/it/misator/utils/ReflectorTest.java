package it.misator.utils;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class ReflectorTest {
	// A class invoked by name
	public static class Calc {
		public String join(String a, String b){ return a + b; }
		public Integer size(Map<?, ?> map){ return map.size(); }
		public Integer size(HashMap<?, ?> map){ return -1; }
	}

	private static final String CALC = Calc.class.getName();

	@After
	public void clear(){
		Reflector.clearDownCastExceptions();
	}

	@Test
	public void invoke(){
		assertEquals("ab", Reflector.invoke(CALC, "join", "a", "b"));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("k", "v");
		// a HashMap is passed as a Map, unless registered as a down-cast exception
		assertEquals(1, Reflector.invoke(CALC, "size", map));
		Reflector.addDownCastException(HashMap.class);
		assertTrue(Reflector.hasDownCastException(HashMap.class));
		assertEquals(-1, Reflector.invoke(CALC, "size", map));
		Reflector.removeDownCastException(HashMap.class);
		assertFalse(Reflector.hasDownCastException(HashMap.class));
		assertEquals(1, Reflector.invoke(CALC, "size", map));
		// an unknown class or method gives null
		assertNull(Reflector.invoke("it.misator.utils.None", "join", "a", "b"));
		assertNull(Reflector.invoke(CALC, "join", "a"));
	}
}

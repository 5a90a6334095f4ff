package it.misator.utils;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Converter {
	/** Stringa che rappresenta nullo cosi' come e' conosciuto da json */
	public static final String JSON_NULL = "null";

	/** Elenco delle stringhe che rappresentano il concetto di vero */
	private static final List<String> BooleanTrueValues = Arrays.asList("YES", "SI", "Y", "S", "T");

	/** Elenco delle stringhe che rappresentano il concetto di falso */
	private static final List<String> BooleanFalseValues = Arrays.asList("FALSE", "F", "NO", "N");

	/**
	 * Restituisce un tipo di dato boolean a seconda del tipo di input. Restituisce false se il parametro e'
	 * null o false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se
	 * la stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo), oppure la
	 * data e' uguale ad oggi.
	 *
	 * @param value valore dal quale estrarre un booleano
	 * @return boolean
	 */
	public static boolean booleanValue(Object value) {
		return booleanValue(value, false);
	}

	/**
	 * Restituisce un tipo di dato boolean a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o stringa vuota, false se numero a zero o se la stringa e' uguale a "false" oppure true
	 * se la stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo), oppure la
	 * data e' uguale ad oggi.
	 *
	 * @param value valore dal quale estrarre un booleano
	 * @param def booleano di default se conversione fallita
	 * @return boolean
	 */
	public static boolean booleanValue(Object value, boolean def) {
		Boolean b = toBoolean(value, def);
		return b != null ? b : def;
	}

	/**
	 * Restituisce un tipo di dato Boolean a seconda del tipo di input. Restituisce null se il parametro e'
	 * null o stringa vuota, false se numero a zero o se la stringa e' uguale a "false" oppure true se
	 * la stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo), oppure la
	 * data e' uguale ad oggi.
	 *
	 * @param value valore dal quale estrarre un booleano
	 * @return Boolean
	 */
	public static Boolean toBoolean(Object value) {
		return toBoolean(value, null);
	}

	/**
	 * Restituisce un tipo di dato Boolean a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o stringa vuota, false se numero a zero o se la stringa e' uguale a "false" oppure true
	 * se la stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo), oppure la
	 * data e' uguale ad oggi.
	 *
	 * @param value valore dal quale estrarre un booleano
	 * @param def booleano di default se conversione fallita
	 * @return Boolean
	 */
	public static Boolean toBoolean(Object value, Boolean def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if (value instanceof Character) {
			return parseBoolean(toString(value), def);
		}
		if (value instanceof String) {
			return parseBoolean((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseBoolean(toString(value), def);
		}
		if (value instanceof Short) {
			return (Short) value != 0;
		}
		if (value instanceof Integer) {
			return (Integer) value != 0;
		}
		if (value instanceof Long) {
			return ((Long) value).longValue() != 0;
		}
		if (value instanceof Float) {
			return ((Float) value).floatValue() != 0;
		}
		if (value instanceof Double) {
			return ((Double) value).doubleValue() != 0;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).signum() != 0;
		}
		if (value instanceof Timestamp) {
			return DateHelper.isToday(toDate(value));
		}
		if (value instanceof Date) {
			return DateHelper.isToday(toDate(value));
		}
		if (value instanceof java.util.Date) {
			return DateHelper.isToday((java.util.Date) value);
		}
		return def;
	}

	/**
	 * Converte una stringa in booleano. Se stringa e' uguale a "true" restituisce true. Se stringa e' uguale
	 * a "y", "t", "yes", "true" o "si" restituisce true. Se stringa e' uguale a "false" restituisce false. Se
	 * stringa e' uguale a "n", "f", "no", "no" o "false" restituisce false. Se riscontra stringa numerica:
	 * restituisce false se numero e' zero, oppure true se numero e' diverso da zero (positivo e negativo).
	 * Altrimenti restituisce null.
	 *
	 * @param val stringa da convertire in booleano
	 * @return Boolean
	 */
	public static Boolean parseBoolean(String val) {
		return parseBoolean(val, null);
	}

	/**
	 * Converte una stringa in booleano. Se stringa e' uguale a "true" restituisce true. Se stringa e' uguale
	 * a "y", "t", "yes", "true" o "si" restituisce true. Se stringa e' uguale a "false" restituisce false. Se
	 * stringa e' uguale a "n", "f", "no", "no" o "false" restituisce false. Se riscontra stringa numerica:
	 * restituisce false se numero e' zero, oppure true se numero e' diverso da zero (positivo e negativo).
	 * Altrimenti restituisce passato valore di default.
	 *
	 * @param val stringa da convertire in booleano
	 * @param def booleano di default se conversione fallita
	 * @return Boolean
	 */
	public static Boolean parseBoolean(String val, Boolean def) {
		if (val == null || val.length() == 0) {
			return def;
		}
		if (Boolean.parseBoolean(val)) {
			return true;
		}
		if (BooleanTrueValues.contains(val.toUpperCase())) {
			return true;
		}
		if (BooleanFalseValues.contains(val.toUpperCase())) {
			return false;
		}
		Integer i = parseInteger(val);
		if (i == null) {
			return def;
		}
		return i.intValue() != 0;
	}

	/**
	 * Restituisce un tipo di dato Charater a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre un charater
	 * @return Charater
	 */
	public static Character toCharacter(Object value) {
		return toCharacter(value, null);
	}

	/**
	 * Restituisce un tipo di dato Charater a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre un charater
	 * @param def carattere di default da usare, se conversione fallisce
	 * @return Charater
	 */
	public static Character toCharacter(Object value, Character def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? '1' : '0';
		}
		if (value instanceof Character) {
			return new Character((Character) value);
		}
		if (value instanceof String) {
			return ((String) value).length() > 0 ? ((String) value).charAt(0) : def;
		}
		if (value instanceof StringBuffer) {
			return toCharacter(toString(value), def);
		}
		if (value instanceof Short) {
			return (char) ((Short) value).shortValue();
		}
		if (value instanceof Integer) {
			return (char) ((Integer) value).shortValue();
		}
		if (value instanceof Long) {
			return (char) ((Long) value).shortValue();
		}
		if (value instanceof Float) {
			return (char) ((Float) value).shortValue();
		}
		if (value instanceof Double) {
			return (char) ((Double) value).shortValue();
		}
		if (value instanceof BigDecimal) {
			return (char) ((BigDecimal) value).shortValue();
		}
		if (value instanceof Timestamp) {
			return DateHelper.isToday(toDate(value)) ? '1' : '0';
		}
		if (value instanceof Date) {
			return DateHelper.isToday(toDate(value)) ? '1' : '0';
		}
		if (value instanceof java.util.Date) {
			return DateHelper.isToday(toDate(value)) ? '1' : '0';
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato String a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una stringa
	 * @return String
	 */
	public static String toString(Object value) {
		return toString(value, "");
	}

	/**
	 * Restituisce un tipo di dato String a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una stringa
	 * @param def stringa di default da usare, se conversione fallita
	 * @return String
	 */
	public static String toString(Object value, String def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return value.toString();
		}
		if (value instanceof Character) {
			return value.toString();
		}
		if (value instanceof String) {
			return new String((String) value);
		}
		if (value instanceof StringBuffer) {
			return value.toString();
		}
		if (value instanceof Short) {
			return value.toString();
		}
		if (value instanceof Integer) {
			return value.toString();
		}
		if (value instanceof Long) {
			return value.toString();
		}
		if (value instanceof Float) {
			return value.toString();
		}
		if (value instanceof Double) {
			return value.toString();
		}
		if (value instanceof BigDecimal) {
			return value.toString();
		}
		if (value instanceof Timestamp) {
			return DateHelper.format(toDate(value));
		}
		if (value instanceof Date) {
			return DateHelper.format(toDate(value));
		}
		if (value instanceof java.util.Date) {
			return DateHelper.format((java.util.Date) value);
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato Short a seconda del tipo di input. Restituisce 0 se il parametro e' null o
	 * false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se la
	 * stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Short
	 */
	public static short shortValue(Object value) {
		return shortValue(value, (short) 0);
	}

	/**
	 * Restituisce un tipo di dato Short a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Short
	 */
	public static short shortValue(Object value, short def) {
		Short s = toShort(value, def);
		return s != null ? s : def;
	}

	/**
	 * Restituisce un tipo di dato Short a seconda del tipo di input. Restituisce null se il parametro e' null
	 * o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Short
	 */
	public static Short toShort(Object value) {
		return toShort(value, null);
	}

	/**
	 * Restituisce un tipo di dato Short a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Short
	 */
	public static Short toShort(Object value, Short def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return toInteger(value, 0).shortValue();
		}
		if (value instanceof Character) {
			return parseShort(toString(value), def);
		}
		if (value instanceof String) {
			return parseShort((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseShort(toString(value), def);
		}
		if (value instanceof Short) {
			return (Short) value;
		}
		if (value instanceof Integer) {
			return ((Integer) value).shortValue();
		}
		if (value instanceof Long) {
			return ((Long) value).shortValue();
		}
		if (value instanceof Float) {
			return ((Float) value).shortValue();
		}
		if (value instanceof Double) {
			return ((Double) value).shortValue();
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).shortValue();
		}
		if (value instanceof Timestamp) {
			return toShort(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return toShort(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return toShort(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Short. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return Short
	 */
	public static Short parseShort(String val) {
		return parseShort(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Short. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Short
	 */
	public static Short parseShort(String val, Short def) {
		try {
			return Short.parseShort(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato int a seconda del tipo di input. Restituisce 0 se il parametro e' null o
	 * false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se la
	 * stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return int
	 */
	public static int intValue(Object value) {
		return intValue(value, 0);
	}

	/**
	 * Restituisce un tipo di dato int a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return int
	 */
	public static int intValue(Object value, int def) {
		Integer i = toInteger(value, def);
		return i != null ? i : def;
	}

	/**
	 * Restituisce un tipo di dato Integer a seconda del tipo di input. Restituisce null se il parametro e'
	 * null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Integer
	 */
	public static Integer toInteger(Object value) {
		return toInteger(value, null);
	}

	/**
	 * Restituisce un tipo di dato Integer a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Integer
	 */
	public static Integer toInteger(Object value, Integer def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		if (value instanceof Character) {
			return parseInteger(toString(value), def);
		}
		if (value instanceof String) {
			return parseInteger((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseInteger(toString(value), def);
		}
		if (value instanceof Short) {
			return ((Short) value).intValue();
		}
		if (value instanceof Integer) {
			return (Integer) value;
		}
		if (value instanceof Long) {
			return ((Long) value).intValue();
		}
		if (value instanceof Float) {
			return ((Float) value).intValue();
		}
		if (value instanceof Double) {
			return ((Double) value).intValue();
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).intValue();
		}
		if (value instanceof Timestamp) {
			return toInteger(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return toInteger(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return toInteger(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Integer. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return Integer
	 */
	public static Integer parseInteger(String val) {
		return parseInteger(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Integer. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Integer
	 */
	public static Integer parseInteger(String val, Integer def) {
		try {
			return Integer.parseInt(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato long a seconda del tipo di input. Restituisce 0 se il parametro e' null o
	 * false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se la
	 * stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo) oppure in caso di
	 * data convertita in millisecondi.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return long
	 */
	public static long longValue(Object value) {
		return longValue(value, 0L);
	}

	/**
	 * Restituisce un tipo di dato long a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani) oppure in
	 * caso di data convertita in millisecondi.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return long
	 */
	public static long longValue(Object value, long def) {
		Long l = toLong(value, def);
		return l != null ? l : def;
	}

	/**
	 * Restituisce un tipo di dato Long a seconda del tipo di input. Restituisce null se il parametro e' null
	 * o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani) oppure in caso di data
	 * convertita in millisecondi.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Long
	 */
	public static Long toLong(Object value) {
		return toLong(value, null);
	}

	/**
	 * Restituisce un tipo di dato Long a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani) oppure in
	 * caso di data convertita in millisecondi.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Long
	 */
	public static Long toLong(Object value, Long def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1L : 0L;
		}
		if (value instanceof Character) {
			return parseLong(toString(value), def);
		}
		if (value instanceof String) {
			return parseLong(((String) value).trim(), def);
		}
		if (value instanceof StringBuffer) {
			return parseLong(toString(value), def);
		}
		if (value instanceof Short) {
			return ((Short) value).longValue();
		}
		if (value instanceof Integer) {
			return ((Integer) value).longValue();
		}
		if (value instanceof Long) {
			return (Long) value;
		}
		if (value instanceof Float) {
			return ((Float) value).longValue();
		}
		if (value instanceof Double) {
			return ((Double) value).longValue();
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).longValue();
		}
		if (value instanceof Timestamp) {
			return ((Timestamp) value).getTime();
		}
		if (value instanceof Date) {
			return ((Date) value).getTime();
		}
		if (value instanceof java.util.Date) {
			return ((java.util.Date) value).getTime();
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Long. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return Long
	 */
	public static Long parseLong(String val) {
		return parseLong(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Long. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Long
	 */
	public static Long parseLong(String val, Long def) {
		try {
			return Long.parseLong(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato float a seconda del tipo di input. Restituisce 0 se il parametro e' null o
	 * false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se la
	 * stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return float
	 */
	public static float floatValue(Object value) {
		return floatValue(value, 0f);
	}

	/**
	 * Restituisce un tipo di dato float a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return float
	 */
	public static float floatValue(Object value, float def) {
		Float f = toFloat(value, def);
		return f != null ? f : def;
	}

	/**
	 * Restituisce un tipo di dato Float a seconda del tipo di input. Restituisce null se il parametro e' null
	 * o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Float
	 */
	public static Float toFloat(Object value) {
		return toFloat(value, null);
	}

	/**
	 * Restituisce un tipo di dato Float a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Float
	 */
	public static Float toFloat(Object value, Float def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1f : 0f;
		}
		if (value instanceof Character) {
			return parseFloat(toString(value), def);
		}
		if (value instanceof String) {
			return parseFloat((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseFloat(toString(value), def);
		}
		if (value instanceof Short) {
			return ((Short) value).floatValue();
		}
		if (value instanceof Integer) {
			return ((Integer) value).floatValue();
		}
		if (value instanceof Long) {
			return ((Long) value).floatValue();
		}
		if (value instanceof Float) {
			return (Float) value;
		}
		if (value instanceof Double) {
			return ((Double) value).floatValue();
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).floatValue();
		}
		if (value instanceof Timestamp) {
			return (float) ((Timestamp) value).getTime();
		}
		if (value instanceof Date) {
			return (float) ((Date) value).getTime();
		}
		if (value instanceof java.util.Date) {
			return (float) ((java.util.Date) value).getTime();
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Float. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return Float
	 */
	public static Float parseFloat(String val) {
		return parseFloat(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Float. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Float
	 */
	public static Float parseFloat(String val, Float def) {
		try {
			return Float.parseFloat(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato double a seconda del tipo di input. Restituisce 0 se il parametro e' null o
	 * false se numero a zero, oppure stringa vuota o se la stringa e' uguale a "false" oppure true se la
	 * stringa e' uguale a "true" oppure il valore e' diverso da zero (positivo e negativo).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return double
	 */
	public static double doubleValue(Object value) {
		return doubleValue(value, 0d);
	}

	/**
	 * Restituisce un tipo di dato double a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return double
	 */
	public static double doubleValue(Object value, double def) {
		Double d = toDouble(value, def);
		return d != null ? d : def;
	}

	/**
	 * Restituisce un tipo di dato Double a seconda del tipo di input. Restituisce null se il parametro e'
	 * null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return Double
	 */
	public static Double toDouble(Object value) {
		return toDouble(value, null);
	}

	/**
	 * Restituisce un tipo di dato Double a seconda del tipo di input. Restituisce il valore di default se il
	 * parametro e' null o non convertibile, altrimenti il valore numerico (1 o 0 per i booleani).
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Double
	 */
	public static Double toDouble(Object value, Double def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? 1d : 0d;
		}
		if (value instanceof Character) {
			return parseDouble(toString(value), def);
		}
		if (value instanceof String) {
			return parseDouble((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseDouble(toString(value), def);
		}
		if (value instanceof Short) {
			return ((Short) value).doubleValue();
		}
		if (value instanceof Integer) {
			return ((Integer) value).doubleValue();
		}
		if (value instanceof Long) {
			return ((Long) value).doubleValue();
		}
		if (value instanceof Float) {
			return ((Float) value).doubleValue();
		}
		if (value instanceof Double) {
			return (Double) value;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).doubleValue();
		}
		if (value instanceof Timestamp) {
			return (double) ((Timestamp) value).getTime();
		}
		if (value instanceof Date) {
			return (double) ((Date) value).getTime();
		}
		if (value instanceof java.util.Date) {
			return (double) ((java.util.Date) value).getTime();
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Double. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return Double
	 */
	public static Double parseDouble(String val) {
		return parseDouble(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo Double. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return Double
	 */
	public static Double parseDouble(String val, Double def) {
		try {
			return Double.parseDouble(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato BigDecimal a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @return BigDecimal
	 */
	public static BigDecimal toBigDecimal(Object value) {
		return toBigDecimal(value, null);
	}

	/**
	 * Restituisce un tipo di dato BigDecimal a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre un numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return BigDecimal
	 */
	public static BigDecimal toBigDecimal(Object value, BigDecimal def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return BigDecimal.valueOf(((Boolean) value).booleanValue() ? 1 : 0);
		}
		if (value instanceof Character) {
			return parseBigDecimal(toString(value), def);
		}
		if (value instanceof String) {
			return parseBigDecimal((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseBigDecimal(toString(value), def);
		}
		if (value instanceof Short) {
			return BigDecimal.valueOf(((Short) value).shortValue());
		}
		if (value instanceof Integer) {
			return BigDecimal.valueOf(((Integer) value).intValue());
		}
		if (value instanceof Long) {
			return BigDecimal.valueOf(((Long) value).longValue());
		}
		if (value instanceof Float) {
			return BigDecimal.valueOf(((Float) value).floatValue());
		}
		if (value instanceof Double) {
			return BigDecimal.valueOf(((Double) value).doubleValue());
		}
		if (value instanceof BigDecimal) {
			return new BigDecimal(((BigDecimal) value).toString());
		}
		if (value instanceof Timestamp) {
			return BigDecimal.valueOf(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return BigDecimal.valueOf(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return BigDecimal.valueOf(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Restituisce numero passato in stringa come un tipo BigDecimal. Se stringa non puo' essere convertita o e'
	 * null, restituisce null.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @return BigDecimal
	 */
	public static BigDecimal parseBigDecimal(String val) {
		return parseBigDecimal(val, null);
	}

	/**
	 * Restituisce numero passato in stringa come un tipo BigDecimal. Se stringa non puo' essere convertita o e'
	 * null, restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare numero
	 * @param def numero di default da usare, se conversione fallita
	 * @return BigDecimal
	 */
	public static BigDecimal parseBigDecimal(String val, BigDecimal def) {
		try {
			return new BigDecimal(val);
		}
		catch (Exception e) {
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato Date a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @return Date
	 */
	public static java.util.Date toDate(Object value) {
		return toDate(value, null);
	}

	/**
	 * Restituisce un tipo di dato Date a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @param def data di default da usare, se conversione fallita
	 * @return Date
	 */
	public static java.util.Date toDate(Object value, java.util.Date def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? new java.util.Date() : new java.util.Date(0);
		}
		if (value instanceof String) {
			return parseDate((String) value, def);
		}
		if (value instanceof StringBuffer) {
			return parseDate(toString(value), def);
		}
		if (value instanceof Short) {
			return toDate(((Short) value).longValue(), def);
		}
		if (value instanceof Integer) {
			return toDate(((Integer) value).longValue(), def);
		}
		if (value instanceof Long) {
			return new java.util.Date((Long) value);
		}
		if (value instanceof Float) {
			return toDate(((Float) value).longValue(), def);
		}
		if (value instanceof Double) {
			return toDate(((Double) value).longValue(), def);
		}
		if (value instanceof BigDecimal) {
			return toDate(((BigDecimal) value).longValue(), def);
		}
		if (value instanceof Timestamp) {
			return new java.util.Date(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return new java.util.Date(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return new java.util.Date(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Restituisce data passata in stringa come un tipo Date. Se stringa non puo' essere convertita o e' null,
	 * restituisce null.
	 *
	 * @param val stringa dalla quale recuperare data
	 * @return Date
	 */
	public static java.util.Date parseDate(String val) {
		return parseDate(val, null);
	}

	/**
	 * Restituisce data passata in stringa come un tipo Date. Se stringa non puo' essere convertita o e' null,
	 * restituisce passato valore di default.
	 *
	 * @param val stringa dalla quale recuperare data
	 * @param def data di default da usare, se conversione fallita
	 * @return Date
	 */
	public static java.util.Date parseDate(String val, java.util.Date def) {
		java.util.Date date = DateHelper.parseDate(val);
		return date != null ? date : def;
	}

	/**
	 * Restituisce un tipo di dato Date a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @return Date
	 */
	public static Date toSqlDate(Object value) {
		return toSqlDate(value, null);
	}

	/**
	 * Restituisce un tipo di dato Date a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @param def data di default da usare, se conversione fallita
	 * @return Date
	 */
	public static Date toSqlDate(Object value, Date def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? toSqlDate(new java.util.Date()) : toSqlDate(new java.util.Date(0));
		}
		if (value instanceof String) {
			return toSqlDate(parseDate((String) value), def);
		}
		if (value instanceof StringBuffer) {
			return toSqlDate(toString(value), def);
		}
		if (value instanceof Short) {
			return toSqlDate(((Short) value).longValue(), def);
		}
		if (value instanceof Integer) {
			return toSqlDate(((Integer) value).longValue(), def);
		}
		if (value instanceof Long) {
			return new Date((Long) value);
		}
		if (value instanceof Float) {
			return toSqlDate(((Float) value).longValue(), def);
		}
		if (value instanceof Double) {
			return toSqlDate(((Double) value).longValue(), def);
		}
		if (value instanceof BigDecimal) {
			return toSqlDate(((BigDecimal) value).longValue(), def);
		}
		if (value instanceof Timestamp) {
			return new Date(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return new Date(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return new Date(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Restituisce un tipo di dato Timestamp a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @return Timestamp
	 */
	public static Timestamp toTimestamp(Object value) {
		return toTimestamp(value, null);
	}

	/**
	 * Restituisce un tipo di dato Timestamp a seconda del tipo di input.
	 *
	 * @param value valore dal quale estrarre una data
	 * @param def data di default da usare, se conversione fallita
	 * @return Timestamp
	 */
	public static Timestamp toTimestamp(Object value, Timestamp def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue() ? toTimestamp(new java.util.Date()) : toTimestamp(new java.util.Date(0));
		}
		if (value instanceof String) {
			return toTimestamp(parseDate((String) value), def);
		}
		if (value instanceof StringBuffer) {
			return toTimestamp(toString(value), def);
		}
		if (value instanceof Short) {
			return toTimestamp(((Short) value).longValue(), def);
		}
		if (value instanceof Integer) {
			return toTimestamp(((Integer) value).longValue(), def);
		}
		if (value instanceof Long) {
			return new Timestamp((Long) value);
		}
		if (value instanceof Float) {
			return toTimestamp(((Float) value).longValue(), def);
		}
		if (value instanceof Double) {
			return toTimestamp(((Double) value).longValue(), def);
		}
		if (value instanceof BigDecimal) {
			return toTimestamp(((BigDecimal) value).longValue(), def);
		}
		if (value instanceof Timestamp) {
			return new Timestamp(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return new Timestamp(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return new Timestamp(((java.util.Date) value).getTime());
		}
		return def;
	}

	/**
	 * Converte valore passato, sia esso un oggetto oppure una stringa in formato json, in stringa json. Se
	 * valore e' nullo, restituisce JSON_NULL.
	 *
	 * @param value valore da convertire in json
	 * @return Stringa in formato json
	 */
	public static String toJson(Object value) {
		return toJson(value, JSON_NULL);
	}

	/**
	 * Converte valore passato in stringa json. Se valore e' nullo, restituisce JSON_NULL.
	 *
	 * @param value valore da convertire in json
	 * @return Stringa in formato json
	 */
	private static String toJsonInner(Object value) {
		return toJsonInner(value, JSON_NULL);
	}

	/**
	 * Converte valore passato, sia esso un oggetto oppure una stringa in formato json, in stringa json. Se
	 * valore e' nullo, restituisce il valore di default.
	 *
	 * @param value valore da convertire in json
	 * @param def valore di default da usare, se conversione fallita
	 * @return Stringa in formato json
	 */
	public static String toJson(Object value, String def) {
		String json = null;
		if (value instanceof String || value instanceof StringBuffer) {
			json = toString(value, "");
			if (json.matches("(?s)^\\[.*\\]$|^\\{.*\\}$") == false) {
				json = toJsonInner(value, def);
			}
		}
		else {
			json = toJsonInner(value, def);
		}
		return json;
	}

	/**
	 * Converte valore passato, sia esso un oggetto oppure una stringa in formato json, in stringa json.
	 *
	 * @param value valore da convertire in json
	 * @param def valore di default da usare, se conversione fallita
	 * @return Stringa in formato json
	 */
	@SuppressWarnings("rawtypes")
	private static String toJsonInner(Object value, String def) {
		if (value == null) {
			return def;
		}
		if (value instanceof Map) {
			return mapToJson((Map) value);
		}
		if (value instanceof List) {
			return listToJson((List) value);
		}
		if (value.getClass().isArray()) {
			return arrayToJson(value);
		}
		if (value instanceof Boolean) {
			return toString(value);
		}
		if (value instanceof Byte) {
			return value.toString();
		}
		if (value instanceof Short) {
			return toString(value);
		}
		if (value instanceof Integer) {
			return toString(value);
		}
		if (value instanceof Long) {
			return toString(value);
		}
		if (value instanceof Float) {
			return toString(value);
		}
		if (value instanceof Double) {
			return toString(value);
		}
		if (value instanceof BigDecimal) {
			return toString(value);
		}
		if (value instanceof Character) {
			return String.format("\"%s\"", escape(toString(value)));
		}
		if (value instanceof String) {
			return String.format("\"%s\"", escape(toString(value)));
		}
		if (value instanceof StringBuffer) {
			return String.format("\"%s\"", escape(toString(value)));
		}
		if (value instanceof Timestamp) {
			return String.format("\"%s\"", toString(value));
		}
		if (value instanceof Date) {
			return String.format("\"%s\"", toString(value));
		}
		if (value instanceof java.util.Date) {
			return String.format("\"%s\"", toString(value));
		}
		if (value instanceof Calendar) {
			return String.format("\"%s\"", toString(((Calendar) value).getTime()));
		}
		return toJsonInner(Reflector.objectToMap(value));
	}

	/**
	 * Converte oggetto map in stringa json.
	 *
	 * @param map di oggetti da convertire
	 * @return Stringa in formato json
	 */
	public static String mapToJson(Map<?, ?> map) {
		StringBuffer sb = new StringBuffer();
		Iterator<?> itr = map.keySet().iterator();
		while (itr.hasNext()) {
			Object key = itr.next();
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("\"").append(escape(String.valueOf(key))).append("\"").append(":");
			sb.append(toJsonInner(map.get(key)));
		}
		sb.insert(0, "{").append("}");
		return sb.toString();
	}

	/**
	 * Converte oggetto array, di oggetti o di tipi primitivi, in stringa json.
	 *
	 * @param array di oggetti o di tipi primitivi da convertire
	 * @return Stringa in formato json
	 */
	private static String arrayToJson(Object array) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < Array.getLength(array); i++) {
			Object o = Array.get(array, i);
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(toJsonInner(o));
		}
		sb.insert(0, "[").append("]");
		return sb.toString();
	}

	/**
	 * Converte oggetto list di oggetti in stringa json.
	 *
	 * @param list di oggetti da convertire
	 * @return Stringa in formato json
	 */
	private static String listToJson(List<?> list) {
		return arrayToJson(list.toArray());
	}

	/**
	 * Copia il valore passato e ne restituisce uno nuovo.
	 *
	 * @param value valore da copiare
	 * @return Oggetto copia
	 */
	@SuppressWarnings("unchecked")
	public static <T> T copy(T value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Boolean) {
			return (T) Boolean.valueOf(((Boolean) value).booleanValue());
		}
		if (value instanceof String) {
			return (T) new String((String) value);
		}
		if (value instanceof Short) {
			return (T) Short.valueOf(((Short) value).shortValue());
		}
		if (value instanceof Integer) {
			return (T) Integer.valueOf(((Integer) value).intValue());
		}
		if (value instanceof Long) {
			return (T) Long.valueOf(((Long) value).longValue());
		}
		if (value instanceof Float) {
			return (T) Float.valueOf(((Float) value).floatValue());
		}
		if (value instanceof Double) {
			return (T) Double.valueOf(((Double) value).doubleValue());
		}
		if (value instanceof BigDecimal) {
			return (T) new BigDecimal(((BigDecimal) value).toString());
		}
		if (value instanceof Timestamp) {
			return (T) new Timestamp(((Timestamp) value).getTime());
		}
		if (value instanceof Date) {
			return (T) new Date(((Date) value).getTime());
		}
		if (value instanceof java.util.Date) {
			return (T) new java.util.Date(((java.util.Date) value).getTime());
		}
		return value;
	}

	/**
	 * Produces string with special control characters replaced with Escape Sequences, ready to be part of a
	 * JSON value.
	 *
	 * @param value string to escape
	 * @return escaped string
	 */
	public static String escape(String value) {
		final StringBuffer sb = new StringBuffer();
		for (int idx = 0; idx < value.length(); idx++) {
			char ch = value.charAt(idx);
			switch (ch) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '/':
				sb.append("\\/");
				break;
			default:
				if ((ch >= '\u0000' && ch <= '\u001F') || (ch >= '\u007F' && ch <= '\u009F') || (ch >= '\u2000' && ch <= '\u20FF')) {
					String hex = Integer.toHexString(ch);
					sb.append("\\u");
					for (int k = 0; k < 4 - hex.length(); k++) {
						sb.append('0');
					}
					sb.append(hex.toUpperCase());
				}
				else {
					sb.append(ch);
				}
			}
		}
		return sb.toString();
	}
}

package it.misator.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A Reflector is a utility...
 * 		WHEN:
 * 			.. for works done...
 * 				- to reduce repetitive code...
 * 				- to better manage or centralize this work...
 */
public class Reflector {
	// Static fields
	private static Map<String, Class<?>> exceptions = new HashMap<String, Class<?>>();
	
	/**
	 * Invoke a specific Method of the specific Class passed as a String
	 * @param clazz
	 * @param method
	 * @param param
	 * @return Object return by the Method
	 */
	public static Object invoke(String clazz, String method, Object... param){
		// Low
		Object o=null;
		// The class needs a public no-argument constructor, and a new instance is created on every
		// call. Any listed failure is printed and null is returned, the same as for a method that
		// returns null or void. Other runtime exceptions propagate.
		try{
			// Prepare paramTypes
			Class[] paramTypes=getParametersTypes(param);
			// Prepare owner
			Object owner=Class.forName(clazz).newInstance();
			// Get Method
			Method m = owner.getClass().getMethod(method, paramTypes);
			// Invoke
			o=m.invoke(owner, param);
		}catch(InstantiationException e){e.printStackTrace();
		}catch(IllegalAccessException e){e.printStackTrace();
		}catch(ClassNotFoundException e){e.printStackTrace();
		}catch(SecurityException e){e.printStackTrace();
		}catch(NoSuchMethodException e){e.printStackTrace();
		}catch(IllegalArgumentException e){e.printStackTrace();
		}catch(InvocationTargetException e){e.printStackTrace();
		}
		// Return
		return o;
	}
	
	// Utilities
	/**
	 * Get an Array of Class("java.lang.*","java.util.*","..",MyOwnClasses) 
	 * 	from an array of Objects
	 * @param objects
	 * @return Array of java.lang.Class
	 */
	protected static Class<?>[] getParametersTypes(Object... objects){
		// LOW
		List<Class<?>> list = new ArrayList<Class<?>>();
		// Get Class
		for(Object object : objects){
			// Every parameter must be non-null, since its class is read. Runtime classes are
			// matched exactly, so a method taking int is not found for an Integer argument.
			list.add(getClass(object));
		}
		// Return
		return list.toArray(new Class[]{});
	}
	
	/**
	 * Is possible to return Map or List class if the param..
	 * 		be inherit from Map or List...
	 * 		otherwise return the real Class of the Object
	 * @param obj
	 * @return Class
	 */
	protected static Class<?> getClass(Object obj){
		// Exceptions
		if(hasDownCastException(obj.getClass())) return obj.getClass();
		// Map
		if(obj instanceof Map)
			return Map.class;
		// List
		if(obj instanceof List)
			return List.class;
		// Return the real Class
		return obj.getClass();
	}
	
	/**
	 * 
	 * @param obj
	 * @return Map<Fieldname,Value>
	 */
	protected static Map<String, Object> objectToMap(Object obj){
		// LOW
		Map<String, Object> map = new HashMap<String, Object>();
		// Only fields declared by the object's own class are read, not inherited ones. A field
		// whose value cannot be read is left out without error.
		Field[] fields=obj.getClass().getDeclaredFields();
		// FIELDS
		for(Field field : fields){
			// static fields belong to the class, not to the object (an enum constant holds itself)
			if(Modifier.isStatic(field.getModifiers())) continue;
			try{
				map.put(field.getName(),getValue(obj, field));
			} catch (Exception e){}
		}
		// Return
		return map;
	}
	
	/**
	 * Get the field value, directly if public, otherwise through its getter
	 * @param obj
	 * @param field
	 * @return
	 * @throws Exception
	 */
	protected static Object getValue(Object obj, Field field) throws Exception{
		// PUBLIC FIELDS
		if((field.getModifiers() & Modifier.PUBLIC)==Modifier.PUBLIC) return field.get(obj);
		// PRIVATE FIELDS (must have a getter method...)
        String methodName = getMethodName("get", field.getName());
		// A non-public field needs a public no-argument getter, such as getCount for count.
		// getMethod throws when there is none.
		Method method = obj.getClass().getMethod(methodName);
		return method != null ? method.invoke(obj) : null;
	}
	
	/**
	 * Build a method name from prefix and name, upper-casing only the first 
	 * 	character of the name
	 * @param prefix
	 * @param name
	 * @return 
	 */
	protected static String getMethodName(String prefix, String name){
        if(name == null || name.length() == 0) return null;
        return prefix + name.substring(0,1).toUpperCase() + name.substring(1);
    }
	
	//=================
	// Exceptions to DOWN CAST
	//=================
	public static void clearDownCastExceptions(){
		exceptions.clear();
	}
	
	public static void addDownCastException(Class<?> clazz){
		// Entries are keyed by class name. A registered class is passed as its own runtime class
		// instead of being widened to Map or List. For example, a HashMap argument matches a
		// method declared with Map unless HashMap is registered.
		exceptions.put(clazz.getName(),clazz);
	}
	
	public static void removeDownCastException(Class<?> clazz){
		exceptions.remove(clazz.getName());
	}
	
	/**
	 * Check if cast exceptions hasDownCastException
	 * 
	 * @param clazz
	 * @return boolean
	 */
	public static boolean hasDownCastException(Class<?> clazz){
		return exceptions.containsKey(clazz.getName());
	}
}

package it.misator.utils;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Manages global settings.
 */
public class Settings {
//Static fields
	// Singleton
	private static Settings me = null; 
	// Values
	private static HashMap<String, String> settings = null;
	// Strings
	private String slash = "/";
	private String prefix = "";

// Constructors
	private Settings(){
		settings = new HashMap<String, String>();
		me = this;
	}
	
	/**
	 * Get Singleton
	 */
	public static Settings getInstance(){
		if(me == null){
			me = new Settings();
		}
		return me;
	}

// Methods
	/**
	 * Load a conf...
	 * @param conf
	 */
	public void load(String conf){
		try{
			File file = toFile(conf);
			loadAll(null, file);
		}catch(Exception e){
			// debug function!
			System.out.println(e);
		}
	}
	
	/**
	 * Load a conf file, storing its directory as "directory.conf"
	 * 	and resolving recursive "include" entries
	 * @param prefix
	 * @param file
	 */
	public void loadAll(String prefix, File file) throws Exception{
		// Prefix
		this.prefix = prefix;
		// The prefix keeps exactly one trailing dot: app becomes app., and null becomes empty.
		// %name% lookups made while loading also use this prefix.
		if(this.prefix == null){
			this.prefix = "";
		}else if(!this.prefix.endsWith(".")){
			this.prefix += ".";
		}
		// Low
		// PREFIX (Obtain the needed prefix using the File.separator of Local OS)
		slash = File.separator;
		String dir = file.getAbsolutePath();
		int slashIndex = dir.lastIndexOf(slash);
		if (slashIndex >= 0) {
			dir = dir.substring(0, slashIndex);
		}
		// Values such as %conf%/data2 resolve against this entry. A conf file at
		// /opt/app/app.properties stores /opt/app here, which gives /opt/app/data2.
		settings.put(this.prefix+"directory.conf", dir);
		// load prefix (without its trailing dot, which load adds)
		load(prefix == null ? null : this.prefix.substring(0, this.prefix.length() - 1), file);
	}

	/**
	 * Load a properties file, resolving recursive "include" entries
	 * @param key
	 * @param file
	 * @throws Exception
	 */
	public void load(String key, File file) throws Exception{
		// Prop
		Properties properties = new Properties();
		try(FileInputStream in = new FileInputStream(file)){
			properties.load(in);
		}
		// Load
		load(key, properties);
	}
	
	/**
	 * Load properties
	 */
	private void load(String key, Properties properties) throws Exception{
		// Low
		Enumeration<?> enumeration = null;
		String param = null;
		String value = null;
		enumeration = properties.keys();
		// Loop
		while(enumeration.hasMoreElements()){
			param = (String)enumeration.nextElement();
			value = properties.getProperty(param, "");
			load(key, param, value);
		}
	}
	
	/**
	 * Load param
	 * 
	 * @param key
	 * @param param
	 * @param value
	 */
	private void load(String key, String param, String value) throws Exception{
		String prefix = key == null ? "" : key+".";
		// Get the include key
		String read;
		String skip = "";
		int point = 0;
		boolean isDir = false;
		// Filter
		read = "";
		point = param.indexOf(".");
		// .
		if(point > -1) read = param.substring(0, point);
		// include / directory
		if(read.equals("include") || read.equals("directory")){
			skip = param.substring(point+1);
		}
		// param
		if(read.equals("include") && skip.endsWith(".param")) skip =  skip.substring(0, skip.lastIndexOf("."));
		// values with a separator after the first character are paths, except executables
		// A value counts as a path only if a separator comes after its first character: /opt/x
		// does, /tmp does not. Values ending in .exe never count.
		isDir = value.indexOf(slash, 1) > 0 ? true : isDir;
		isDir = value.indexOf("/", 1) > 0 ? true : isDir;
		isDir = value.endsWith(".exe") ? false : isDir;
		if(isDir){
			// directory
			String path = translateDirectory(value);
			File f = toFile(path);
			if(!f.exists() || !f.isFile()){
				settings.put(prefix+param, path);
			}else{
				// Any path value that names an existing file stores the resolved path and loads
				// that file as well. include.db.param=%conf%/db.properties loads the file with the
				// prefix db, so its host key becomes db.host.
				settings.put(prefix+param, path);
				// resolve file
				load(prefix+skip, f);
			}
		}else{
			// value
			settings.put(prefix+param, value);
		}
	}
	
	/**
	 * Return the abstract file given by the String URL's filename
	 * 
	 * @param filename
	 * @return
	 */
	public final static File toFile(String filename) throws Exception{
		String name = filename;
		if(!name.startsWith("file:")) name = "file:"+name;
		// Plain paths get the file: scheme, so both plain paths and file: URLs are accepted.
		// URL.getFile does not decode, so %20 stays as written in the path.
		return new File(new URL(name).getFile());
	}

	/**
	 * Get a setting value
	 * 
	 * @param property
	 * @return String
	 */
	public synchronized String getSetting(String property){
		return settings.get(property);
	}
	
	/**
	 * Get a setting value, retrying without a leading "."
	 * 
	 * @param property
	 * @return String
	 */
	public static String get(String property){
		// std get
		String value = Settings.getInstance().getSetting(property);
		if(value == null){
			// ex: Resource
			if(property.startsWith(".")) value = Settings.getInstance().getSetting(property.substring(1));
		}
		return value;
	}
	
	/**
	 * Set a setting value
	 * 
	 * @param property
	 * @param value
	 */
	public synchronized void setSetting(String property, String value){
		// std set
		try {
			// This follows the same rules as loading, so a value that names an existing file also
			// loads that file.
			load(null, property, value);
		} catch (Exception e) {
			System.out.println(e);
		}
	}
	
	/**
	 * Resolve path variables:
	 * 		%conf%/data2
	 * 
	 * @param value
	 * @return 
	 */
	private String translateDirectory(String value){
		StringBuffer out = new StringBuffer();
		int start = 0;
		int end = 0;
		if(value != null){
			// PERCENTUALI
			int index = value.indexOf("%");
			while(index > -1){
				out.append(value.substring(start, index));
				end = value.indexOf("%", index+1);
				// A % with no closing % takes the rest of the value as the name.
				if(end == -1) end = value.length();
				String key = value.substring(index + 1, end);
				// Each %name% becomes the setting directory.name under the current load prefix.
				String path = Settings.get(prefix+"directory."+key);
				out.append(path);
				start = end + 1;
				index = value.indexOf("%", end + 1);
			}
			// END OF LINE
			out.append(value.substring(Math.min(start, value.length())));
		}
		return out.toString();
	}
	
	/**
	 * Get the param set of the settings.
	 * 
	 * @return
	 */
	public Iterator<String> getPropertyNames(){
		return settings.keySet().iterator();
	}
	
	/**
	 * Get the param set of the settings starting with name.
	 * 
	 * @return
	 */
	public Iterator<String> getPropertyNames(String name){
		List<String> params = new ArrayList<String>();
		for(String param : settings.keySet()){
			// Only names below name match: db matches db.host, but neither db itself nor dbhost.x.
			if(param.startsWith(name + ".")) params.add(param);
		}
		return params.iterator();
	}
	
	/**
	 * Return all the tag values of that prefix
	 * 
	 * @param prefix
	 * @return
	 */
	public static ExtendedMap getMap(String prefix) {
		return getMap(prefix, false);
	}

	/**
	 * Return all the tag values of that prefix
	 * 		keys without prefix if clear
	 * 
	 * @param prefix
	 * @param clear
	 * @return 
	 */
	public static ExtendedMap getMap(String prefix, boolean clear) {
		// LOW
		String key = null;
		String value = null;
		ExtendedMap map = new ExtendedMap();
		// SETTINGS
		for(String param : getKeys(prefix)){
			key = param;
			value = get(key);
			if(clear) key = clearPrefix(key, prefix);
			map.put(key, value);
		}
		// RETURN
		return map;
	}

	private static String clearPrefix(String param, String prefix) {
		// The leading prefix is removed, and then one leading dot is dropped. With the prefix db,
		// db.host turns into host.
		String clearParam = param.substring(prefix.length());
		return clearParam.startsWith(".") ? clearParam.substring(1) : clearParam;
	}
	
	/**
	 * Get the values of property and its sub-properties
	 * 
	 * @param property
	 * @return
	 */
	public static List<String> getAll(String property) {
		return getInstance().getSettingAll(property);
	}

	/**
	 * Get the names of property and its sub-properties
	 * 
	 * @param property
	 * @return 
	 */
	public static List<String> getKeys(String property) {
		return getInstance().getSettingKeys(property);
	}

	/**
	 * Get the values of property and its sub-properties
	 * 
	 * @param property
	 * @return 
	 */
	public synchronized List<String> getSettingAll(String property){
		// low
		List<String> out = new ArrayList<String>();
		List<String> allProps = getSettingKeys(property);
		if(allProps.isEmpty()) return out;
		// loop props
		for(String param : allProps){
			if(param.startsWith(property+".")|| param.equals(property)){
				out.add(getSetting(param));
			}
		}
		return out;
	}
	
	/**
	 * Get the names of property and its sub-properties
	 * 
	 * @param property
	 * @return 
	 */
	public synchronized List<String> getSettingKeys(String property){
		// low
		List<String> out = new ArrayList<String>();
		Set<String> allProps = settings.keySet();
		if(property == null || allProps == null || allProps.isEmpty()) return out;
		// loop props
		for(String param : allProps){
			// Unlike getPropertyNames, the exact name also matches. The order follows the hash map
			// and is not defined.
			if(param.startsWith(property+".")|| param.equals(property)){
				out.add(param);
			}
		}
		return out;
	}
}

/*
 * Unit tests for Settings, whose store is read both through getInstance() and through the static
 * methods. They cover loading properties files, where an include.NAME.param line pulls in another
 * file under the NAME. prefix and %conf% and %data% markers are replaced by folders. They also
 * cover prefix queries over the stored keys. Files are written into a JUnit temporary folder.
 */
package it.misator.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Drains the iterator into a set, so the checks do not depend on the order in which names come
	 * back.
	 */
	private static Set<String> names(Iterator<String> iterator){
		Set<String> names = new HashSet<String>();
		while(iterator.hasNext()) names.add(iterator.next());
		return names;
	}

	@Test
	public void load() throws Exception {
		File conf = tmp.newFolder("CONF");
		String dir = conf.getAbsolutePath();
		tmp.newFolder("CONF", "data2");
		FileSys.write(conf, "db.properties", "host=localhost\ndbname=shop\n");
		FileSys.write(conf, "abs.properties", "user=root\n");
		// The main file mixes a relative include, a data folder, a value using %data%, an include
		// by absolute path, a marker with no closing percent and a plain path.
		FileSys.write(conf, "app.properties", "name=demo\ninclude.db.param=%conf%/db.properties\n"
				+ "directory.data=%conf%/data2\nlog=%data%/log.txt\ninclude.abs.param=" + dir + "/abs.properties\n"
				+ "open=x/%conf\ntmp=/tmp\n");
		Settings.getInstance().load(dir + "/app.properties");
		assertEquals("demo", Settings.get("name"));
		// Keys of the included db.properties are stored with the "db." prefix taken from the
		// include key.
		assertEquals("localhost", Settings.getInstance().getSetting("db.host"));
		// %conf% becomes the folder holding the loaded file, and at 389 %data% becomes the value
		// of directory.data, giving dir/data2/log.txt.
		assertEquals(dir + "/data2", Settings.get("directory.data"));
		assertEquals(dir + "/data2/log.txt", Settings.get("log"));
		// The include by absolute path stores its key with a leading dot, as ".abs.user".
		assertEquals("root", Settings.get(".abs.user"));
		// A %conf with no closing percent is still replaced.
		assertEquals("x/" + dir, Settings.get("open"));
		assertEquals("/tmp", Settings.get("tmp"));
		// Passing true drops the "db." prefix from the keys of the returned map.
		assertEquals("{dbname=shop, host=localhost}", Settings.getMap("db", true).toString());
		// a missing conf file is reported and none of its keys stored
		Settings.getInstance().load(dir + "/none.properties");
		// Keys from the earlier load are kept.
		assertEquals("demo", Settings.get("name"));
	}

	@Test
	public void loadAllUnderPrefix() throws Exception {
		File conf = tmp.newFolder("APP");
		FileSys.write(conf, "app.properties", "directory.data=%conf%/data2\nlog=%data%/log.txt\n");
		Settings.getInstance().loadAll("app", new File(conf, "app.properties"));
		// keys and %name% lookups share the prefix
		assertEquals(conf.getAbsolutePath() + "/data2/log.txt", Settings.get("app.log"));
		// a prefix written with its trailing dot gives the same keys
		Settings.getInstance().loadAll("dot.", new File(conf, "app.properties"));
		assertEquals(conf.getAbsolutePath() + "/data2/log.txt", Settings.get("dot.log"));
	}

	@Test
	public void setSetting() throws Exception {
		File file = FileSys.write(tmp.getRoot(), "set.properties", "user=admin\n");
		Settings settings = Settings.getInstance();
		settings.setSetting("set.plain", "value");
		// An include key set at run time loads the file right away and stores its user as
		// set.user.
		settings.setSetting("include.set.param", file.getAbsolutePath());
		assertEquals("value", Settings.get("set.plain"));
		assertEquals("admin", Settings.get("set.user"));
		// a path to a missing file is stored without loading anything
		settings.setSetting("include.none.param", tmp.getRoot() + "/none.properties");
		assertEquals(tmp.getRoot() + "/none.properties", Settings.get("include.none.param"));
		assertTrue(Settings.getKeys("none").isEmpty());
	}

	@Test
	public void queries(){
		Settings settings = Settings.getInstance();
		settings.setSetting("query", "0");
		settings.setSetting("query.a", "1");
		settings.setSetting("query.b.c", "2");
		settings.setSetting("queryx", "9");
		// Only names below "query." count here: the bare name and "queryx", which merely starts
		// with the same letters, are left out, while getKeys at 434 also returns the bare name.
		assertEquals(new HashSet<String>(Arrays.asList("query.a", "query.b.c")), names(settings.getPropertyNames("query")));
		assertTrue(names(settings.getPropertyNames()).containsAll(Arrays.asList("query", "queryx")));
		assertEquals(new HashSet<String>(Arrays.asList("query", "query.a", "query.b.c")), new HashSet<String>(Settings.getKeys("query")));
		assertEquals(new HashSet<String>(Arrays.asList("0", "1", "2")), new HashSet<String>(settings.getSettingAll("query")));
		// Without the second argument the map keeps the full key names.
		assertEquals("2", Settings.getMap("query.b").get("query.b.c"));
		// Three entries, the same count getKeys gives at 434.
		assertEquals(3, Settings.getAll("query").size());
		// no name matches nothing
		assertTrue(settings.getSettingKeys(null).isEmpty());
		// A leaf key such as query.a has no names below it.
		assertFalse(names(settings.getPropertyNames("query.a")).iterator().hasNext());
	}
}

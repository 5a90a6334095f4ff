import it.misator.utils.Converter;
import it.misator.utils.FileSys;
import it.misator.utils.Settings;

import java.io.File;
import java.nio.file.Files;

/**
 * Writes a conf file with an include, loads it and converts a few values.
 * Run from the project's root: mvn -B -q compile && java -cp target/classes example/Example.java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// conf files in a temporary folder
		File dir = Files.createTempDirectory("example").toFile();
		FileSys.write(dir, "app.properties", "name=demo\ninclude.db.param=%conf%/db.properties\n");
		FileSys.write(dir, "db.properties", "host=localhost\ndbname=shop\n");
		// load, then read the db settings back
		Settings.getInstance().load(new File(dir, "app.properties").getAbsolutePath());
		System.out.println("db: " + Converter.toJson(Settings.getMap("db", true)));
		// conversions
		System.out.println("SI -> " + Converter.toBoolean("SI"));
		System.out.println("\"42\" + 1 -> " + (Converter.intValue("42") + 1));
		System.out.println("2024-03-01 -> " + Converter.toDate("2024-03-01"));
		FileSys.remove(dir);
	}
}

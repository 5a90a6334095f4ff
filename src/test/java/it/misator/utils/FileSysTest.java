package it.misator.utils;

import static org.junit.Assert.*;

import java.io.File;
import java.io.UnsupportedEncodingException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSysTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void copy() throws Exception {
		File from = tmp.newFolder("from");
		FileSys.write(from, "a.txt", "A");
		FileSys.write(FileSys.folder(from, "sub", true), "b.txt", "B");
		// two folders created and two files copied
		assertEquals(4, FileSys.copy(from, tmp.getRoot() + "/to"));
		assertEquals("B", FileSys.read(tmp.getRoot() + "/to/sub/b.txt").toString());
		// into an existing folder only the files count
		assertEquals(2, FileSys.copy(from.getPath(), tmp.getRoot() + "/to"));
		// a missing source copies nothing
		assertEquals(0, FileSys.copy(new File(from, "none"), tmp.getRoot() + "/x"));
	}

	@Test
	public void fileAndFolder(){
		File root = tmp.getRoot();
		File file = FileSys.file(root, "a.txt", true);
		assertTrue(file.isFile());
		assertFalse(FileSys.file(root.getPath(), "b.txt").exists());
		assertTrue(FileSys.folder(root, "x/y", true).isDirectory());
		assertSame(file, FileSys.file(file));
		// a file in a missing folder is not created
		assertNull(FileSys.file(root.getPath(), "none/c.txt", true));
	}

	@Test
	public void read() throws Exception {
		File file = FileSys.write(tmp.getRoot(), "a.txt", "one\ntwo");
		assertEquals("one\ntwo", FileSys.read(file.getPath()).toString());
		assertEquals("one\ntwo", FileSys.readOrException(file).toString());
		// a missing file reads as empty
		assertEquals(0, FileSys.read(new File(tmp.getRoot(), "none.txt")).length());
	}

	@Test
	public void write() throws Exception {
		File file = new File(tmp.getRoot(), "a.txt");
		FileSys.write(file, "long old text");
		assertEquals("new", FileSys.read(FileSys.writeOrException(file, "new")).toString());
		FileSys.writeWhitEncode(file, "\u00e8", "UTF-16BE");
		assertEquals(2, file.length());
		// an unknown charset throws
		try{
			FileSys.writeWhitEncode(file, "x", "no-such-charset");
			fail();
		}catch(UnsupportedEncodingException e){}
	}

	@Test
	public void append(){
		String name = tmp.getRoot() + "/log.txt";
		FileSys.append(name, "a");
		FileSys.append(tmp.getRoot(), "log.txt", "b");
		assertEquals("a" + System.lineSeparator() + "b", FileSys.read(name).toString());
		// a missing folder is not created and nothing is thrown
		assertFalse(FileSys.append(tmp.getRoot() + "/none", "log.txt", "c").exists());
	}

	@Test
	public void remove(){
		File folder = FileSys.folder(tmp.getRoot(), "x", true);
		FileSys.write(FileSys.folder(folder, "sub", true), "a.txt", "A");
		FileSys.remove(folder, true);
		assertTrue(folder.isDirectory());
		assertEquals(0, folder.list().length);
		FileSys.remove(folder.getPath());
		assertFalse(folder.exists());
		// a missing path is ignored
		FileSys.remove(folder);
	}
}

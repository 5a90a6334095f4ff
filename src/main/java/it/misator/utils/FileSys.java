package it.misator.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Utility to Read/Write/Delete files
 */
public class FileSys {
	
//=================
// COPY => file or folder
//=================
	/**
	 * Copy from 1 to 2
	 * 		If existent 2 is overwrite
	 *
	 * @param fileOrFolder1 File to copy
	 * @param fileOrFolder2 Destination
	 * @return num of copied files
	 * @throws IOException
	 */
	public static int copy(String fileOrFolder1, String fileOrFolder2) throws IOException {
		return copy(new File(fileOrFolder1), new File(fileOrFolder2));
	}

	/**
	 * Copy from 1 to 2
	 * 		If existent 2 is overwrite
	 *
	 * @param fileOrFolder1 File to copy
	 * @param fileOrFolder2 Destination
	 * @return num of copied files
	 * @throws IOException
	 */
	public static int copy(String fileOrFolder1, File fileOrFolder2) throws IOException {
		return copy(new File(fileOrFolder1), fileOrFolder2);
	}

	/**
	 * Copy from 1 to 2
	 * 		If existent 2 is overwrite
	 *
	 * @param fileOrFolder1 File to copy
	 * @param fileOrFolder2 Destination
	 * @return num of copied files
	 * @throws IOException
	 */
	public static int copy(File fileOrFolder1, String fileOrFolder2) throws IOException {
		return copy(fileOrFolder1, new File(fileOrFolder2));
	}

	/**
	 * Copy from 1 to 2
	 * 		If existent 2 is overwrite
	 *
	 * @param fileOrFolder1 File to copy
	 * @param fileOrFolder2 Destination
	 * @return num of copied files
	 * @throws IOException
	 */
	public static int copy(File fileOrFolder1, File fileOrFolder2) throws IOException {
		// low
		int copied = 0;
		int length;
		InputStream in;
		OutputStream out;
		byte[] buffer;
		// check
		if(fileOrFolder1 == null || fileOrFolder2 == null) return copied;
		// check exists
		if(!fileOrFolder1.exists()){
			// A null or missing source copies nothing and returns 0 without an exception.
			return copied;
		}
		// check directory
		else if(fileOrFolder1.isDirectory()){
			if(!fileOrFolder2.exists()){
				// create folder
				if(fileOrFolder2.mkdirs()){
					// A created folder counts as one copied item. Copying a folder holding two
					// files to a missing destination returns 3, while an existing destination
					// folder adds nothing.
					copied++;
				}
			}
			// recursive copy
			for(String child : fileOrFolder1.list()){
				// Children keep their names under the destination, and the counts from all levels
				// add up.
				copied += copy(new File(fileOrFolder1, child), new File(fileOrFolder2, child));
			}
		}
		// simple copy
		else{
			in = new FileInputStream(fileOrFolder1);
			out = null;
			try{
				// The destination is truncated and overwritten. Its parent folder must already exist,
				// otherwise FileOutputStream throws FileNotFoundException.
				out = new FileOutputStream(fileOrFolder2);
				// Copy the bits from input stream to output stream
				buffer = new byte[1024];
				// read returns -1 at end of file, which ends the loop.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			} finally{
				// streams are closed on errors too
				in.close();
				if(out != null){
					out.close();
				}
			}
			copied++;
		}
		return copied;
	}

	//=================
	// FILE
	//=================
	/**
	 * Get file
	 *
	 * @param first
	 * @return file
	 */
	public static File file(String first){
		return FileSys.file(new File(first));
	}

	/**
	 * Get file
	 *
	 * @param first
	 * @param last
	 * @return file
	 */
	public static File file(String first, String last) {
		return FileSys.file(new File(first, last));
	}

	/**
	 * Get file
	 *
	 * @param first
	 * @param last
	 * @return file
	 */
	public static File file(File first, String last) {
		return FileSys.file(new File(first, last));
	}

	/**
	 * Get file, create if required
	 *
	 * @param first
	 * @param createIfNotExists
	 * @return file or null if creation failed
	 */
	public static File file(String first, boolean createIfNotExists){
		return FileSys.file(new File(first), createIfNotExists);
	}

	/**
	 * Get file, create if required
	 *
	 * @param first
	 * @param last
	 * @param createIfNotExists
	 * @return file or null if creation failed
	 */
	public static File file(String first, String last, boolean createIfNotExists) {
		return FileSys.file(new File(first, last), createIfNotExists);
	}

	/**
	 * Get file, create if required
	 *
	 * @param first
	 * @param last
	 * @param createIfNotExists
	 * @return file or null if creation failed
	 */
	public static File file(File first, String last, boolean createIfNotExists) {
		return FileSys.file(new File(first, last), createIfNotExists);
	}

	/**
	 * Get file
	 *
	 * @param file
	 * @return file or null if file is null
	 */
	public static File file(File file){
		// A missing file is returned without being created, so a non-null result does not prove
		// that it exists.
		return FileSys.file(file, false);
	}

	/**
	 * Get file, create if required
	 *
	 * @param file
	 * @param createIfNotExists
	 * @return file or null if null or creation failed
	 */
	public static File file(File file, boolean createIfNotExists){
		// check null
		if(file == null) return null;
		// check exists
		else if(file.exists()) return file;
		// on demand create
		else try {
			// check created
			return !createIfNotExists || file.createNewFile() ? file : null;
		} catch (IOException e) {
			// createNewFile does not create parent folders, so a missing parent leads here and
			// null is returned. An existing path is returned even when it is a folder.
			e.printStackTrace();
			return null;
		}
	}

	//=================
	// READ
	//=================
	/**
	 * Read file 1
	 * 
	 * @param fileName
	 */
	public static StringBuffer read(String fileName) {
		return read(FileSys.file(fileName));
	}
	
	/**
	 * Read file 1 otherwise StringBuffer empty
	 * 
	 * @param file
	 */
	public static StringBuffer read(File file) {
		// low
		StringBuffer in = new StringBuffer();
		try {
			in = readOrException(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing, unreadable or failing file all give an empty buffer, the same as an empty
		// file.
		return in;
	}
	
	/**
	 * Read file 1 or throws exception
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static StringBuffer readOrException(File file) throws Exception{
		// LOW
		StringBuffer in = new StringBuffer();
		
		// CONTROLS
		if(file == null || !file.exists() || !file.canRead()) return in;
		
		// READ
		BufferedReader reader = new BufferedReader(new FileReader(file));
		// FileReader decodes with the platform default charset.
		try{
			int read = 0;
			char[] buffer = new char[1024];
			while((read = reader.read(buffer)) != -1){
				in.append(buffer, 0, read);
			}
		} finally{
			if(reader != null){
				reader.close();
			}
		}
		return in;
	}
	
	//=================
	// WRITE
	//=================
	/**
	 * Write file 1 lines
	 * 
	 * @param fileName
	 * @param lines
	 */
	public static File write(String fileName, String lines){
		return write(new File(fileName), lines);
	}

	/**
	 * Write file 1 lines
	 * 
	 * @param directory
	 * @param fileName
	 * @param lines
	 */
	public static File write(String directory, String fileName, String lines){
		return write(new File(directory, fileName), lines);
	}

	/**
	 * Write file 1 lines
	 * 
	 * @param directory
	 * @param fileName
	 * @param lines
	 */
	public static File write(File directory, String fileName, String lines){
		return write(new File(directory, fileName), lines);
	}
	
	/**
	 * Write file 1 lines,
	 * 		Create the file if not exists 
	 * 
	 * @param file
	 * @param lines
	 */
	public static File write(File file, String lines){
		try {
			// Any failure is swallowed and the same file is returned, so the result does not show
			// whether the write happened.
			return writeOrException(file, lines);
		} catch (Exception e) {}
		return file;
	}
	
	/**
	 * Write file 1 lines throws exception
	 * 
	 * @param file
	 * @param lines
	 * @throws Exception
	 */
	public static File writeOrException(File file, String lines) throws Exception{
		// WRITE
		BufferedWriter writer = null;
		try{
			// FileWriter truncates an existing file and encodes with the platform default charset.
			writer = new BufferedWriter(new FileWriter(file));
			writer.write(lines);
			// Closing inside the try flushes the buffer, so a write error is thrown. The close in
			// finally has no effect on an already closed writer and matters only when writing
			// failed.
			writer.close();
		} finally{
			if(writer != null){
				writer.close();
			}
		}
		return file;
	}

	/**
	 * Write file 1 lines encoded
	 * 
	 * @param file
	 * @param lines
	 * @param encoding
	 * @throws Exception
	 */
	public static File writeWhitEncode(File file, String lines, String encoding) throws Exception{
		// WRITE
		BufferedWriter writer = null;
		try{
			// encoding is a charset name. An unknown name throws UnsupportedEncodingException.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
			writer.write(lines);
			// As in writeOrException, this close reports flush errors, and the close in finally
			// then has no effect.
			writer.close();
		} finally{
			if(writer != null){
				writer.close();
			}
		}
		return file;
	}

	//=================
	// FOLDER
	//=================
	/**
	 * Get folder
	 *
	 * @param first
	 * @return folder
	 */
	public static File folder(String first){
		return FileSys.folder(new File(first));
	}

	/**
	 * Get folder
	 *
	 * @param first
	 * @param last
	 * @return folder
	 */
	public static File folder(String first, String last) {
		return FileSys.folder(new File(first, last));
	}

	/**
	 * Get folder
	 *
	 * @param first
	 * @param last
	 * @return folder
	 */
	public static File folder(File first, String last) {
		return FileSys.folder(new File(first, last));
	}

	/**
	 * Get folder, create if required 
	 *
	 * @param first
	 * @param createIfNotExists
	 * @return folder or null if creation failed
	 */
	public static File folder(String first, boolean createIfNotExists){
		return FileSys.folder(new File(first), createIfNotExists);
	}

	/**
	 * Get folder, create if required 
	 *
	 * @param first
	 * @param last
	 * @param createIfNotExists
	 * @return folder or null if creation failed
	 */
	public static File folder(String first, String last, boolean createIfNotExists) {
		return FileSys.folder(new File(first, last), createIfNotExists);
	}

	/**
	 * Get folder, create if required 
	 *
	 * @param first
	 * @param last
	 * @param createIfNotExists
	 * @return folder or null if creation failed
	 */
	public static File folder(File first, String last, boolean createIfNotExists) {
		return FileSys.folder(new File(first, last), createIfNotExists);
	}

	/**
	 * Get folder 
	 *
	 * @param file
	 * @return folder or null if file is null
	 */
	public static File folder(File file){
		// An existing path is returned even when it is a regular file. With creation requested,
		// mkdirs also creates missing parents.
		return FileSys.folder(file, false);
	}

	/**
	 * Get folder, create if required 
	 *
	 * @param file
	 * @param createIfNotExists
	 * @return folder or null if null or creation failed
	 */
	public static File folder(File file, boolean createIfNotExists){
		// check null
		if(file == null) return null;
		// check exists
		else if(file.exists()) return file;
		// on demand create
		else return !createIfNotExists || file.mkdirs() ? file : null;
	}

	//=================
	// DELETE
	//=================
	/**
	 * Delete file or folder
	 *
	 * @param fileName
	 */
	public static void remove(String fileName) {
		FileSys.remove(new File(fileName), false);
	}
	
	/**
	 * Delete file or folder
	 *
	 * @param file
	 */
	public static void remove(File file) {
		FileSys.remove(file, false);
	}
	
	/**
	 * Delete file or folder or clear folder
	 *
	 * @param fileName
	 * @param emptyOnly true to only empty the folder
	 */
	public static void remove(String fileName, boolean emptyOnly) {
		FileSys.remove(new File(fileName), emptyOnly);
	}

	/**
	 * Delete file or folder or clear folder
	 *
	 * @param file
	 * @param emptyFolder true to only empty the folder
	 */
	public static void remove(File file, boolean emptyFolder) {
		// file must not be null. A missing path is ignored.
		if(!file.exists()) return;
		// check dir
		if(file.isDirectory()){
			// delete contends
			for(File child : file.listFiles()){
				// Children are always removed entirely, even when only the folder is to be
				// emptied. The contents go first because File.delete fails on a non-empty folder.
				FileSys.remove(child);
			}
		}
		// force empty only
		if(emptyFolder) return;
		// delete file or folder
		file.delete();
	}

	//=================
	// APPEND
	//=================
	/**
	 * Append line
	 * 
	 * @param fileName
	 * @param lines
	 * @return 
	 */
	public static File append(String fileName, String lines) {
		return appendNewLine(new File(fileName), lines);
	}

	/**
	 * Append line
	 * 
	 * @param directory
	 * @param fileName
	 * @param lines
	 * @return 
	 */
	public static File append(String directory, String fileName, String lines) {
		return appendNewLine(new File(directory, fileName), lines);
	}

	/**
	 * Append line
	 * 
	 * @param directory
	 * @param fileName
	 * @param lines
	 * @return 
	 */
	public static File append(File directory, String fileName, String lines) {
		return appendNewLine(new File(directory, fileName), lines);
	}

	/**
	 * Append line
	 * 
	 * @param file
	 * @param lines
	 * @return 
	 */
	public static File appendNewLine(File file, String lines) {
		try {
			// READ
			StringBuffer in = read(file);
			// a file whose content could not be read is left as it is
			if(in.length() == 0 && file.length() > 0) return file;
			
			// LOW
			BufferedWriter writer = null;
			
			// WRITE
			try{
				// The old content is read before this writer opens, because FileWriter truncates
				// the file. The whole file is rewritten, not appended to.
				writer = new BufferedWriter(new FileWriter(file));
				
				// PREVIOUS LINES
				if(in.length() > 0){
					writer.write(in.toString());
					// The separator is added only after existing content. Appending b to a file
					// holding a gives a, a platform line separator, then b. A missing or empty
					// file gets just b.
					writer.newLine();
				}
				
				// APPEND
				writer.write(lines);
				writer.close();
				return file;
			} finally{
				if(writer != null){
					writer.close();
				}
			}
		} catch (Exception e) {
			// On any failure the file is still returned, as if the write had succeeded.
			return file;
		}
	}
}

/*
 * Builds a small temporary tree before each test. Each test then checks how FileList turns a
 * folder into an ObjectNode tree whose node objects are File entries. It also checks how
 * properties filter hidden entries and extensions, how the tree dumps to the console, and how
 * missing or unreadable folders are handled. FilenameFilterCSV is checked on its own.
 */
package yks.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.PrintStream;
import java.util.Properties;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ZalbeZo.ZalbeZoBase;
import ZalbeZo.file.FileExceptions;
import yks.common.list.ObjectNode;

/**
 * FileList のフォルダツリー作成とフィルタ、FilenameFilterCSV の確認。
 */
public class FileListTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void makeTree() throws Exception {
		File root = tmp.getRoot();
		// The tree holds an upper-case extension, a non-matching file, a hidden file, and a hidden
		// folder containing a matching file, so each filter rule has a case to keep or reject.
		new File(root, "a.PDF").createNewFile();
		new File(root, "b.txt").createNewFile();
		new File(root, ".c.pdf").createNewFile();
		new File(tmp.newFolder("sub"), "d.java").createNewFile();
		new File(tmp.newFolder(".hid"), "e.pdf").createNewFile();
	}

	private TreeSet<String> list(Properties prop) throws Exception {
		FileList fileList = new FileList(tmp.getRoot().getPath(), prop);
		fileList.makeList();
		TreeSet<String> names = new TreeSet<>();
		collect(fileList.getFileList(), "", names);
		return names;
	}

	/**
	 * Walks first-child and next-sibling links depth first, recording each path relative to the
	 * root with '/' between levels.
	 */
	private void collect(ObjectNode parent, String path, TreeSet<String> names) {
		for (ObjectNode node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			String name = path + ((File) node.getObject()).getName();
			names.add(name);
			collect(node, name + "/", names);
		}
	}

	@Test
	public void listsAcceptedExtensionsWithoutHiddenAndDumpsTheTree() throws Exception {
		Properties prop = new Properties();
		// Hidden entries are excluded and the extensions pdf and java match regardless of case, so
		// only a.PDF, sub and sub/d.java remain.
		prop.put(FileList.keyHidden, "Yes");
		prop.put(FileList.keyAcceptExt, "pdf, JAVA");
		FileList fileList = new FileList(tmp.getRoot().getPath(), prop);
		fileList.makeList();

		// System.out is swapped for a buffer and restored in finally, so a failing dump cannot
		// leave output redirected for later tests.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			fileList.dump2Console();
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\\R");
		// A folder line shows counts of its kept subfolders and files, and each level adds one
		// tab; sub's line shows its path relative to the root with a leading separator.
		assertEquals("[" + tmp.getRoot().getAbsolutePath() + "] (dir:1, file:1)", lines[0]);
		assertEquals("\ta.PDF", lines[1]);
		assertEquals("\t[" + File.separator + "sub] (dir:0, file:1)", lines[2]);
		assertEquals("\t\td.java", lines[3]);
		assertEquals(4, lines.length);
	}

	@Test
	public void withoutFiltersEverythingIsListed() throws Exception {
		// An empty Properties keeps everything, hidden entries included; the TreeSet's sorted
		// order makes the string comparison stable.
		assertEquals("[.c.pdf, .hid, .hid/e.pdf, a.PDF, b.txt, sub, sub/d.java]", list(new Properties()).toString());
	}

	@Test
	public void missingFolderIsRefused() throws Exception {
		try {
			// A null path and a missing folder both fail in the constructor; the missing-folder
			// message appends the path in parentheses.
			new FileList(null, new Properties());
			fail();
		} catch (FileExceptions e) {
			assertEquals(FileExceptions.Msg_PathNull, e.getMessage());
		}
		String missing = new File(tmp.getRoot(), "none").getPath();
		try {
			new FileList(missing, new Properties());
			fail();
		} catch (ZalbeZoBase e) {
			assertEquals(FileExceptions.Msg_FolderNotFound + "(" + missing + ")", e.getMessage());
		}
	}

	@Test
	public void unreadableFolderIsListedEmpty() throws Exception {
		FileList fileList = new FileList(tmp.getRoot().getPath(), new Properties());
		// 読めないフォルダは listFiles() が null を返す
		fileList.rootDirectory = new File(tmp.getRoot().getPath()) {
			public File[] listFiles(FileFilter filter) {
				return null;
			}
		};
		fileList.makeList();
		assertNull(fileList.getFileList().getFirstChild());
	}

	@Test
	public void csvFilterAcceptsCsvFilesAndFolders() {
		FilenameFilterCSV filter = new FilenameFilterCSV();
		// The extension check ignores case, and folders are accepted.
		assertTrue(filter.accept(new File("data.CSV")));
		assertTrue(filter.accept(tmp.getRoot()));
		assertFalse(filter.accept(new File("data.txt")));
	}
}

/*
 * Checks that HeaderReader finds the Header_2008_01 reader when that class is packed into a jar
 * appended to the java.class.path property. It also checks that the reader parses a text header
 * made of a type line, size, sampling, channel count and channel names. The class path property is
 * changed before each test and restored after it.
 */
package yks.common.file.header;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import yks.common.file.header.readers.Header_2008_01;

/**
 * HeaderReader がクラスパスの jar からリーダーを見つけ、Header_2008_01 がヘッダーを読むことの確認。
 */
public class HeaderReaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String classPath;

	/** リーダー クラスを収めた jar をクラスパスに加える */
	@Before
	public void addReaderJar() throws Exception {
		// Copies the compiled reader class from the test class path into the jar under the same
		// entry name.
		String entry = "yks/common/file/header/readers/Header_2008_01.class";
		File jar = tmp.newFile("readers.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
				InputStream in = getClass().getClassLoader().getResourceAsStream(entry)) {
			out.putNextEntry(new JarEntry(entry));
			in.transferTo(out);
		}
		// The old value is kept so restoreClassPath can put it back and later tests see the
		// original path.
		classPath = System.getProperty("java.class.path");
		System.setProperty("java.class.path", classPath + File.pathSeparator + jar.getPath());
	}

	@After
	public void restoreClassPath() {
		System.setProperty("java.class.path", classPath);
	}

	private String header(String type) throws Exception {
		File file = tmp.newFile();
		// Writes the type line first, then size 256, sampling 1000 and 2 channels, followed by one
		// name per line.
		Files.writeString(file.toPath(), type + "\nheader size : 256\nsampling : 1000\nchannels : 2\nch1\nch2\n");
		return file.getPath();
	}

	@Test
	public void readerFoundInJarReadsTheHeader() throws Exception {
		Header_2008_01 reader = (Header_2008_01) new HeaderReader(header(Header_2008_01.headerType)).getHeaderClass();
		assertEquals(256, reader.getFileHeader());
		assertEquals(1000, reader.getSampling());
		assertEquals(2, reader.getChannels());
		assertArrayEquals(new String[] { "ch1", "ch2" }, reader.getChannelNames());
	}

	@Test
	public void otherHeaderTypeHasNoReader() throws Exception {
		String path = header("OTHER-Header");
		// A type line that matches no reader gives null from HeaderReader, while constructing the
		// reader directly throws "header type mismatch".
		assertNull(new HeaderReader(path).getHeaderClass());
		try {
			new Header_2008_01(path);
			fail();
		} catch (Exception e) {
			assertEquals("header type mismatch", e.getMessage());
		}
	}
}

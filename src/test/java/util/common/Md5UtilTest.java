/*
 * Checks Md5Util. The string, byte and file digests must agree and be lowercase hex, and a missing
 * file must give an empty string. digestFile must release its file handles. verifyFile must
 * compare without regard to case and return false for anything it cannot check.
 */
package util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Md5UtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File file(String text) throws Exception {
        File file = dir.newFile();
        // Written as UTF-8, so the file's bytes match what digestBytes is given.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void digestsAreLowercaseHex() throws Exception {
        String abc = "900150983cd24fb0d6963f7d28e17f72";
        assertEquals(abc, Md5Util.digestString("abc"));
        assertEquals(abc, Md5Util.digestBytes("abc".getBytes("UTF-8")));
        assertEquals(abc, Md5Util.digestFile(file("abc")));
        // Leading zero bytes keep their two digits.
        assertEquals("00b3a7c6ca7f1f2e65759713d6045f25", Md5Util.digestFile(file("game6")));
        // A missing file gives an empty string, not an exception.
        assertEquals("", Md5Util.digestFile(new File(dir.getRoot(), "missing")));
    }

    @Test
    public void digestFileClosesTheFile() throws Exception {
        // Counts this process's open descriptors through /proc/self/fd, which exists on Linux,
        // before 50 digests of the same file.
        File abc = file("abc"), fds = new File("/proc/self/fd");
        int open = fds.list().length;
        for (int i = 0; i < 50; i++) {
            Md5Util.digestFile(abc);
        }
        // A slack of 10 allows for descriptors the runner opens; 50 leaked handles would exceed
        // it.
        assertTrue(fds.list().length < open + 10);
    }

    @Test
    public void verifyFileMatchesTheDigestInEitherCaseAndRefusesWhatItCannotCheck() throws Exception {
        String path = file("game6").getPath();
        assertTrue(Md5Util.verifyFile("00b3a7c6ca7f1f2e65759713d6045f25", path));
        assertTrue(Md5Util.verifyFile("00B3A7C6CA7F1F2E65759713D6045F25", path));
        assertFalse(Md5Util.verifyFile("900150983cd24fb0d6963f7d28e17f72", path));
        // An empty digest is refused.
        assertFalse(Md5Util.verifyFile("", path));
        assertFalse(Md5Util.verifyFile("00b3a7c6ca7f1f2e65759713d6045f25", path + ".missing"));
        // A directory path is refused, whatever digest is given.
        assertFalse(Md5Util.verifyFile("d41d8cd98f00b204e9800998ecf8427e", dir.getRoot().getPath()));
    }
}

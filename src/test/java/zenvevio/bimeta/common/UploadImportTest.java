/*
 * Checks the dated upload folder, reading the header of a delimited file, and copying files
 * between folders. The test writes a three-column file with a semicolon delimiter into the folder
 * that FileUpload reports. ImportWorkMgr then counts and names its columns, given only the file
 * name. The file is copied out with FileUpload and on with ImportWorkMgr. The finally block
 * removes only what the test created.
 */
package zenvevio.bimeta.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.util.FileUpload;

public class UploadImportTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadFolderHeaderAndCopies() throws Exception {
        TestEnv.start();
        // Records whether the relative upload folder already existed, so cleanup removes it only
        // when the test made it.
        File base = new File("upload");
        boolean baseExisted = base.exists();
        String path = FileUpload.getUploadFilePath();
        File dir = new File(path);
        File csv = new File(dir, "uploadimporttest.csv");
        try {
            // The path is relative to the working directory: "upload/" followed by today's date in
            // eight digits (yyyyMMdd).
            assertEquals("upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date()), path);
            assertTrue(dir.isDirectory());
            String text = "ID;NAME;QTY\n1;pen;2\n";
            Files.write(csv.toPath(), text.getBytes(StandardCharsets.UTF_8));

            ImportWorkMgr mgr = new ImportWorkMgr();
            // Only the bare file name is passed, so the file must be found in today's upload
            // folder.
            assertEquals(3, mgr.getFileColumnCount(csv.getName(), ';'));
            assertArrayEquals(new String[] {"ID", "NAME", "QTY"}, mgr.getFileColumnName(csv.getName(), ';'));

            File a = tmp.newFolder("a"), b = tmp.newFolder("b");
            new FileUpload().copyFile(path, a.getPath(), csv.getName());
            mgr.copyFile(a.getPath(), b.getPath(), csv.getName());
            assertEquals(text, new String(Files.readAllBytes(new File(b, csv.getName()).toPath()), StandardCharsets.UTF_8));
            // Copying a file that is not in the source folder must throw biException.
            try {
                mgr.copyFile(a.getPath(), b.getPath(), "missing.csv");
                fail();
            } catch (biException expected) {
            }
        } finally {
            // The file is deleted before the folder, because File.delete fails on a directory that
            // is not empty.
            csv.delete();
            dir.delete();
            if (!baseExisted) base.delete();
        }
    }
}

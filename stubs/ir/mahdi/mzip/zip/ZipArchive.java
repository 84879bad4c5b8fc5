// Stand-in for the mzip library: extracts a (possibly password-protected) zip archive with zip4j.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;

import java.io.IOException;

public class ZipArchive {

    private ZipArchive() {
    }

    public static void unzip(String zipPath, String destDir, String password) throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            if (password != null && zipFile.isEncrypted()) {
                zipFile.setPassword(password.toCharArray());
            }
            zipFile.extractAll(destDir);
        }
    }
}

/*
 * Streams each zip entry to a file under the target folder, creating folders as needed, and
 * reports success as a boolean instead of throwing. One 8 KB buffer is reused for all entries.
 */
package com.brivavex.batchuviet.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a zip file into a folder, keeping the entries' paths inside it.
 */
public class Decompress {
    private String zipFile;
    private String targetDir;

    public Decompress(String zipFile, String targetDir) {
        this.zipFile = zipFile;
        this.targetDir = targetDir;
    }

    /**
     * @return true when every entry was written
     */
    public boolean unzip() {
        try {
            ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            // The trailing separator keeps a sibling such as /a/bc from passing the prefix check
            // against the target /a/b.
            String inside = new File(targetDir).getCanonicalPath() + File.separator;
            while ((entry = zin.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                // An entry "../x" under /a/b resolves to /a/x, fails this check, and the thrown
                // IOException makes unzip return false.
                if (!out.getCanonicalPath().startsWith(inside))
                    throw new IOException("entry outside the folder: " + entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    FileOutputStream fout = new FileOutputStream(out);
                    int read;
                    while ((read = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, read);
                    }
                    fout.close();
                }
                zin.closeEntry();
            }
            zin.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Entries written before the failure stay on disk.
            return false;
        }
    }
}

/*
 * Streams the archive one entry at a time through ZipInputStream. It checks each entry's canonical
 * destination against the target folder before creating folders or writing the file.
 */
package com.zennolio.usee.module_work.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a downloaded archive (the big-gift animation zips) into a folder.
 */
public class ZipUtils {

    /**
     * Extracts every entry of zipPath under destDir, keeping the entries' folders and replacing
     * files of the same name. An entry whose path would leave destDir is refused.
     */
    public static void unzipFile(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + dest);
        }
        // The trailing separator keeps a sibling folder such as dest2 from passing as inside dest.
        String destRoot = dest.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical paths resolve ".." and symbolic links, so an entry like "../x" stops
                // the extraction here before anything of it is written. Entries already extracted
                // stay on disk.
                if (!(out.getCanonicalPath() + File.separator).startsWith(destRoot)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                // Parent folders are made here because an archive may list a file without an
                // earlier entry for its folder.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                try {
                    int n;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
                zip.closeEntry();
            }
        } finally {
            zip.close();
        }
    }
}

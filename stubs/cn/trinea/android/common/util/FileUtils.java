// Stand-in for the Trinea Android common library (cn.trinea.android.common.util), which no registry
// serves: writes a text file, making its folders first.
package cn.trinea.android.common.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /** Replaces the file's content; false if content is empty or nothing could be written. */
    public static boolean writeFile(String filePath, String content) {
        if (content == null || content.isEmpty()) {
            return false;
        }
        File file = new File(filePath);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(content);
            return true;
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
    }
}
